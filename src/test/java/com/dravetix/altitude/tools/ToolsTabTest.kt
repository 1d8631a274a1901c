/*
 * Checks where tapping the tiles of the tools tab leads: the consent dialog, the GPS prompt, the
 * location permission request and finally the tool's own activity. Each test takes ToolFragment's
 * binding from the main activity, clicks a tile, idles the looper and reads which activity was
 * started. Consent is either given through the dialog or written straight into SpUtils to skip it.
 */
package com.dravetix.altitude.tools

import android.provider.Settings
import android.webkit.WebView
import com.dravetix.altitude.activity.DecibelActivity
import com.dravetix.altitude.activity.LineActivity
import com.dravetix.altitude.activity.MagneticActivity
import com.dravetix.altitude.activity.RadarActivity
import com.dravetix.altitude.activity.SatelliteStatusActivity
import com.dravetix.altitude.activity.SpeedActivity
import com.dravetix.altitude.activity.WebActivity
import com.dravetix.altitude.fragment.ToolFragment
import com.hbgdcx.xly.R
import com.ly.tool.util.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testing.Robo

/** Tools tab: consent, then GPS and permission, then the tool's screen. */
@RunWith(RobolectricTestRunner::class)
class ToolsTabTest {
    @Before fun server() = Robo.startServer()
    @After fun stop() { Dev.closeAll(); StubServer.stop() }

    /**
     * Takes a started intent off Robolectric's record, so the same start is never seen twice. Null
     * means nothing new was started.
     */
    private fun next(a: android.app.Activity) = shadowOf(a).nextStartedActivity

    /** Consent dialog first; GPS off → GPS dialog → settings; GPS on → permission request → granted opens the tool. */
    @Test
    fun consentGpsPermission() {
        Dev.gps(false)
        val a = Dev.main(2)
        val t = Dev.frag(a, ToolFragment::class.java).binding
        // Nothing has been agreed yet, so the first tap shows the consent dialog. Agreeing is
        // saved, and the tap goes on to the GPS check.
        t.tool1.performClick(); Robo.idle()
        Robo.dialog()!!.findViewById<android.view.View>(R.id.btnProtocolAgree).performClick(); Robo.idle()
        assertEquals(true, SpUtils.get("IS_PROTOCOL_AGREE", false))
        // GPS is off, so the open button on the GPS dialog sends the user to the location source
        // settings.
        Dev.press("打开")
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next(a).action)
        Dev.gps()
        t.tool1.performClick(); Robo.idle()
        // GPS is now on but location is not granted in this test, so the tap asks for permission
        // instead of opening the tool.
        assertNull(next(a))
        Dev.press("授权")
        Dev.grantRequest(a)
        assertEquals(SpeedActivity::class.java.name, next(a).component!!.className)
    }

    /** Each tool opens its screen; decibel and weather need no GPS; "more" only toasts. */
    @Test
    fun eachToolOpensItsScreen() {
        // Consent is stored directly so the dialog does not interrupt. GPS stays off to show which
        // tools work without it.
        SpUtils.put("IS_PROTOCOL_AGREE", true)
        Dev.gps(false)
        val a = Dev.main(2)
        val t = Dev.frag(a, ToolFragment::class.java).binding
        // Clicks a tile and returns the class of the activity it started, or null.
        fun open(v: android.view.View): String? { v.performClick(); Robo.idle(); return next(a)?.component?.className }
        assertEquals(DecibelActivity::class.java.name, open(t.tool4))
        assertEquals(WebActivity::class.java.name, open(t.tool8))
        t.tool9.performClick()
        assertEquals("更多功能正在开发中...", ShadowToast.getTextOfLatestToast())
        // The remaining tools need GPS and location permission, so both are set before they are
        // tapped.
        Dev.gps(); Dev.grantLocation()
        assertEquals(listOf(SpeedActivity::class, RadarActivity::class, SatelliteStatusActivity::class, MagneticActivity::class, LineActivity::class).map { it.java.name },
            listOf(t.tool1, t.tool2, t.tool3, t.tool6, t.tool7).map { open(it) })
    }

    /** Weather (tool8): the national weather page loads in the WebView. */
    @Test
    fun weatherPage() {
        SpUtils.put("IS_PROTOCOL_AGREE", true)
        val a = Dev.main(2)
        Dev.frag(a, ToolFragment::class.java).binding.tool8.performClick(); Robo.idle()
        // WebActivity is built from the intent the tile started, extras included.
        val w = Dev.launch(WebActivity::class.java, next(a))
        val web = Robo.waitFor("web view") { find(w.binding.root) }
        assertEquals("https://map.baidu.com/weatherv4", shadowOf(web).lastLoadedUrl)
        assertEquals("全国天气", w.findViewById<android.widget.TextView>(R.id.tvTitleCenter).text.toString())
    }

    /**
     * Searches the view tree depth-first for the first WebView and returns null if there is none.
     */
    private fun find(v: android.view.View): WebView? = v as? WebView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
}
