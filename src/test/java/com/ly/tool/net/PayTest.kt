/*
 * Drives the VIP purchase end to end under Robolectric against StubServer, with a user logged in
 * before each test. PayActivity lists three products and places an order, then a WeChat
 * pay-success intent is delivered to WXPayEntryActivity. The first test shows that WeChat's
 * success alone unlocks nothing: only after StubServer marks the order paid does the same intent
 * grant the feature, post a PaySucceedEventBus and finish PayActivity with RESULT_OK. The second
 * test calls ActivityExt.checkPayStatus directly for three outcomes: not a member, paid, and
 * logged out.
 */
package com.ly.tool.net

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dravetix.altitude.wxapi.WXPayEntryActivity
import com.hbgdcx.xly.R
import com.ly.tool.activity.PayActivity
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.ext.ActivityExt
import com.ly.tool.net.common.dto.ConfirmOrderDto
import com.ly.tool.net.common.vo.ConfirmOrderVO
import com.ly.tool.net.eventbus.PaySucceedEventBus
import com.ly.tool.util.ConfigManager
import com.ly.tool.viewmodel.LoginViewModel
import com.tencent.mm.opensdk.channel.a.b
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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

/** VIP purchase: products, order, WeChat's pay result and the server's order status decide. */
@RunWith(RobolectricTestRunner::class)
class PayTest {
    /**
     * Collects every PaySucceedEventBus posted while registered, so a test can assert that none
     * arrived before the order was paid and one did after.
     */
    class Events {
        val paid = mutableListOf<PaySucceedEventBus>()
        @Subscribe fun on(e: PaySucceedEventBus) { paid += e }
    }

    private val events = Events()
    /**
     * The feature whose ConfigManager.hasFeature result the tests take as the sign that VIP was
     * unlocked.
     */
    private val vip = FeatureEnum.ALTITUDE_MEASUREMENT

    @Before fun start() {
        Robo.startServer()
        // Registered before any test step so no pay event is missed; stop unregisters it,
        // otherwise the default EventBus would keep delivering to this instance in later tests.
        EventBus.getDefault().register(events)
        val vm = LoginViewModel()
        vm.login("test", "123456", true)
        // takeIf yields null until loginResult carries a success, so waitFor keeps idling; the
        // order and pay-status calls below need this session, and a failed login ends the test
        // after 10 s.
        Robo.waitFor("login") { vm.loginResult().value?.takeIf { it.success() } }
    }

    @After fun stop() { EventBus.getDefault().unregister(events); StubServer.stop() }

    /** WeChat's pay-success intent, as the SDK's handleIntent checks it, delivered to the app's entry. */
    private fun wechatPaid(): Activity {
        // errCode 0 is the SDK's success code, so the entry activity is told the payment
        // succeeded.
        val extras = Bundle().also { PayResp().apply { errCode = 0 }.toBundle(it) }
        val content = "weixin://pay"
        val intent = Intent().putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 1)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", b.a(content, 1, "com.tencent.mm"))
        // setup() runs create, start and resume, so the activity has handled the intent by the
        // time it is returned.
        return Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup().get()
    }

    @Test
    fun orderUnlocksVipOnlyWhenServerSaysPaid() {
        val pay = Robolectric.buildActivity(PayActivity::class.java).setup()
        val a = pay.get()
        val rv = a.findViewById<RecyclerView>(R.id.rvProduct)
        // The products arrive asynchronously from StubServer; until all three rows are laid out,
        // childCount stays below 3.
        Robo.waitFor("products") { rv.childCount == 3 }
        val money = (0 until 3).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvMoney).text.toString() }
        assertEquals(listOf("12", "30", "68"), money)
        assertEquals("购买1个月", rv.getChildAt(0).findViewById<TextView>(R.id.tvTime).text.toString())
        a.findViewById<android.view.View>(R.id.btnPay).performClick()
        // The order counts as placed once StubServer has recorded an order number and no dialog is
        // showing any more.
        Robo.waitFor("order") { StubServer.lastOrderNo() != null && Robo.dialog() == null }

        // The entry activity finishes right away whatever the server later says about the order.
        assertTrue(wechatPaid().isFinishing)
        // The order is still unpaid on StubServer, so the app must show the unpaid toast and grant
        // nothing: no feature, PayActivity stays open and no event is posted.
        Robo.waitFor("unpaid toast") { ShadowToast.getTextOfLatestToast() == "订单未支付" }
        assertFalse(ConfigManager.hasFeature(vip))
        assertFalse(a.isFinishing)
        assertTrue(events.paid.isEmpty())

        // markPaid returns true when it found the order; the identical success intent is then
        // replayed, and only the server's status differs from the first try.
        assertTrue(StubServer.markPaid(StubServer.lastOrderNo()))
        wechatPaid()
        Robo.waitFor("paid") { events.paid.isNotEmpty() }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertTrue(ConfigManager.hasFeature(vip))
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        pay.destroy()
    }

    @Test
    fun checkPayStatusAsksTheServer() {
        val a = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val seen = mutableListOf<String>()
        // Clears the previous result and waits until one of the two callbacks has added to seen;
        // each check expects exactly one entry.
        fun check() {
            seen.clear()
            ActivityExt.checkPayStatus(a, { seen += "paid" }, { seen += it })
            Robo.waitFor("pay status") { seen.isNotEmpty() }
        }
        check()
        assertEquals(listOf("未开通会员"), seen)
        // An order placed straight through ApiClient, bypassing PayActivity, so checkPayStatus has
        // an order to find once StubServer marks it paid.
        val order = runBlocking { ApiClient.call<DataResponse<ConfirmOrderVO>> { confirmOrder(ConfirmOrderDto().apply { productId = 1 }, it) } }
        StubServer.markPaid(order.data.orderNo)
        check()
        assertEquals(listOf("paid"), seen)
        assertTrue(ConfigManager.hasFeature(vip))
        // Logging out drops the session, so the third check ends in the login error instead of a
        // pay status.
        ConfigManager.logout()
        check()
        assertEquals(listOf("请先登录"), seen)
    }
}
