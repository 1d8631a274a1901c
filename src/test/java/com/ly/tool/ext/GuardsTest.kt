/*
 * Checks the guards in front of main-screen features. A tool tile waits for protocol consent, and
 * the compass's locate button waits for a named login before it runs. main is built lazily, so the
 * activity first appears inside a test body, after @Before has started the stub server. frag finds
 * a fragment by its type, and started pops the class name of the next started activity.
 */
package com.ly.tool.ext

import android.content.Context
import android.location.LocationManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.dravetix.altitude.activity.DecibelActivity
import com.dravetix.altitude.activity.MainActivity
import com.dravetix.altitude.fragment.CompassFragment
import com.dravetix.altitude.fragment.ToolFragment
import com.hbgdcx.xly.R
import com.ly.tool.activity.LoginActivity
import com.ly.tool.constants.Constant
import com.ly.tool.dialog.ProtocolDialog
import com.ly.tool.util.SpUtils
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.Robo

@RunWith(RobolectricTestRunner::class)
class GuardsTest {
    @Before fun server() = Robo.startServer()
    @After fun stop() = StubServer.stop()

    private val main: MainActivity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get().also { Robo.idle() } }
    /**
     * single() fails if the type is missing or appears more than once.
     */
    private inline fun <reified F> frag() = main.supportFragmentManager.fragments.filterIsInstance<F>().single()
    private fun started() = shadowOf(main).nextStartedActivity?.component?.className

    @Test
    fun toolOpensOnlyOnceTheProtocolIsAgreed() {
        val decibel = frag<ToolFragment>().binding.tool4
        decibel.performClick()
        // Without consent, the tap shows the protocol dialog instead of opening the tool.
        assertTrue(Robo.dialog() is ProtocolDialog)
        val text = Robo.dialog()!!.findViewById<TextView>(R.id.tvProtocolContent).text as Spanned
        // Each clickable span is clicked and its started intent is taken at once. This pairs the
        // span's text with the EXTRA_TYPE it sends.
        val opened = text.getSpans(0, text.length, ClickableSpan::class.java).associate {
            it.onClick(decibel)
            text.substring(text.getSpanStart(it), text.getSpanEnd(it)) to shadowOf(main).nextStartedActivity.getIntExtra(Constant.EXTRA_TYPE, 0)
        }
        assertEquals(mapOf("《用户协议》" to 1, "《隐私政策》" to 2), opened)
        Robo.dialog()!!.findViewById<View>(R.id.btnProtocolDisagree).performClick()
        assertNull(Robo.dialog())
        // The span clicks' intents were already taken, so null here means refusing started
        // nothing.
        assertNull(started())
        assertEquals(false, SpUtils.get(Constant.IS_PROTOCOL_AGREE, false))

        decibel.performClick()
        Robo.dialog()!!.findViewById<View>(R.id.btnProtocolAgree).performClick()
        assertEquals(true, SpUtils.get(Constant.IS_PROTOCOL_AGREE, false))
        assertEquals(DecibelActivity::class.java.name, started())

        decibel.performClick() // agreed: opens at once
        assertNull(Robo.dialog())
        assertEquals(DecibelActivity::class.java.name, started())
    }

    @Test
    fun locatingAsksToLogInFirst() {
        val lm = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val compass = frag<CompassFragment>()
        // A dialog is already up at launch. It is captured so the check below can show that the
        // click added none.
        val shown = Robo.dialog() // the map's altitude hint
        // While logged out, the click only starts LoginActivity.
        compass.binding.bottomButtonLayout.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        assertSame(shown, Robo.dialog())

        // The login screen is built from the intent the guard started.
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.binding.etUserName.setText("test")
        login.binding.etPassword.setText("123456")
        login.binding.btnLogin.performClick()
        // A successful login finishes the activity, so that is what the test waits for.
        Robo.waitFor("login") { login.isFinishing }
        compass.binding.bottomButtonLayout.performClick() // logged in: the block runs (GPS check)
        assertEquals("您的GPS未打开，该功能不能正常使用，请打开GPS",
            Robo.dialog()!!.findViewById<TextView>(R.id.tvDialogContent).text.toString())
        // Only the GPS dialog appears; nothing is started because GPS is off.
        assertNull(started())
        // BaseFragment registers only classes with @Subscribe
        assertTrue(EventBus.getDefault().isRegistered(compass))
        assertFalse(EventBus.getDefault().isRegistered(frag<ToolFragment>()))
    }
}
