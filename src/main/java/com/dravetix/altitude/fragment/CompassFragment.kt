/*
 * Drives a compass screen from three sources: an orientation helper that feeds headings to the
 * dial and labels, a pressure sensor, and a one-shot location client whose fixes fill the
 * accuracy, coordinate and address texts. Login state gates everything except the heading:
 * refreshLocation either starts a fix or resets the texts to placeholders, and the login, logout
 * and permission events all lead into it. Sensors run only between onResume and onPause.
 */
package com.dravetix.altitude.fragment

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.ly.tool.base.BaseFragment
import com.ly.tool.ext.LoginGuard
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.LocationUtils
import com.ly.tool.util.PermissionUtils
import com.ly.tool.util.PublicUtil
import com.dravetix.altitude.databinding.FragmentCompassBinding
import event.ExitLoginEvent
import event.LocationPermissionAwardEvent
import event.LoginSucceedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sensor.OrientationHelper
import kotlin.math.roundToInt

/**
 * Compass tab: heading and its direction name, the location texts and the air pressure.
 */
class CompassFragment : BaseFragment<FragmentCompassBinding>() {

    /**
     * Lazy because requireContext works only once the fragment is attached; its first use is in
     * initView.
     */
    private val orientationHelper by lazy { OrientationHelper(requireContext()) }
    private var locationClient: LocationClient? = null
    private var sensorManager: SensorManager? = null
    private var pressureSensor: Sensor? = null
    /**
     * Latest reading in hPa, rounded; it keeps updating while logged out but is written to the
     * screen only when logged in.
     */
    private var pressure = 0

    private val locationListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(bdLocation: BDLocation) {
            // A coordinate exactly 0.0 or Double.MIN_VALUE is no fix, as in MapFragment.
            if (bdLocation.latitude == 0.0 || bdLocation.longitude == 0.0 || bdLocation.latitude == Double.MIN_VALUE || bdLocation.longitude == Double.MIN_VALUE) {
                return
            }
            // Logged-out users see the placeholders only.
            if (!ConfigManager.isLoggedIn()) {
                // refreshLocation then takes its logged-out branch, so this fix is discarded and
                // the placeholders are shown again.
                refreshLocation()
                return
            }
            binding.notLocationTip.visibility = View.GONE
            // radius is the fix's accuracy in meters, rounded for display, so 12.6 shows as 13米.
            binding.accuracyText.text = "${bdLocation.radius.roundToInt()}米"
            binding.latitudeText.text = PublicUtil.latLongitudeTransition(bdLocation.latitude)
            binding.longitudeText.text = PublicUtil.latLongitudeTransition(bdLocation.longitude)
            // An empty address leaves the previous text in place instead of clearing it.
            if (!bdLocation.addrStr.isNullOrEmpty()) {
                binding.locationText.text = bdLocation.addrStr
            }
        }
    }

    private val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(sensorEvent: SensorEvent) {
            if (sensorEvent.sensor.type != Sensor.TYPE_PRESSURE) {
                return
            }
            // Pressure sensors report hPa in values[0]; 1013.4 becomes 1013.
            pressure = sensorEvent.values[0].roundToInt()
            if (ConfigManager.isLoggedIn()) {
                binding.airPressureText.text = "$pressure HPA"
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, i: Int) {}
    }

    override fun initView(savedInstanceState: Bundle?) {
        orientationHelper.setOrientationListener { onHeading(it) }
        sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        pressureSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PRESSURE)
        binding.bottomButtonLayout.setOnClickListener { onLocateClick() }
        binding.notLocationTip.setOnClickListener { onLocateClick() }
        refreshLocation()
    }

    /**
     * Degrees 0..360 clockwise from north; each direction name covers 45° centred on it.
     */
    private fun onHeading(degree: Float) {
        binding.compassView.setmDegree(degree)
        // Rounding can reach 360: 359.7 rounds to 360 and the modulo turns it into 0°.
        binding.angleText.text = "${degree.roundToInt() % 360}°"
        // Adding 22.5 moves each sector edge halfway between two names: 350° gives 372.5 / 45 =
        // 8.27, truncated to 8, and 8 % 8 = 0 picks 北; 100° gives 2.72, index 2, which is 东.
        binding.directionText.text = DIRECTIONS[((degree + 22.5f) / 45f).toInt() % 8]
    }

    private fun startLocationClient() {
        try {
            // The client and its listener are set up once and reused, so the listener is never
            // registered twice.
            if (locationClient == null) {
                locationClient = LocationClient(requireContext())
                val option = LocationClientOption()
                locationClient!!.registerLocationListener(locationListener)
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
                option.setCoorType("bd09ll")
                // One fix per start(); refreshLocation restarts the client for a new one.
                option.setOnceLocation(true)
                option.setIsNeedAddress(true)
                locationClient!!.setLocOption(option)
            }
            locationClient!!.stop()
            locationClient!!.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onLocateClick() {
        // Order of gates: login first, then location permission and GPS, and only then a fix.
        LoginGuard.runIfLoggedIn(requireContext()) {
            PermissionUtils.ensureGpsForFragment(this, object : PermissionUtils.PermissionCallbackAdapter() {
                override fun onGranted() {
                    startLocationClient()
                }
            })
        }
    }

    private fun refreshLocation() {
        if (ConfigManager.isLoggedIn()) {
            PermissionUtils.runIfLocationReady { startLocationClient() }
            return
        }
        // In the logged-out reset, every location and pressure text goes back to its placeholder,
        // and the tip, which initView wired to onLocateClick, shows again.
        binding.notLocationTip.visibility = View.VISIBLE
        binding.accuracyText.text = " - - 米"
        binding.locationText.text = ""
        binding.latitudeText.text = " — —"
        binding.longitudeText.text = " — —"
        binding.airPressureText.text = " — —"
    }

    /**
     * All three events share refreshLocation, which rereads the login state, so the order in which
     * they arrive does not matter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun locationPermissionAwardEvent(event: LocationPermissionAwardEvent?) {
        refreshLocation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSucceedEvent(event: LoginSucceedEvent?) {
        refreshLocation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitLoginEvent(event: ExitLoginEvent?) {
        refreshLocation()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 9000: back from the GPS settings that ensureGpsForFragment opened.
        if (requestCode == 9000 && LocationUtils.isGpsEnabled(requireContext())) {
            onLocateClick()
        }
    }

    override fun onResume() {
        super.onResume()
        orientationHelper.start()
        if (pressureSensor != null) {
            sensorManager?.registerListener(sensorListener, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onPause() {
        super.onPause()
        orientationHelper.stop()
        sensorManager?.unregisterListener(sensorListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The client is dropped with the view because its listener writes into binding; the first
        // fix requested for a new view builds a new client.
        locationClient?.unRegisterLocationListener(locationListener)
        locationClient?.stop()
        locationClient = null
    }

    companion object {
        /**
         * Eight names clockwise from north in 45° steps; the index arithmetic in onHeading depends
         * on this order and count.
         */
        private val DIRECTIONS = arrayOf("北", "东北", "东", "东南", "南", "西南", "西", "西北")
    }
}
