/*
 * Checks two helpers of the GNSS tools directly, without opening a screen. SignalBands.signalText
 * maps a satellite's constellation, svid and carrier frequency to a band name. AudioLevelMeter
 * records from a shadowed microphone on a worker thread and reports levels to a listener. The
 * meter test also covers starting without the permission and restarting while a previous worker is
 * still running.
 */
package com.dravetix.altitude.tools

import android.Manifest.permission.RECORD_AUDIO
import android.location.GnssStatus.CONSTELLATION_BEIDOU
import android.location.GnssStatus.CONSTELLATION_GALILEO
import android.location.GnssStatus.CONSTELLATION_GLONASS
import android.location.GnssStatus.CONSTELLATION_GPS
import android.location.GnssStatus.CONSTELLATION_IRNSS
import android.location.GnssStatus.CONSTELLATION_QZSS
import android.location.GnssStatus.CONSTELLATION_SBAS
import android.location.GnssStatus.CONSTELLATION_UNKNOWN
import app.gnss.AudioLevelMeter
import app.gnss.SignalBands
import com.dravetix.altitude.bean.SatelliteNewInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.util.concurrent.CopyOnWriteArrayList

/** SignalBands and AudioLevelMeter. */
@RunWith(RobolectricTestRunner::class)
class GnssTest {
    /** Band name per constellation and carrier; the MHz when no band fits; nothing when not in use. */
    @Test
    fun signalBands() {
        // Only the constellation, svid, in-use flag and frequency vary; the frequency is stored in
        // Hz, so 1575.42 MHz becomes 1.57542e9.
        fun band(type: Int, mhz: Double, svid: Int = 1, used: Boolean = true) =
            SignalBands.signalText(SatelliteNewInfo(svid, type, 0f, 0f, 0f, false, false, false).apply { inUse = used; signal = (mhz * 1e6).toFloat() })
        // A band name where one fits, the MHz as text for an SBAS svid of 140, for an unknown
        // constellation and for an unmatched GPS frequency, and an empty string for a satellite
        // that is not in use.
        assertEquals(listOf("L1", "L5", "L1", "L2", "B1", "B1C", "B2a", "B3", "E1", "E5a", "E6", "L2", "L6", "L5", "S", "L1", "1575.42", "1575.42", "1234.5", ""),
            listOf(band(CONSTELLATION_GPS, 1575.42), band(CONSTELLATION_GPS, 1176.45), band(CONSTELLATION_GLONASS, 1602.5625), band(CONSTELLATION_GLONASS, 1246.0),
                band(CONSTELLATION_BEIDOU, 1561.098), band(CONSTELLATION_BEIDOU, 1575.42), band(CONSTELLATION_BEIDOU, 1176.45), band(CONSTELLATION_BEIDOU, 1268.52),
                band(CONSTELLATION_GALILEO, 1575.42), band(CONSTELLATION_GALILEO, 1176.45), band(CONSTELLATION_GALILEO, 1278.75),
                band(CONSTELLATION_QZSS, 1227.6), band(CONSTELLATION_QZSS, 1278.75), band(CONSTELLATION_IRNSS, 1176.45), band(CONSTELLATION_IRNSS, 2492.028),
                band(CONSTELLATION_SBAS, 1575.42, svid = 131), band(CONSTELLATION_SBAS, 1575.42, svid = 140), band(CONSTELLATION_UNKNOWN, 1575.42),
                band(CONSTELLATION_GPS, 1234.5), band(CONSTELLATION_GPS, 1575.42, used = false)))
    }

    /** Microphone samples of amplitude 1000 give 60 dB at the listener; without the permission nothing records; a quick restart records again. */
    @Test
    fun audioLevelMeter() {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Every read fills the requested range with 1000 and reports all n samples as read.
            override fun readInShortArray(a: ShortArray, off: Int, n: Int, blocking: Boolean): Int { a.fill(1000, off, off + n); return n }
        })
        // A copy-on-write list, because the listener is called from the recording thread while the
        // test thread reads it.
        val levels = CopyOnWriteArrayList<Double>()
        val meter = AudioLevelMeter().apply { setListener { levels += it } }
        meter.startRecording(Dev.app)
        Thread.sleep(300)
        // Without RECORD_AUDIO, 300 ms pass without any level being reported.
        assertTrue(levels.isEmpty())
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO)
        meter.startRecording(Dev.app)
        val end = System.currentTimeMillis() + 5000
        // Polls in 10 ms steps for up to 5 s until the first level arrives.
        while (levels.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        meter.stopRecording()
        // 60 dB equals 20·log10(1000) for samples of constant amplitude 1000.
        assertEquals(60.0, levels.first(), 0.01)

        val crashes = CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Collects uncaught exceptions from any thread, so a crash in an overlapping worker fails
        // the test instead of passing unnoticed.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            levels.clear()
            meter.setListener { levels += it }
            meter.startRecording(Dev.app) // the first worker has not ended yet
            Thread.sleep(300)
            meter.stopRecording()
            Thread.sleep(300)
        } finally {
            // Restores the previous handler even if the block throws.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertTrue(levels.isNotEmpty())
        // The restart both reported levels and produced no uncaught exceptions.
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
