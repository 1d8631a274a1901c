/*
 * Robolectric tests of the settings tab and the screens it opens, each run against StubServer.
 * main launches MainActivity and clicks the fourth menu tab. click, text and opened act on a, or
 * on another activity passed in, and clicks idle afterwards. The test object subscribes to
 * EventBus in @Before and unsubscribes in @After, counting ExitLoginEvent posts in exits.
 */
package com.dravetix.altitude.app

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.dravetix.altitude.activity.AboutActivity
import com.dravetix.altitude.activity.FeedbackActivity
import com.dravetix.altitude.activity.MainActivity
import com.dravetix.altitude.activity.ShareActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.hbgdcx.xly.R
import com.ly.tool.activity.LoginActivity
import com.ly.tool.activity.PayActivity
import com.ly.tool.activity.ProtocolActivity
import com.ly.tool.constants.Constant
import com.ly.tool.dialog.PasswordDialog
import com.ly.tool.net.ApiClient
import com.ly.tool.net.DataResponse
import com.ly.tool.net.common.dto.RegisterUserDto
import com.ly.tool.net.common.vo.LoginVO
import com.ly.tool.util.ConfigManager
import com.ly.tool.viewmodel.LoginViewModel
import event.ExitLoginEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testing.Robo
import java.time.Duration

/** The settings tab and the screens it opens. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {
    /**
     * JUnit makes a new instance for each test, so the count starts at 0 in every test.
     */
    private var exits = 0
    @Subscribe fun onExit(e: ExitLoginEvent) { exits++ }

    @Before fun server() { Robo.startServer(); EventBus.getDefault().register(this) }
    @After fun stop() { EventBus.getDefault().unregister(this); StubServer.stop() }

    private lateinit var a: Activity
    private fun main() {
        a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Robo.idle()
        a.findViewById<View>(R.id.llMenu4).performClick()
        Robo.idle()
    }
    private fun click(id: Int, on: Activity = a) = on.findViewById<View>(id).performClick().also { Robo.idle() }
    private fun text(id: Int, on: Activity = a) = on.findViewById<TextView>(id).text.toString()
    private fun shown(vararg ids: Int) = ids.map { a.findViewById<View>(it).visibility == View.VISIBLE }
    /**
     * Returns the next intent the activity started, or null when the click started none.
     */
    private fun opened(id: Int, on: Activity = a): Intent { click(id, on); return shadowOf(on).nextStartedActivity }
    /**
     * Polls through Robo.waitFor until a toast with msg has been shown.
     */
    private fun toast(msg: String) = Robo.waitFor(msg) { ShadowToast.showedToast(msg) }
    /**
     * Order of the visibility checks: not-logged-in tip, pay row, delete account, exit.
     */
    private val rows = intArrayOf(R.id.tvNotLoginTip, R.id.payLayout, R.id.tvDeleteAccount, R.id.tvExit)

    @Test
    fun loginShowsNameThenLogoutAndDeleteAccount() {
        main()
        assertEquals("您还未登录...", text(R.id.tvUsername))
        // Logged out, only the tip and pay rows are visible.
        assertEquals(listOf(true, true, false, false), shown(*rows))
        // log in through the login screen the user info row opens
        val toLogin = opened(R.id.llUserInfo)
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        // The intent that the row started is used to build the real LoginActivity, so it starts as
        // it would in the app.
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        login.findViewById<EditText>(R.id.etUserName).setText("test")
        login.findViewById<EditText>(R.id.etPassword).setText("123456")
        click(R.id.btnLogin, login)
        Robo.waitFor("login") { login.isFinishing }
        assertEquals("test", text(R.id.tvUsername))
        // Logged in, the tip hides and the delete and exit rows appear.
        assertEquals(listOf(false, true, true, true), shown(*rows))
        click(R.id.llUserInfo)
        // Once logged in, the user info row opens nothing.
        assertNull(shadowOf(a).nextStartedActivity)
        // log out after the confirm
        click(R.id.tvExit)
        assertEquals("是否退出该账号？", Robo.dialog()!!.findViewById<TextView>(R.id.tvDialogContent).text)
        Robo.dialog()!!.findViewById<View>(R.id.btnDialogPositive).performClick()
        assertEquals("您还未登录...", text(R.id.tvUsername))
        assertEquals(listOf(true, true, false, false), shown(*rows))
        // Logout posts exactly one ExitLoginEvent.
        assertEquals(1, exits)
        toast("退出成功")
        // delete the account: a wrong password is refused, the right one deletes it on the server
        LoginViewModel().login("test", "123456", true)
        Robo.waitFor("logged in") { text(R.id.tvUsername) == "test" }
        // Each pass confirms the first dialog, then types into the PasswordDialog. "bad" must be
        // refused with the name still shown, and "123456" deletes the account.
        for (password in listOf("bad", "123456")) {
            click(R.id.tvDeleteAccount)
            Robo.dialog()!!.findViewById<View>(R.id.btnDialogPositive).performClick()
            val dialog = Robo.dialog() as PasswordDialog
            dialog.findViewById<EditText>(R.id.etPassword).setText(password)
            dialog.findViewById<View>(R.id.btnPasswordConfirm).performClick()
            if (password == "bad") toast("密码错误").also { assertEquals("test", text(R.id.tvUsername)) }
        }
        toast("注销成功")
        assertEquals("您还未登录...", text(R.id.tvUsername))
        // Deleting the account posts a second ExitLoginEvent, so exits reaches 2.
        assertEquals(2, exits)
        val user = RegisterUserDto().apply { userName = "test"; password = "123456" }
        // Logging in with the deleted credentials now fails on the server with a user-not-found
        // message.
        assertEquals("用户不存在", runBlocking { ApiClient.call<DataResponse<LoginVO>> { login(user, it) } }.msg)
    }

    @Test
    fun rowsOpenTheirScreens() {
        main()
        // Each row must start its own activity, checked by class name.
        for ((id, screen) in listOf(R.id.payLayout to PayActivity::class, R.id.tvFeedback to FeedbackActivity::class,
                R.id.tvShare to ShareActivity::class, R.id.tvAbout to AboutActivity::class))
            assertEquals(screen.java.name, opened(id).component!!.className)
        for ((id, type) in listOf(R.id.tvAgreement to 1, R.id.tvPrivacyAgreement to 2)) {
            val i = opened(id)
            // The two agreement rows open ProtocolActivity with EXTRA_TYPE 1 and 2; the default 0
            // shows when the extra is missing.
            assertEquals(ProtocolActivity::class.java.name to type, i.component!!.className to i.getIntExtra(Constant.EXTRA_TYPE, 0))
        }
    }

    @Test
    fun feedbackCountsRefusesEmptyAndClearsAfterSubmit() {
        val f = Robolectric.setupActivity(FeedbackActivity::class.java)
        val et = f.findViewById<EditText>(R.id.etContent)
        et.setText("  ")
        // Whitespace counts toward the total: two spaces show 2/200, yet submit refuses them as
        // empty.
        assertEquals("2/200", text(R.id.tvCount, f))
        click(R.id.btnSubmit, f)
        assertEquals("请输你的反馈内容", ShadowToast.getTextOfLatestToast())
        et.setText("很好用")
        assertEquals("3/200", text(R.id.tvCount, f))
        click(R.id.btnSubmit, f)
        // Advances the main looper 1,200 ms so the submit can complete before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        // After submit the field is empty and the counter is back to 0/200.
        assertEquals("" to "0/200", et.text.toString() to text(R.id.tvCount, f))
        assertEquals("已提交，感谢您的支持，我们会做的更好。", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareShowsQrOfDownloadUrlAndSharesImage() {
        runBlocking { ConfigManager.loadConfigs() }
        val s = Robolectric.setupActivity(ShareActivity::class.java)
        // Waits until the QR image is set as a BitmapDrawable, then returns its bitmap.
        val bmp = Robo.waitFor("QR code") { (s.findViewById<ImageView>(R.id.ivQrCode).drawable as? BitmapDrawable)?.bitmap }
        val px = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        // The pixels are decoded with ZXing to check that the QR code holds the expected download
        // address.
        val qr = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, px))))
        assertEquals("https://example.com/download/altitude.apk", qr.text)
        val chooser = opened(R.id.btnShare, s)
        // The chooser wraps the real send intent in EXTRA_INTENT, which must carry the PNG type
        // and an image stream.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, "image/png"), listOf(chooser.action, send.type))
        assertEquals(true, send.hasExtra(Intent.EXTRA_STREAM))
    }

    @Test
    fun aboutShowsVersionAndMetadataAndOpensLists() {
        val ab = Robolectric.setupActivity(AboutActivity::class.java)
        // The expected version comes from the package manager, so the test follows whatever
        // version the build sets.
        val version = ab.packageManager.getPackageInfo(ab.packageName, 0).versionName
        assertNotNull(version)
        // The version shows with a "V " prefix, and the other two rows show fixed metadata values.
        assertEquals(listOf("V $version", "ICP 00000000-1A", "10000"), listOf(R.id.tvAppVersion, R.id.tvAppNo, R.id.tvQQ).map { text(it, ab) })
        // The personal-info and third-party SDK rows open screens with EXTRA_TYPE 4 and 5.
        assertEquals(4, opened(R.id.tvPersonal, ab).getIntExtra(Constant.EXTRA_TYPE, 0))
        assertEquals(5, opened(R.id.tvOtherSDK, ab).getIntExtra(Constant.EXTRA_TYPE, 0))
    }
}
