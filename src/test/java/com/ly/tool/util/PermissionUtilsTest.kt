/*
 * Exercises PermissionUtils through real screens: a rationale MessageDialog comes first, its
 * positive button makes the activity request the permission, and the test answers that request by
 * hand through onRequestPermissionsResult. The cases cover GPS being switched off before the
 * location request, a fragment's request refused with Robolectric's default rationale flag, and
 * the microphone refused both with and without the rationale flag. That flag decides between a
 * plain failure toast and a dialog leading to the app's settings page. The helpers read the
 * requested permissions and started intents that Robolectric records on the activity's shadow.
 */
package com.ly.tool.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.dravetix.altitude.activity.DecibelActivity
import com.dravetix.altitude.activity.MainActivity
import com.dravetix.altitude.activity.SpeedActivity
import com.dravetix.altitude.fragment.ToolFragment
import com.hbgdcx.xly.R
import com.ly.tool.constants.Constant
import com.ly.tool.dialog.MessageDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testing.Robo

@RunWith(RobolectricTestRunner::class)
class PermissionUtilsTest {
    private val app = RuntimeEnvironment.getApplication()
    @Before fun server() = Robo.startServer()
    @After fun stop() = StubServer.stop()

    /**
     * Both helpers throw a NullPointerException when no dialog is showing, turning a missing
     * dialog into a test failure.
     */
    private fun text(id: Int) = Robo.dialog()!!.findViewById<TextView>(id).text.toString()
    private fun click(id: Int) = Robo.dialog()!!.findViewById<View>(id).performClick()
    /**
     * Skips the ACTION_REQUEST_PERMISSIONS intents that permission requests also record and
     * returns the first other started intent, or null; each call consumes every intent it reads.
     */
    private fun started(a: Activity) =
        generateSequence { shadowOf(a).nextStartedActivity }.firstOrNull { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }

    /** Clicks 授权 on the rationale dialog, then answers the system's request (once per activity). */
    private fun request(a: Activity, grant: Boolean) {
        click(R.id.btnDialogPositive)
        // Right after the click a MessageDialog must still be showing, before the permission
        // answer arrives.
        assertTrue(Robo.dialog() is MessageDialog)
        val req = shadowOf(a).lastRequestedPermission
        // Granting on the application shadow makes later permission checks agree with the result
        // reported below.
        if (grant) shadowOf(app).grantPermissions(*req.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Every requested permission gets the same answer, e.g. two location permissions denied
        // give an array of two PERMISSION_DENIED values.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(req.requestedPermissions.size) { result })
        // Lets work posted while the result was handled run before the caller asserts.
        Robo.idle()
    }

    @Test
    fun toolAsksForGpsThenLocationPermissionThenOpens() {
        SpUtils.put(Constant.IS_PROTOCOL_AGREE, true)
        val gps = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // With GPS off, the tap must show the GPS dialog instead of a permission rationale.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Robo.idle()
        // Exactly one ToolFragment must be attached; its tool1 entry is the one that ends up
        // opening SpeedActivity.
        val speed = main.supportFragmentManager.fragments.filterIsInstance<ToolFragment>().single().binding.tool1
        speed.performClick()
        assertEquals("您的GPS未打开，该功能不能正常使用，请打开GPS", text(R.id.tvDialogContent))
        click(R.id.btnDialogPositive)
        // The positive button of the GPS dialog leads to the system's location source settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started(main)?.action)

        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        speed.performClick()
        assertEquals("当前功能需要用到位置信息权限，用于获取位置信息，请打开该权限，否则无法正常使用。", text(R.id.tvDialogContent))
        request(main, grant = true)
        // With the permission granted no dialog remains, and SpeedActivity is the next started
        // intent that is not a permission request.
        assertNull(Robo.dialog())
        assertEquals(SpeedActivity::class.java.name, started(main)?.component?.className)
    }

    @Test
    fun fragmentRequestRefusedForGoodReportsDenied() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Robo.idle()
        var denied = false
        // Requests location directly for the fragment, without the ToolFragment click path, so
        // only the callback and the follow-up dialog are checked.
        PermissionUtils.requestPermissionsForFragment(main.supportFragmentManager.fragments.filterIsInstance<ToolFragment>().single(),
            PermissionUtils.LOCATION_RATIONALE, PermissionUtils.LOCATION_PERMISSIONS,
            object : PermissionUtils.PermissionCallbackAdapter() { override fun onDenied() { denied = true } })
        request(main, grant = false) // "don't ask again"
        assertTrue(denied)
        // A denial while the rationale flag is false leaves the manual-settings dialog on screen
        // after onDenied.
        assertEquals("权限手动设置", text(R.id.tvDialogTitle))
    }

    @Test
    fun refusedMicrophoneShowsNotGranted() {
        val pm = shadowOf(app.packageManager)
        // With the rationale flag true, a refusal counts as an ordinary denial: a toast, the
        // not-granted status and no dialog afterwards.
        pm.setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true)
        // The rationale dialog is already up once DecibelActivity is set up, before any click.
        var meter = Robolectric.buildActivity(DecibelActivity::class.java).setup().get()
        assertEquals("分贝仪", meter.findViewById<TextView>(R.id.tvTitleCenter).text.toString())
        assertEquals("当前功能需要用到录音权限，用于检测周围声音分贝，请打开该权限，否则无法正常使用。", text(R.id.tvDialogContent))
        request(meter, grant = false)
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast())
        assertEquals("未授权", meter.binding.tvStatus.text.toString())
        assertNull(Robo.dialog())

        pm.setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false)
        // A fresh activity, so a new request is recorded with the rationale flag now false.
        meter = Robolectric.buildActivity(DecibelActivity::class.java).setup().get()
        request(meter, grant = false) // "don't ask again": not granted, and a way to the settings
        assertEquals("未授权", meter.binding.tvStatus.text.toString())
        click(R.id.btnDialogPositive) // 去设置
        val settings = started(meter)!!
        // The settings intent must point at this app through the data URI's scheme-specific part,
        // the package name in a package: URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to app.packageName, settings.action to settings.data!!.schemeSpecificPart)

        // The title bar's return view finishes the activity.
        meter.findViewById<View>(R.id.llReturn).performClick()
        assertTrue(meter.isFinishing)
    }
}
