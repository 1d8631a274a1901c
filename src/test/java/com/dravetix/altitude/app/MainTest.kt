/*
 * Robolectric tests of MainActivity against StubServer, which is started before and stopped after
 * each test. launch builds and sets up the activity and then idles so pending work runs. The tests
 * click tabs and check the current page, icon drawables and toasts.
 */
package com.dravetix.altitude.app

import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.dravetix.altitude.activity.MainActivity
import com.hbgdcx.xly.R
import com.ly.tool.net.DataResponse
import com.ly.tool.net.common.dto.ConfirmOrderDto
import com.ly.tool.net.common.dto.RegisterUserDto
import com.ly.tool.net.common.vo.ConfirmOrderVO
import com.ly.tool.net.common.vo.LoginVO
import com.ly.tool.net.ApiClient
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.SpUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testing.Robo

/** The main screen (tabs, free-trial tip, back twice to exit). */
@RunWith(RobolectricTestRunner::class)
class MainTest {
    @Before fun server() = Robo.startServer()
    @After fun stop() = StubServer.stop()

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { Robo.idle() }
    private val tip = "现在是免费体验状态，时间为：30分钟"

    @Test
    fun tabsSwitchPagesAndIcons() {
        val a = launch()
        val tabs = listOf(R.id.llMenu1, R.id.llMenu2, R.id.llMenu3, R.id.llMenu4)
        val icons = listOf(R.id.ivMenu1, R.id.ivMenu2, R.id.ivMenu3, R.id.ivMenu4)
        val on = listOf(R.drawable.menu11, R.drawable.menu21, R.drawable.menu31, R.drawable.menu41)
        val off = listOf(R.drawable.menu1, R.drawable.menu2, R.drawable.menu3, R.drawable.menu4)
        // Tabs are clicked in the order 3, 1, 2, 0, so every click moves to a different page and
        // the last one returns to the first tab.
        for (t in listOf(3, 1, 2, 0)) {
            a.findViewById<View>(tabs[t]).performClick()
            Robo.idle()
            assertEquals(t, a.findViewById<ViewPager2>(R.id.viewPager).currentItem)
            val shown = icons.map { shadowOf(a.findViewById<ImageView>(it).drawable).createdFromResId }
            // Exactly one icon, the clicked tab's, uses its selected drawable; for t = 1 the
            // expected list is menu1, menu21, menu3, menu4.
            assertEquals(List(4) { if (it == t) on[it] else off[it] }, shown)
        }
    }

    @Test
    fun freeTrialTipOnceOnlyWhileTrialRunsAndNotBought() {
        // Configs are loaded before the first launch so the activity has them when it decides
        // whether to show the tip.
        runBlocking { ConfigManager.loadConfigs() }
        launch()
        assertTrue(ShadowToast.showedToast(tip))
        // not twice
        ShadowToast.reset()
        launch()
        assertFalse(ShadowToast.showedToast(tip))
        // trial over
        SpUtils.put("FreeTimeTip", false)
        SpUtils.put("USE_TIME", System.currentTimeMillis() - 31 * 60_000L)
        launch()
        assertFalse(ShadowToast.showedToast(tip))
        // bought (trial still running)
        SpUtils.put("FreeTimeTip", false)
        // The use time is now, so the trial is still running and only the purchase may keep the
        // tip away.
        SpUtils.put("USE_TIME", System.currentTimeMillis())
        runBlocking {
            val user = RegisterUserDto().apply { userName = "test"; password = "123456" }
            // Logs in as the test user and saves the token, so the order below belongs to that
            // account.
            ConfigManager.saveUser("test", null, ApiClient.call<DataResponse<LoginVO>> { login(user, it) }.data.token)
            ApiClient.call<DataResponse<ConfirmOrderVO>> { confirmOrder(ConfirmOrderDto().apply { productId = 1 }, it) }
            // The last order is marked paid on StubServer, and loadFeatures fetches that state
            // before the next launch.
            StubServer.markPaid(StubServer.lastOrderNo())
            ConfigManager.loadFeatures()
        }
        launch()
        assertFalse(ShadowToast.showedToast(tip))
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val a = launch()
        a.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        // 2,100 ms is past the two-second window, so the next press counts as a first press again
        // and only the one after it finishes the activity.
        Thread.sleep(2100)
        a.onBackPressed()
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }
}
