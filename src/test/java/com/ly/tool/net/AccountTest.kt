/*
 * Exercises account flows against the stub server through LoginActivity and LoginViewModel, then
 * reads the results back from ConfigManager. Events is registered on the process-wide EventBus
 * before each test and removed after, so it counts only the LoginSucceedEvent posts of one test.
 * Network answers arrive later, so toasts and LiveData values are polled with Robo.waitFor. Checks
 * that depend on the input alone run at once.
 */
package com.ly.tool.net

import android.widget.Button
import android.widget.EditText
import com.hbgdcx.xly.R
import com.ly.tool.activity.LoginActivity
import com.ly.tool.util.ConfigManager
import com.ly.tool.viewmodel.LoginViewModel
import event.LoginSucceedEvent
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
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testing.Robo

/** Account: guest and named login, register, logout and delete through the app's own classes. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    class Events {
        val got = mutableListOf<Any>()
        @Subscribe fun on(e: LoginSucceedEvent) { got += e }
    }

    private val events = Events()

    @Before fun start() { Robo.startServer(); EventBus.getDefault().register(events) }
    @After fun stop() { EventBus.getDefault().unregister(events); StubServer.stop() }

    /** Fills LoginActivity's fields, presses login or register; returns the activity. */
    private fun submit(name: String, password: String, register: Boolean = false): LoginActivity {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        a.findViewById<EditText>(R.id.etUserName).setText(name)
        a.findViewById<EditText>(R.id.etPassword).setText(password)
        // Each call builds a new LoginActivity, so each submit's finishing state can be checked on
        // its own.
        a.findViewById<Button>(if (register) R.id.btnRegister else R.id.btnLogin).performClick()
        return a
    }

    /**
     * Polls until the latest toast is exactly this text; an earlier, different toast does not
     * count.
     */
    private fun toast(text: String) = Robo.waitFor("toast $text") { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun guestLoginSavesTokenButIsNoNamedLogin() {
        val vm = LoginViewModel()
        vm.guestLogin()
        val r = Robo.waitFor("guest login") { vm.userResult().value }
        assertTrue(r.msg, r.success())
        assertEquals(r.data.token, ConfigManager.getToken())
        assertTrue(ConfigManager.getToken().isNotEmpty())
        // A guest token does not count as a named login.
        assertFalse(ConfigManager.isLoggedIn())
        // The stub's FREE_MINUTES value can be read from ConfigManager once guest login has
        // answered.
        assertEquals("30", ConfigManager.getConfig("FREE_MINUTES", ""))
    }

    @Test
    fun namedLoginThroughLoginScreen() {
        val a = submit("test", "123456")
        toast("登录成功")
        assertTrue(a.isFinishing)
        assertTrue(ConfigManager.isLoggedIn())
        assertEquals("test", ConfigManager.getUsername())
        assertEquals("123456", ConfigManager.getUserPassword().password)
        // Exactly one success event was posted.
        assertEquals(1, events.got.size)
    }

    @Test
    fun refusedLoginsStayLoggedOut() {
        val wrong = submit("test", "bad")
        toast("密码错误")
        submit("nobody", "x")
        toast("用户不存在")
        submit("", "123456")
        // Empty fields are refused before any request is made, so the toast is already there
        // without waiting.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast())
        val noPassword = submit("test", "")
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast())
        // Gives any late answer time to arrive before checking that no refused login finished its
        // screen.
        Robo.idle(300)
        assertFalse(wrong.isFinishing || noPassword.isFinishing)
        assertFalse(ConfigManager.isLoggedIn())
        assertTrue(events.got.isEmpty())
    }

    @Test
    fun registerLogsInThenLogoutAndLoginAgain() {
        val a = submit("alice", "pw1", register = true)
        toast("登录成功")
        assertTrue(a.isFinishing)
        assertEquals("alice", ConfigManager.getUsername())
        // Logout clears the token and the saved password.
        ConfigManager.logout()
        assertFalse(ConfigManager.isLoggedIn())
        assertEquals("", ConfigManager.getToken())
        assertTrue(ConfigManager.getUserPassword().password == null)
        // Registering a name that already exists is refused and leaves the user logged out. A
        // plain login with the same details then works.
        submit("alice", "pw1", register = true)
        toast("用户名已存在")
        assertFalse(ConfigManager.isLoggedIn())
        submit("alice", "pw1")
        toast("登录成功")
        assertEquals("alice", ConfigManager.getUsername())
    }

    @Test
    fun deleteAccountChecksPasswordAndLogsOut() {
        val vm = LoginViewModel()
        vm.login("test", "123456", true)
        Robo.waitFor("login") { vm.loginResult().value }
        vm.deleteAccount("bad")
        val refused = Robo.waitFor("refused") { vm.deleteAccountResult().value }
        assertFalse(refused.success())
        // A refused delete reports through message and keeps the session.
        assertEquals("密码错误", vm.message.value)
        assertTrue(ConfigManager.isLoggedIn())
        vm.deleteAccount("123456")
        // Waits for a successful result, because the earlier refused value would satisfy a plain
        // non-null wait.
        Robo.waitFor("deleted") { vm.deleteAccountResult().value?.takeIf { it.success() } }
        assertFalse(ConfigManager.isLoggedIn())
        // The account is gone on the server too.
        submit("test", "123456")
        toast("用户不存在")
    }
}
