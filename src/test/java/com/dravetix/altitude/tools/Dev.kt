/*
 * Sets up the device state for the tool tests through Robolectric shadows: the GPS provider, last
 * known fix, permission grants and sensors. It also provides helpers that feed sensor events,
 * answer permission requests, press dialog buttons and open MainActivity on a given tab. send,
 * grantRequest, press, launch and main all idle the looper before returning, so callers can assert
 * right away. Every activity started through launch is kept in open until closeAll destroys it,
 * which keeps screens from one test from answering EventBus events in the next.
 */
package com.dravetix.altitude.tools

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.view.View
import android.widget.TextView
import com.dravetix.altitude.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import testing.Robo
import kotlin.math.cos
import kotlin.math.sin

/** The device the tool tests set up: GPS, location fix, grants and sensors (Robolectric shadows). */
object Dev {
    /**
     * Getters re-read the application on every call, so they follow the application of the current
     * test.
     */
    val app: Context get() = RuntimeEnvironment.getApplication()
    val lm get() = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    private val sm get() = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)

    fun gps(on: Boolean = true) = lm.setProviderEnabled(GPS_PROVIDER, on)

    fun grantLocation() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)

    /**
     * Altitude is left unset, so it stays at the Location default of 0.
     */
    fun fix(lat: Double = 39.9, lng: Double = 116.4, speed: Float = 0f, acc: Float = 12f) =
        lm.setLastKnownLocation(GPS_PROVIDER, Location("gps").apply { latitude = lat; longitude = lng; accuracy = acc; this.speed = speed })

    /**
     * Creates the sensor and registers it with the sensor manager in one step.
     */
    fun sensor(type: Int): Sensor = ShadowSensor.newInstance(type).also { sm.addSensor(it) }

    fun send(s: Sensor, vararg v: Float) {
        // The event goes only to listeners of sensor s; the timestamp is fixed at 1.
        sm.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setValues(v).setTimestamp(1).build(), s)
        Robo.idle()
    }

    /** A rotation-vector event for a heading [deg] clockwise from north (a turn about the z axis). */
    fun heading(s: Sensor, deg: Double) {
        // Negates the angle and halves it; for deg 90, half = -π/4, so z = sin(-π/4) ≈ -0.7071 and
        // w = cos(-π/4) ≈ 0.7071. For 350, half = -175°, so z ≈ -0.0872 and w ≈ -0.9962.
        val half = Math.toRadians(-deg) / 2
        send(s, 0f, 0f, sin(half).toFloat(), cos(half).toFloat())
    }

    /** Answers the activity's last permission request with a grant. */
    fun grantRequest(a: Activity) {
        // Fails with a null error if the activity has not requested any permission.
        val req = shadowOf(a).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*req.requestedPermissions)
        // An IntArray of zeros reports every permission as PERMISSION_GRANTED, whose value is 0.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(req.requestedPermissions.size))
        Robo.idle()
    }

    /** Clicks the button of the dialog on screen that shows [text]. */
    fun press(text: String) {
        // Fails with the text in the message when no dialog is showing.
        val d = Robo.dialog() ?: error("no dialog for $text")
        // Matches only a shown TextView whose text equals the given text; on failure, the message
        // lists every text in the dialog.
        val b = find(d.window!!.decorView) { it is TextView && it.text.toString() == text && it.isShown } ?: error("no $text in ${Robo.texts(d.window!!.decorView)}")
        b.performClick()
        Robo.idle()
    }

    /**
     * Depth-first search that checks a view before its children and returns the first match, or
     * null.
     */
    private fun find(v: View, p: (View) -> Boolean): View? =
        if (p(v)) v else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), p) } }

    /**
     * Controllers of launched activities, kept so closeAll can tear them down.
     */
    private val open = mutableListOf<ActivityController<*>>()

    /** Starts [c] (with [intent]); [closeAll] destroys it so no screen stays subscribed to EventBus. */
    fun <A : Activity> launch(c: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(c, intent).also { open += it }.setup().get().also { Robo.idle() }

    fun closeAll() {
        // Skips activities that are already destroyed and runs pause, stop and destroy in
        // lifecycle order on the rest.
        open.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        open.clear()
    }

    /** MainActivity on tab [tab] (0 map .. 3 settings). */
    fun main(tab: Int): MainActivity {
        val a = launch(MainActivity::class.java)
        // The tab index selects one of the four menu buttons; an index outside 0..3 throws.
        listOf(a.binding.llMenu1, a.binding.llMenu2, a.binding.llMenu3, a.binding.llMenu4)[tab].performClick()
        Robo.idle()
        return a
    }

    /**
     * first() throws if no fragment of that class is attached.
     */
    fun <T> frag(a: MainActivity, c: Class<T>): T = a.supportFragmentManager.fragments.filterIsInstance(c).first()
}
