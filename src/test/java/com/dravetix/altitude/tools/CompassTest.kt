/*
 * Tests the compass tab, reached through Dev.main(1); the device state comes from Dev and the stub
 * server from Robo. Heading comes from rotation-vector events built by Dev.heading and pressure
 * from Dev.send, and both idle the looper so the views have updated by the time they are checked.
 * tearDown destroys the activities Dev launched before stopping the server.
 */
package com.dravetix.altitude.tools

import android.hardware.Sensor
import android.location.Address
import android.view.View
import com.baidu.location.LocationClient
import com.dravetix.altitude.fragment.CompassFragment
import com.ly.tool.activity.LoginActivity
import com.ly.tool.util.ConfigManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowGeocoder
import server.StubServer
import testing.Robo
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CompassTest {
    @Before fun server() = Robo.startServer()
    @After fun stop() { Dev.closeAll(); StubServer.stop() }

    /** Logged in: heading and its name from the rotation sensor, the fix's texts, pressure; re-locate reads a new fix. */
    @Test
    fun compassTab() {
        ConfigManager.saveUser("test", "123456", null)
        // GPS on, location granted, and the default fix at 39.9 / 116.4 with 12 m accuracy.
        Dev.gps(); Dev.grantLocation(); Dev.fix()
        (Shadow.extract(LocationClient.getGeocoder(Dev.app)) as ShadowGeocoder)
            .setFromLocation(listOf(Address(Locale.CHINA).apply { locality = "北京市"; setAddressLine(0, "北京市东城区东长安街") }))
        val rotation = Dev.sensor(Sensor.TYPE_ROTATION_VECTOR)
        val pressure = Dev.sensor(Sensor.TYPE_PRESSURE)
        val b = Dev.frag(Dev.main(1), CompassFragment::class.java).binding
        // Heading 90° gives the text "90°" and the east sector, and the dial's degree is within
        // 0.5.
        Dev.heading(rotation, 90.0)
        assertEquals(listOf("90°", "东"), listOf(b.angleText.text, b.directionText.text).map { it.toString() })
        assertEquals(90f, b.compassView.getmDegree(), 0.5f)
        Dev.heading(rotation, 350.0)
        // Heading 350° falls in the north sector.
        assertEquals(listOf("350°", "北"), listOf(b.angleText.text, b.directionText.text).map { it.toString() })
        // 1013.4 hPa is shown as its whole part, 1013.
        Dev.send(pressure, 1013.4f)
        assertEquals("1013 HPA", b.airPressureText.text.toString())
        // The not-located tip is hidden once a logged-in user has a fix.
        assertEquals(View.GONE, b.notLocationTip.visibility)
        assertEquals(listOf("39.900000°", "116.400000°", "12米", "北京市东城区东长安街"),
            listOf(b.latitudeText, b.longitudeText, b.accuracyText, b.locationText).map { it.text.toString() })
        // A new fix with 30 m accuracy is shown only after the re-locate button is clicked.
        Dev.fix(31.2, 121.5, acc = 30f)
        b.bottomButtonLayout.performClick(); Robo.idle()
        assertEquals(listOf("31.200000°", "121.500000°", "30米"), listOf(b.latitudeText, b.longitudeText, b.accuracyText).map { it.text.toString() })
    }

    /** Logged out: placeholders, no pressure shown, and re-locate asks for a login. */
    @Test
    fun loggedOut() {
        // No user is saved, so the tab shows its logged-out state.
        Dev.gps(); Dev.grantLocation(); Dev.fix()
        val pressure = Dev.sensor(Sensor.TYPE_PRESSURE)
        val a = Dev.main(1)
        val b = Dev.frag(a, CompassFragment::class.java).binding
        // A pressure reading arrives but does not replace the placeholder.
        Dev.send(pressure, 1013.4f)
        assertEquals(View.VISIBLE, b.notLocationTip.visibility)
        // Placeholders for latitude, longitude, accuracy and pressure.
        assertEquals(listOf(" — —", " — —", " - - 米", " — —"),
            listOf(b.latitudeText, b.longitudeText, b.accuracyText, b.airPressureText).map { it.text.toString() })
        b.bottomButtonLayout.performClick()
        // Re-locating while logged out opens the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
