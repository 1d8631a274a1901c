/*
 * Drives the splash screen under Robolectric against a stub server that is started before each
 * test and stopped after it. The tests cover the protocol dialog, the choice between account and
 * guest login, and the exit prompt shown on refusal. Each test starts the screen with launch and
 * answers dialogs with click. toMain waits for the main screen to be started and for the splash to
 * finish. Agreement and saved user data stay in SpUtils and ConfigManager between launches inside
 * a test, and later launches depend on what earlier ones stored.
 */
package com.dravetix.altitude.app

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.dravetix.altitude.activity.MainActivity
import com.dravetix.altitude.activity.WelcomeActivity
import com.hbgdcx.xly.R
import com.ly.tool.dialog.ProtocolDialog
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.Robo

/** The start, from the splash screen to the main screen. */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {
    @Before fun server() = Robo.startServer()
    @After fun stop() = StubServer.stop()

    /**
     * setup() runs create, start and resume, so any dialog the screen opens while starting is
     * already up when this returns.
     */
    private fun launch() = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
    /**
     * Fails the test when there is no dialog, when the view is missing, or when the view has no
     * click listener, because performClick returns true only if a listener ran.
     */
    private fun click(d: Dialog?, id: Int) = assertTrue(d!!.findViewById<View>(id).performClick())

    /** Welcome starts MainActivity and closes itself. */
    private fun toMain(a: WelcomeActivity) {
        // Polls rather than reading once, because the main screen is started only after the login
        // request has come back.
        val next = Robo.waitFor("main screen") { shadowOf(a).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun agreeInitsLogsInAsGuestAndOpensMain() {
        val a = launch()
        click(Robo.dialog() as ProtocolDialog, R.id.btnProtocolAgree)
        toMain(a)
        assertTrue(SpUtils.get("IS_PROTOCOL_AGREE", false) as Boolean)
        // The value 30 comes from the stub server's configs, which are loaded during the start.
        assertEquals("30", ConfigManager.getConfig("FREE_MINUTES", ""))
        assertTrue(ConfigManager.getToken().isNotEmpty())
        // The guest token is present, but the app still counts the user as not logged in.
        assertFalse(ConfigManager.isLoggedIn())
        // agreed once: the next start asks no more
        val b = launch()
        assertFalse(Robo.dialog() is ProtocolDialog)
        toMain(b)
    }

    @Test
    fun autoLoginUsesSavedAccountOnlyWithPassword() {
        SpUtils.put("IS_PROTOCOL_AGREE", true)
        // name and password saved → account login; a wrong one fails (no guest token) and still goes on
        ConfigManager.saveUser("test", "bad", "")
        toMain(launch())
        // A failed account login leaves the token empty, yet toMain above has already shown that
        // the main screen opens anyway.
        assertEquals("", ConfigManager.getToken())
        ConfigManager.saveUser("test", "123456", "")
        toMain(launch())
        assertTrue(ConfigManager.getToken().isNotEmpty())
        assertEquals("test", ConfigManager.getUsername())
        // a name without password → guest login
        ConfigManager.logout()
        // A null password makes the start fall back to a guest login, which is why a token appears
        // even after logout.
        ConfigManager.saveUser("test", null, "")
        toMain(launch())
        assertTrue(ConfigManager.getToken().isNotEmpty())
    }

    @Test
    fun refuseAsksToExitOrGoesBackToProtocol() {
        val a = launch()
        click(Robo.dialog(), R.id.btnProtocolDisagree)
        val exit = Robo.dialog()!!
        val buttons = listOf(R.id.tvDialogTitle, R.id.btnDialogPositive, R.id.btnDialogNegative)
        // Reads the texts of the title, the positive button and the negative button, in that
        // order.
        assertEquals(listOf("退出提示", "退出", "返回"), buttons.map { exit.findViewById<TextView>(it).text.toString() })
        click(exit, R.id.btnDialogNegative)
        // The negative button of the exit prompt brings the protocol dialog back, and it is
        // refused a second time here.
        click(Robo.dialog() as ProtocolDialog, R.id.btnProtocolDisagree)
        click(Robo.dialog(), R.id.btnDialogPositive)
        assertTrue(a.isFinishing)
        // Runs pending tasks so that a start queued after finishing would show up in the next
        // check.
        Robo.idle()
        assertNull(shadowOf(a).nextStartedActivity)
        // Refusing never stores agreement, so the next launch would ask again.
        assertFalse(SpUtils.get("IS_PROTOCOL_AGREE", false) as Boolean)
    }
}
