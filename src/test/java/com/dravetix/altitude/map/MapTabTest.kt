/*
 * Tests the map tab inside MainActivity, fed by a GPS fix and a geocoder answer set through
 * Robolectric shadows, by pressure and rotation-vector sensors, and by weather and altitude
 * answers from the stub server. setUp resets the shared EventBus and starts the server. It then
 * enables GPS, grants location, sets a fix at 50 m, sets the geocoder result and registers both
 * sensors; tearDown stops the server and resets the bus again. launch waits for a resumed
 * MapFragment. The map, info, marker, dialogWith and started helpers read what the tab shows or
 * starts, and tests that need the logged-in view call login first.
 */
package com.dravetix.altitude.map

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.dravetix.altitude.activity.CollectActivity
import com.dravetix.altitude.activity.MainActivity
import com.dravetix.altitude.activity.SearchAddressActivity
import com.dravetix.altitude.base.BaseApplication
import com.dravetix.altitude.fragment.MapFragment
import com.hbgdcx.xly.R
import com.ly.tool.activity.PayActivity
import com.ly.tool.util.ConfigManager
import event.ExitLoginEvent
import event.LoginSucceedEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowGeocoder
import org.robolectric.shadows.ShadowSensor
import server.StubServer
import testing.Robo
import java.util.Locale

/** Map tab: location, altitude, sensors, weather, zoom limit, drawer, buttons. */
@RunWith(RobolectricTestRunner::class)
class MapTabTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Shadow sensors made here reach the app only after setUp adds them to the sensor manager.
     */
    private val pressure = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE)
    private val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)

    // EventBus outlives a test: map tabs left by another test would answer this test's events
    private fun freshBus() = EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)

    /**
     * freshBus runs before anything else, so the fragment created in this test subscribes to a new
     * bus.
     */
    @Before fun setUp() {
        freshBus()
        Robo.startServer()
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Granting both permissions up front lets the tab read the last known fix without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Sets the fix with a 50 m altitude; tests that call fix(0.0) before launching replace it.
        fix(50.0)
        (Shadow.extract(LocationClient.getGeocoder(app)) as ShadowGeocoder).setFromLocation(listOf(Address(Locale.CHINA).apply {
            locality = "北京市"; setAddressLine(0, "北京市东城区东长安街")
        }))
        shadowOf(sensors).addSensor(pressure)
        shadowOf(sensors).addSensor(rotation)
    }

    @After fun tearDown() {
        StubServer.stop()
        freshBus()
    }

    /**
     * Every fix is placed at 39.9 / 116.4 with accuracy 12.4; only the altitude varies.
     */
    private fun fix(altitude: Double) = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        .setLastKnownLocation(LocationManager.GPS_PROVIDER, Location("gps").apply {
            latitude = 39.9; longitude = 116.4; accuracy = 12.4f; this.altitude = altitude
        })

    /**
     * Saves a user with a password, so the app treats the session as logged in.
     */
    private fun login() = ConfigManager.saveUser("test", "123456", "t")

    private fun launch(): MapFragment {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // takeIf yields null until the fragment is resumed, so the wait continues until the tab is
        // really on screen.
        return Robo.waitFor("map tab") { a.supportFragmentManager.fragments.filterIsInstance<MapFragment>().firstOrNull()?.takeIf { it.isResumed } }
    }

    private fun MapFragment.map(): BaiduMap = binding.mapView.map
    /**
     * Returns null when no info window is shown or when it has no tvInfo text.
     */
    private fun MapFragment.info() = map().shownInfoWindow?.view?.findViewById<TextView>(R.id.tvInfo)?.text?.toString()
    /**
     * single() fails unless the map holds exactly one marker.
     */
    private fun MapFragment.marker() = map().overlays.filterIsInstance<Marker>().single()
    /**
     * Picks the most recently shown dialog that is still showing and has a text containing the
     * given string, or null if there is none.
     */
    private fun dialogWith(text: String): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && Robo.texts(it.window!!.decorView).any { t -> text in t } }
    /**
     * Drains every queued activity start and returns the class name of the last one, or null;
     * calling it alone just clears the queue.
     */
    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull()?.component?.className

    @Test fun loggedInShowsFixAddressAltitudeWeatherAndSensors() {
        login()
        val f = launch()
        val b = f.binding
        Robo.waitFor("address") { b.locationAddressText.text == "北京市东城区东长安街" }
        assertEquals("39.900000°", b.latitudeText.text.toString())
        assertEquals("116.400000°", b.longitudeText.text.toString())
        // The 12.4 accuracy is shown as 12, without the decimal part.
        assertEquals("精度12米", b.accuracyText.text.toString())
        assertEquals("北京市", b.cityText.text.toString())
        assertEquals("北京市", BaseApplication.getLocationCity())
        assertEquals(39.9, f.marker().position.latitude, 1e-9)
        // The camera centers on the fix at zoom 15.
        assertEquals(15f, f.map().mapStatus.zoom)
        // The altitude shown here is the fix's own 50 m, because the fix carries a nonzero
        // altitude.
        assertEquals("当前海拔 :50米", f.info())
        // Weather arrives from the stub server after the fix, so the test waits for the
        // temperature.
        Robo.waitFor("weather") { b.temperatureText.text == "22 ℃" }
        assertEquals("西北风", b.windDirectionText.text.toString())

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(pressure, floatArrayOf(1013.4f)).build())
        // 1013.4 hPa is shown as its whole part.
        assertEquals("1013 HPA", b.airPressureText.text.toString())
        // heading 90° (a turn of -90° about z) → marker rotate 270
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation, floatArrayOf(0f, 0f, -0.70710677f)).build())
        Robo.idle()
        // The tolerance of 0.1 absorbs float error in the angle derived from the quaternion.
        assertEquals(270f, f.marker().rotate, 0.1f)
    }

    @Test fun buttonsZoomDrawerAndOpenScreens() {
        val f = launch()
        val b = f.binding
        val map = f.map()
        // The tab opens on the satellite map type.
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.mapType)
        val z = map.mapStatus.zoom
        b.mapAddIcon.performClick()
        // Each plus click raises the zoom by exactly one level, and each minus click lowers it by
        // one.
        assertEquals(z + 1, map.mapStatus.zoom)
        b.mapMinIcon.performClick()
        assertEquals(z, map.mapStatus.zoom)

        val nav = b.navLayout
        nav.mapType1Layout.performClick()
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.mapType)
        // Only the first layout's selection mark is visible after it is chosen.
        assertEquals(listOf(true, false, false), listOf(nav.mapTypeSelected1, nav.mapTypeSelected2, nav.mapTypeSelected3).map { it.visibility == View.VISIBLE })
        nav.mapType2Layout.performClick()
        // The second type tilts the view by -45° and keeps the normal map type.
        assertEquals(-45f, map.mapStatus.overlook)
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.mapType)
        nav.mapType3Layout.performClick()
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.mapType)
        nav.trafficLayout.performClick()
        assertEquals(true, map.isTrafficEnabled)
        val rotate = map.uiSettings.isRotateGesturesEnabled
        nav.rotationLayout.performClick()
        assertEquals(!rotate, map.uiSettings.isRotateGesturesEnabled)
        // Whatever the starting setting, the click flips it, and the icon shows the new state: the
        // off icon if it was on, the on icon if it was off.
        assertEquals(if (rotate) R.drawable.check_off_icon else R.drawable.check_on_icon, shadowOf(nav.rotationIcon.drawable).createdFromResId)

        // Clears earlier starts so that the next started() sees only the search screen.
        started()
        b.searchLayout.performClick()
        assertEquals(SearchAddressActivity::class.java.name, started())
        b.collectIcon.performClick()
        assertEquals(CollectActivity::class.java.name, started())
    }

    @Test fun zoomPastEighteenNeedsTheFeatureOrTrial() {
        val f = launch()
        val map = f.map()
        fun zoomTo19() {
            // Steps up until zoom 18, then asks for one more step toward 19.
            while (map.mapStatus.zoom < 18f) f.binding.mapAddIcon.performClick()
            f.binding.mapAddIcon.performClick()
        }
        zoomTo19()
        // A refused step past 18 leaves the map at zoom 14, as asserted here.
        assertEquals(14f, map.mapStatus.zoom)
        val d = dialogWith("想要继续放大，请购买VIP会员")!!
        // Empties the start queue so that only the activity opened by the dialog button is read.
        started()
        d.findViewById<TextView>(R.id.btnDialogPositive).performClick()
        assertEquals(PayActivity::class.java.name, started())

        runBlocking { ConfigManager.loadConfigs() } // FREE_MINUTES=30 from the server: the trial runs
        zoomTo19()
        // With trial minutes loaded, the same step reaches 19.
        assertEquals(19f, map.mapStatus.zoom)
        // Replaces the stored configs with an empty object, which drops the trial minutes, and
        // stores a feature set containing ALTITUDE_MEASUREMENT; commit writes synchronously, so
        // the next click already sees it.
        app.getSharedPreferences("config_manager", 0).edit().putString("configs", "{}")
            .putStringSet("features", setOf("ALTITUDE_MEASUREMENT")).commit()
        f.binding.mapMinIcon.performClick()
        f.binding.mapAddIcon.performClick()
        // Going down to 18 and up again reaches 19 on the feature alone.
        assertEquals(19f, map.mapStatus.zoom)
    }

    @Test fun altitudeFromLookupElseNoSensorDialogOnce() {
        login()
        // A zero altitude makes the tab ask the server for the altitude instead, and the stub
        // answers 44.
        fix(0.0)
        val f = launch()
        Robo.waitFor("looked-up altitude") { f.info() == "当前海拔 :44米" }

        // With the server stopped, the lookup fails and the tab falls back to the no-sensor
        // dialog.
        StubServer.stop()
        val g = launch()
        Robo.waitFor("no-sensor dialog") { dialogWith("当前设备无对应传感器") }!!.dismiss()
        // The marker is still placed after the dialog is dismissed.
        Robo.waitFor("marker") { g.map().overlays.isNotEmpty() }
        launch()
        // A third launch idles for 3000 ms without the dialog coming back, so it is shown only
        // once.
        Robo.idle(3000)
        assertNull(dialogWith("当前设备无对应传感器"))
    }

    @Test fun aFixWithoutAnAddressStillShowsItsPlaceAndAltitude() {
        login()
        fix(0.0)
        (Shadow.extract(LocationClient.getGeocoder(app)) as ShadowGeocoder).setFromLocation(emptyList())
        val f = launch()
        val b = f.binding
        // An empty geocoder answer still leads to the altitude lookup and the coordinate texts.
        Robo.waitFor("looked-up altitude") { f.info() == "当前海拔 :44米" }
        assertEquals(listOf("39.900000°", "116.400000°", "精度12米"), listOf(b.latitudeText, b.longitudeText, b.accuracyText).map { it.text.toString() })
    }

    @Test fun loggingOutResetsEveryField() {
        login()
        val f = launch()
        val b = f.binding
        Robo.waitFor("weather") { b.temperatureText.text == "22 ℃" }
        ConfigManager.logout()
        // Posting the event and then idling delivers it to the tab on the main looper.
        EventBus.getDefault().post(ExitLoginEvent())
        Robo.idle()
        // A pressure reading after logout must not overwrite the placeholder.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(pressure, floatArrayOf(990f)).build())
        // Placeholders in the order: address, latitude, longitude, accuracy, city, pressure,
        // temperature, wind.
        assertEquals(listOf("", " — —", " — —", "精度 - - 米", " — —", " — —", " — —", " — —"),
            listOf(b.locationAddressText, b.latitudeText, b.longitudeText, b.accuracyText, b.cityText, b.airPressureText,
                b.temperatureText, b.windDirectionText).map { it.text.toString() })
        assertEquals("当前海拔 : - - 米", f.info())
        // The measurement prompt is shown while logged out.
        assertEquals(true, b.measurementText.isShown)

        login() // the same pressure as before shows again
        EventBus.getDefault().post(LoginSucceedEvent())
        // After LoginSucceedEvent, the same 990 reading is displayed as "990 HPA".
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(pressure, floatArrayOf(990f)).build())
        assertEquals("990 HPA", b.airPressureText.text.toString())
    }
}
