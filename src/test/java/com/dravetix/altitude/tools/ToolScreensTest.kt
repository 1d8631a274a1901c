/*
 * Drives each tool activity under Robolectric with faked device input and checks what it shows.
 * setUp starts the stub server, turns GPS on and grants location before any activity is launched.
 * stop closes whatever was opened and stops the server, so every test begins from the same device
 * state. Fixes, sensor readings, GNSS status and audio samples are pushed in. The main looper is
 * then idled or polled so the screen can react before its text views, drawn pixels or map overlays
 * are read.
 */
package com.dravetix.altitude.tools

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.hardware.Sensor
import android.location.GnssStatus
import android.location.GnssStatus.CONSTELLATION_BEIDOU
import android.location.GnssStatus.CONSTELLATION_GLONASS
import android.location.GnssStatus.CONSTELLATION_GPS
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dravetix.altitude.activity.DecibelActivity
import com.dravetix.altitude.activity.LineActivity
import com.dravetix.altitude.activity.MagneticActivity
import com.dravetix.altitude.activity.RadarActivity
import com.dravetix.altitude.activity.SatelliteStatusActivity
import com.dravetix.altitude.activity.SpeedActivity
import com.baidu.mapapi.model.LatLng
import com.hbgdcx.xly.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import server.StubServer
import testing.Robo
import java.time.Duration

/** The tool screens, each opened as the tools tab opens it, with its sensor or GNSS input. */
@RunWith(RobolectricTestRunner::class)
class ToolScreensTest {
    @Before fun setUp() { Robo.startServer(); Dev.gps(); Dev.grantLocation() }
    @After fun stop() { Dev.closeAll(); StubServer.stop() }

    /**
     * Every tool screen has the tvTitleCenter header, so this title check works for any activity
     * passed in.
     */
    private fun title(a: android.app.Activity) = a.findViewById<TextView>(R.id.tvTitleCenter).text.toString()
    /**
     * Returns the texts in argument order, so a whole row of fields can be compared against one
     * list.
     */
    private fun texts(vararg v: TextView) = v.map { it.text.toString() }
    // Robolectric's GnssStatusBuilder only builds for API <= 29; Android's own builder serves API 35.
    private fun sats(): GnssStatus = GnssStatus.Builder()
        .addSatellite(CONSTELLATION_BEIDOU, 7, 30f, 45f, 90f, true, true, true, true, 1561.098e6f, false, 0f)
        .addSatellite(CONSTELLATION_GPS, 3, 30f, 90f, 0f, true, true, true, true, 1575.42e6f, false, 0f)
        .addSatellite(CONSTELLATION_GLONASS, 9, 30f, 10f, 180f, true, true, false, false, 0f, false, 0f).build()

    /** Speed from the fix (m/s, reported in km/h), every 2 s; the max speed is kept while the speed falls. */
    @Test
    fun speedMeter() {
        // 5 m/s from the fix shows as 5 × 3.6 = 18.0 km/h. With only one reading so far, the max
        // equals it.
        Dev.fix(speed = 5f)
        val b = Dev.launch(SpeedActivity::class.java).also { assertEquals("精准测速", title(it)) }.binding
        assertEquals(listOf("18.0", "18.0 Km/h", "39.900000°", "116.400000°", "12 米"), texts(b.tvSpeed, b.tvMaxSpeed, b.tvLatitude, b.tvLongitude, b.tvAccuracy))
        Dev.fix(speed = 2f)
        // The screen refreshes every 2 s, so the clock is moved that far before the 2 m/s fix (7.2
        // km/h) can show. The max stays at 18.0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("7.2", "18.0 Km/h"), texts(b.tvSpeed, b.tvMaxSpeed))
        // A faster fix, 10 m/s = 36.0 km/h, lifts the max as well.
        Dev.fix(speed = 10f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf("36.0", "36.0 Km/h"), texts(b.tvSpeed, b.tvMaxSpeed))
    }

    /** Radar: used/visible count from GnssStatus; each satellite drawn at its azimuth, nearer the centre the higher it is. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun satelliteRadar() {
        Dev.fix()
        // The sensor is registered before launch so the activity finds a rotation sensor to listen
        // to.
        val rotation = Dev.sensor(Sensor.TYPE_ROTATION_VECTOR)
        val a = Dev.launch(RadarActivity::class.java)
        assertEquals("雷达", title(a))
        // Two of the three satellites were added with usedInFix set, which gives the used/visible
        // count 2/3.
        Dev.lm.sendGnssStatus(sats()); Robo.idle()
        assertEquals("2/3", a.binding.tvSatelliteCount.text.toString())
        // Heading 0 leaves the dial unturned, so east is to the right and south is down, as the
        // pixel checks below expect.
        Dev.heading(rotation, 0.0)
        val v = a.binding.radarView
        // The view is drawn into an off-screen bitmap. The NATIVE graphics mode on this test is
        // what gives that bitmap real pixels to read.
        val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
        // Each icon's expected colour is the centre pixel of its own drawable, so no colour is
        // written into the test.
        fun colour(id: Int) = BitmapFactory.decodeResource(a.resources, id).let { it.getPixel(it.width / 2, it.height / 2) }
        // The checks take the radius as c − 1 pixels, with distance from the centre equal to (90 −
        // elevation) / 90 of it. So 90° lands at c, 45° at (c − 1)/2 and 10° at (c − 1)·8/9.
        val c = v.width / 2
        assertEquals(colour(R.drawable.satellite_gps), bmp.getPixel(c, c)) // 90° up: the centre
        assertEquals(colour(R.drawable.satellite_bds), bmp.getPixel(c + (c - 1) / 2, c)) // 45° up, east: halfway right
        assertEquals(colour(R.drawable.satellite_glonass), bmp.getPixel(c, c + (c - 1) * 8 / 9)) // 10° up, south: near the bottom
    }

    private fun rows(rv: RecyclerView): List<View> {
        // Measuring and laying out at an exact 1000×4000 binds a view holder for every row.
        // Without this, findViewHolderForAdapterPosition returns null for rows that were never
        // laid out, and the !! throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 4000)
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** Satellite list: one row per satellite (number, id, angles, band, in use), count, empty view before data. */
    @Test
    fun satelliteStatus() {
        // No GNSS status has arrived yet, so the list starts empty and the empty view shows.
        val a = Dev.launch(SatelliteStatusActivity::class.java)
        val b = a.binding
        assertEquals(View.VISIBLE, b.emptyView.visibility)
        Dev.lm.sendGnssStatus(sats()); Robo.idle()
        assertEquals(View.GONE, b.emptyView.visibility)
        assertEquals("2/3", b.tvCount.text.toString())
        // Rows follow the order the satellites were added. Band text appears only for the two
        // added with a carrier frequency: B1 for BeiDou and L1 for GPS. The GLONASS row has
        // neither a band nor the in-use mark.
        assertEquals(listOf(listOf("1", "7", "45°", "90°", "B1", "已使用"), listOf("2", "3", "90°", "0°", "L1", "已使用"), listOf("3", "9", "10°", "180°", "未使用")),
            rows(b.recyclerView).map { Robo.texts(it) })
    }

    /** Filter: the dialog narrows the list by constellation; an empty choice is refused; no match → empty view. */
    @Test
    fun satelliteFilter() {
        val a = Dev.launch(SatelliteStatusActivity::class.java)
        val b = a.binding
        Dev.lm.sendGnssStatus(sats()); Robo.idle()
        // Opens the filter dialog, taps the given rows in order and confirms. Taps toggle a row,
        // so tapping the same index twice undoes it.
        fun filter(vararg taps: Int) {
            b.llFiltrate.performClick(); Robo.idle()
            val d = Robo.dialog()!!
            taps.forEach { rows(d.findViewById(R.id.recyclerView))[it].performClick() } // laid out again after each tap, as on screen
            d.findViewById<View>(R.id.tvConfirm).performClick(); Robo.idle()
        }
        // Unticking rows 1–7 leaves BeiDou alone. Its one satellite is in use, giving 1/1.
        filter(1, 2, 3, 4, 5, 6, 7) // leaves BeiDou (row 0) only
        assertEquals("1/1", b.tvCount.text.toString())
        assertEquals(listOf("7"), rows(b.recyclerView).map { Robo.texts(it)[1] })
        // Unticking BeiDou leaves nothing chosen. Confirm is then refused with a toast and the
        // dialog stays open, which is why the next lines can still reach it through Robo.dialog().
        filter(0)
        assertEquals("请选择卫星系统类型", ShadowToast.getTextOfLatestToast())
        // Ticking GLONASS and confirming shows its single satellite, which is not used in the fix,
        // so the count is 0/1.
        rows(Robo.dialog()!!.findViewById(R.id.recyclerView))[2].performClick() // GLONASS
        Robo.dialog()!!.findViewById<View>(R.id.tvConfirm).performClick(); Robo.idle()
        assertEquals("0/1", b.tvCount.text.toString())
        // Row 2 unticks GLONASS and row 7 ticks the unknown type. No test satellite has that type,
        // so the count becomes 0/0 and the empty view returns.
        filter(2, 7) // unknown only: nothing
        assertEquals(listOf("0/0", View.VISIBLE), listOf(b.tvCount.text.toString(), b.emptyView.visibility))
    }

    /** Decibel meter: audio permission asked; the level as text and on the dial, with max and min kept. */
    @Test
    fun decibelMeter() {
        // Every read fills the whole buffer with this one amplitude, so the level depends only on
        // amp. Changing amp later changes the reads that follow.
        var amp: Short = 1000
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(a: ShortArray, off: Int, n: Int, blocking: Boolean): Int { a.fill(amp, off, off + n); return n }
        })
        val a = Dev.launch(DecibelActivity::class.java)
        val b = a.binding
        assertEquals("分贝仪", title(a))
        // The explanation dialog is answered first; only then is the audio permission request made
        // and granted.
        Dev.press("授权")
        Dev.grantRequest(a)
        // Readings come from the recorder after launch, so the text is polled. An amplitude of
        // 1000 shows 60 dB, which matches 20·log10(1000).
        Robo.waitFor("60 dB") { b.tvDecibel.text.toString() == "60 dB" }
        // With only one level so far, max and min both equal it.
        assertEquals(listOf("60 dB", "60 dB", "嘈杂"), texts(b.tvMax, b.tvMin, b.tvStatus))
        // The dial's progress field is read by reflection and holds the dB value itself.
        assertEquals(60f, ReflectionHelpers.getField<Float>(b.progressView, "progress"), 0f)
        // Draws the dial at progress 60; the test passes only if drawing does not throw.
        b.progressView.draw(Canvas(Bitmap.createBitmap(b.progressView.width, b.progressView.height, Bitmap.Config.ARGB_8888)))
        // A tenth of the amplitude gives 20·log10(100) = 40 dB. The min falls to 40 while the max
        // keeps 60.
        amp = 100
        Robo.waitFor("40 dB") { b.tvDecibel.text.toString() == "40 dB" }
        assertEquals(listOf("60 dB", "40 dB", "适中"), texts(b.tvMax, b.tvMin, b.tvStatus))
    }

    /** Magnetic field: x/y/z and total from the sensor; max and min kept over readings. */
    @Test
    fun magneticField() {
        // The sensor is registered before launch so the activity can listen to it.
        val mag = Dev.sensor(Sensor.TYPE_MAGNETIC_FIELD)
        val a = Dev.launch(MagneticActivity::class.java)
        val b = a.binding
        assertEquals("地磁场", title(a))
        Dev.send(mag, 30f, 40f, 0f)
        // The total is √(30² + 40² + 0²) = 50, shown without a unit. Max and min both start at
        // this first total.
        assertEquals(listOf("30.0 uT", "40.0 uT", "0.0 uT", "50.0", "50.0 uT", "50.0 uT", "检测中"), texts(b.tvX, b.tvY, b.tvZ, b.tvTotal, b.tvMax, b.tvMin, b.tvStatus))
        Dev.send(mag, 3f, 4f, 0f)
        // √(3² + 4²) = 5, which lowers only the min.
        assertEquals(listOf("5.0", "50.0 uT", "5.0 uT"), texts(b.tvTotal, b.tvMax, b.tvMin))
        Dev.send(mag, 60f, 80f, 0f)
        // √(60² + 80²) = 100, which raises only the max.
        assertEquals(listOf("100.0", "100.0 uT", "5.0 uT"), texts(b.tvTotal, b.tvMax, b.tvMin))
    }

    /** Distance: taps add points (M, then KM past 1 km); a tap on the last info window undoes; clear removes all. */
    @Test
    fun distanceMeasuring() {
        Dev.fix()
        val a = Dev.launch(LineActivity::class.java)
        assertEquals("测量", title(a))
        // Dismisses the usage hint before the map is tapped.
        Dev.press("我知道了")
        val map = a.binding.mapView.map
        val d = a.binding.tvDistance
        fun info() = Robo.texts(map.shownInfoWindow.view).first()
        // The first point is marked as the start and the length is zero.
        map.performMapClick(LatLng(39.9, 116.4))
        assertEquals(listOf("距离长：0.0m", "起点"), listOf(d.text.toString(), info()))
        // 0.0045° of latitude due north is about 500.4 m, shown in metres because it is under 1
        // km.
        map.performMapClick(LatLng(39.9045, 116.4))
        assertEquals(listOf("500.4 M", "500.4 M"), listOf(d.text.toString(), info()))
        // A further 0.009° (about 1000.8 m) brings the total to about 1501 m. That crosses 1 km,
        // so the distance switches to KM with one decimal.
        map.performMapClick(LatLng(39.9135, 116.4))
        assertEquals(listOf("1.5 KM", "1.5 KM"), listOf(d.text.toString(), info()))
        // Clicking the info window of the last point removes that point. The total drops back to
        // 500.4 M and the window moves to the second point.
        map.performInfoWindowClick(); Robo.idle()
        assertEquals(listOf("距离长：500.4 M", "500.4 M"), listOf(d.text.toString(), info()))
        assertEquals(LatLng(39.9045, 116.4).latitude, map.shownInfoWindow.position.latitude, 1e-9)
        // Clear asks for confirmation, and nothing is removed until that button is pressed.
        a.binding.btnClear.performClick(); Robo.idle()
        Dev.press("清除")
        assertEquals(listOf("0.0 KM", "[]"), listOf(d.text.toString(), map.overlays.toString()))
        assertEquals(null, map.shownInfoWindow)
    }
}
