/*
 * Shows the user's current position on a satellite map with altitude, coordinates, accuracy, city,
 * air pressure and weather, and lets the user move, zoom and restyle the map. initView builds the
 * map and the side drawer and reads the pressure sensor. Once location is ready, it starts a
 * LocationClient whose listener redraws the accuracy circle and heading marker, fills the panels,
 * and chains an altitude lookup and a weather request. Fields such as location, address, altitude
 * and weatherLoaded carry state from one fix to the next, and refreshLocation resets them after
 * login, logout or payment events. Sensors are registered in onResume and released in onPause,
 * while the map view and location client are torn down in onDestroyView.
 */
package com.dravetix.altitude.fragment

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ZoomControls
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import sensor.OrientationHelper
import app.gnss.HeightLookup
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.InfoWindowAdapter
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.weather.WeatherDataType
import com.baidu.mapapi.search.weather.WeatherResult
import com.baidu.mapapi.search.weather.WeatherSearch
import com.baidu.mapapi.search.weather.WeatherSearchOption
import com.baidu.mapapi.search.weather.WeatherSearchRealTime
import com.hbgdcx.xly.R
import com.ly.tool.activity.PayActivity
import com.ly.tool.base.BaseFragment
import com.ly.tool.constants.Constant
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.dialog.CommonDialog
import com.ly.tool.ext.LoginGuard
import com.ly.tool.net.eventbus.PaySucceedEventBus
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.DisplayUtils
import com.ly.tool.util.LocationUtils
import com.ly.tool.util.LogUtils
import com.ly.tool.util.PermissionUtils
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.ScreenUtils
import com.ly.tool.util.SpUtils
import com.dravetix.altitude.activity.CollectActivity
import com.dravetix.altitude.activity.SearchAddressActivity
import com.dravetix.altitude.base.BaseApplication
import com.dravetix.altitude.databinding.FragmentMapBinding
import event.ExitLoginEvent
import event.LocationPermissionAwardEvent
import event.LoginSucceedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.roundToInt

class MapFragment : BaseFragment<FragmentMapBinding>() {

    /**
     * Starts off; only the drawer's traffic row flips it and pushes it to the map, so the icon and
     * the map layer stay in step through that one listener.
     */
    private var trafficEnabled = false
    private var baiduMap: BaiduMap? = null
    /**
     * Built on first use with requireContext(), which first happens in initView when the listener
     * is set, so it needs an attached fragment.
     */
    private val orientationHelper by lazy { OrientationHelper(requireContext()) }
    /**
     * Set only when a weather answer with real-time data arrives; until then each accepted fix
     * starts another weather request, and refreshLocation clears it again.
     */
    private var weatherLoaded = false
    /**
     * Holds the last callback given to getLocation so onActivityResult can retry with it after
     * request 9000 returns.
     */
    private var locationCallback: PermissionUtils.PermissionCallback? = null
    private var locationClient: LocationClient? = null
    /**
     * Last accepted fix; null until the first one, which animateToCurrentLocation checks before
     * moving the camera.
     */
    private var location: LatLng? = null
    /**
     * Address of the previous fix, compared with each new address to decide whether the altitude
     * is shown and queried again.
     */
    private var address: String? = null
    private var locationMarker: Marker? = null
    /**
     * Altitude in whole meters, where 0 is treated as unknown: the info window then shows dashes
     * and queryAltitude tries a lookup.
     */
    private var altitude = 0
    /**
     * Set by the first lookup result, success or the -1000 failure alike; after that queryAltitude
     * never starts another lookup.
     */
    private var altitudeQueried = false
    private var sensorManager: SensorManager? = null
    private var pressureSensor: Sensor? = null
    /**
     * Last displayed pressure rounded to whole hPa; 0 means nothing shown yet, so the next reading
     * is displayed whatever its value.
     */
    private var pressure = 0

    /**
     * Handles each fix: drops empty coordinates, blanks the panels for logged-out users, and
     * otherwise redraws the overlays and panels and chains the altitude and weather lookups.
     */
    private val locationListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(bdLocation: BDLocation) {
            // A latitude or longitude of exactly 0.0 or Double.MIN_VALUE counts as a failed fix
            // and is dropped without touching the UI or stored state.
            if (bdLocation.latitude == 0.0 || bdLocation.longitude == 0.0 || bdLocation.latitude == Double.MIN_VALUE || bdLocation.longitude == Double.MIN_VALUE) {
                LogUtils.d("AmapError", "location Error: " + ", errInfo:" )
                return
            }
            // For logged-out users refreshLocation takes its placeholder branch, so no real
            // coordinates reach the screen.
            if (!ConfigManager.isLoggedIn()) {
                refreshLocation()
                return
            }
            val addr = bdLocation.addrStr ?: ""
            val lat = bdLocation.latitude
            val lng = bdLocation.longitude
            val alt = bdLocation.altitude
            val accuracy = bdLocation.radius

            // An empty address leaves the previous address text on screen and in BaseApplication.
            if (addr != "") {
                BaseApplication.setLocationAddress(addr)
                binding.locationAddressText.text = addr
            }

            binding.accuracyLayout.visibility = View.VISIBLE
            // The radius is rounded for display, e.g. 23.6 meters shows as 24.
            binding.accuracyText.text = "精度" + accuracy.roundToInt() + "米"
            val latStr = PublicUtil.latLongitudeTransition(lat)
            val lngStr = PublicUtil.latLongitudeTransition(lng)
            binding.latitudeText.text = latStr
            binding.longitudeText.text = lngStr
            if (bdLocation.city != null) {
                binding.cityText.text = bdLocation.city
                BaseApplication.setLocationCity(bdLocation.city)
            }
            // Hides the prompt that initView and refreshLocation show, now that real data is on
            // screen.
            binding.measurementText.visibility = View.GONE

            altitude = alt.roundToInt()
            location = LatLng(lat, lng)
            // Removes every overlay, including the previous circle and marker, so each fix leaves
            // exactly one of each; locationMarker is replaced below.
            baiduMap!!.clear()

            // The circle's radius is the fix radius truncated, e.g. 23.6 gives 23 meters, unlike
            // the rounded text above.
            baiduMap!!.addOverlay(
                CircleOptions()
                    .center(location)
                    .radius(accuracy.toInt())
                    .fillColor(Color.parseColor("#261A33DE"))
                    .stroke(
                        com.baidu.mapapi.map.Stroke(
                            1,
                            Color.parseColor("#661A33DE")
                        )
                    )
            )
            val markerOptions = MarkerOptions()
            markerOptions.position(location)
            markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        R.drawable.amap_location_icon
                    )
                )
            )
            // The 0.5/0.5 anchor centers the icon on the fix position.
            markerOptions.flat(true).anchor(0.5f, 0.5f).yOffset(
                DisplayUtils.dp2px(20f)
            )
            // The cast holds because the options are MarkerOptions; this is the instance the
            // orientation listener rotates.
            locationMarker = baiduMap!!.addOverlay(markerOptions) as Marker

            // Runs when there is no previous address or the new one is not contained in it, e.g.
            // previous "X Road 12" and new "X Road" skips it. An empty new address is contained in
            // any string, so after the first fix it never triggers a query.
            if (TextUtils.isEmpty(address) || !address!!.contains(addr)) {
                // Written before the lookup so the window shows either the known altitude or
                // dashes while queryAltitude runs.
                altitudeText?.text = if (altitude != 0) "当前海拔 :${altitude}米" else "当前海拔 : - - 米"
                queryAltitude(addr)
            }
            // Re-shows the window on the marker just added.
            locationMarker?.showInfoWindow()
            // Stored after the comparison above so the next fix is compared against this one.
            address = addr
            // Only the first accepted fix recenters the map at zoom 15; later fixes leave the
            // user's pan and zoom alone.
            if (firstLocate) {
                firstLocate = false
                baiduMap!!.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(location, 15f))
            }
            // weatherLoaded flips only inside the callback, so fixes that arrive before the answer
            // can start more requests.
            if (!weatherLoaded && location != null) {
                fetchWeather(location!!) { realTime ->
                    weatherLoaded = true
                    binding.temperatureText.text = realTime.temperature.toString() + " ℃"
                    if (realTime.windDirection != null) {
                        binding.windDirectionText.text = realTime.windDirection + "风"
                    }
                }
            }
        }
    }
    /**
     * Updates the pressure text only when the rounded value changes and the user is logged in; the
     * value is still recorded while logged out.
     */
    private val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(sensorEvent: SensorEvent) {
            if (sensorEvent.sensor.type != Sensor.TYPE_PRESSURE) {
                return
            }
            // For TYPE_PRESSURE sensors, values[0] is the pressure in hPa.
            val value = sensorEvent.values[0]
            // skip updates while the rounded pressure is unchanged
            if (pressure != 0 && Math.abs(pressure - Math.round(value)) == 0) {
                return
            }
            // E.g. 1013.4 and then 1012.6 both round to 1013, so the second reading is skipped by
            // the check above.
            pressure = value.roundToInt()
            if (ConfigManager.isLoggedIn()) {
                binding.airPressureText.text = "$pressure HPA"
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
    }

    override fun initData() {
    }

    override fun isLazyLoad(): Boolean {
        return true
    }

    /**
     * initMap must run first because initNavLayout reads baiduMap's UI settings and
     * startLocationClient installs the info window adapter on it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initMap(savedInstanceState)
        initNavLayout()
        initSensor()
        binding.appNameText.text = PublicUtil.getAppName()
        binding.searchLayout.setOnClickListener { onSearchClick(it) }
        binding.mapTypeIcon.setOnClickListener { toggleDrawer() }
        binding.mapAddIcon.setOnClickListener { onZoomInClick(it) }
        binding.mapMinIcon.setOnClickListener { onZoomOutClick(it) }
        binding.restartLocationIcon.setOnClickListener { onLocateClick(it) }
        binding.measurementText.setOnClickListener { onRefreshLocationClick(it) }
        binding.collectIcon.setOnClickListener { onCollectClick(it) }
        binding.photographIcon.setOnClickListener { }
        // The prompt stays visible until the first accepted fix hides it.
        binding.measurementText.visibility = View.VISIBLE

        orientationHelper.setOrientationListener(object : OrientationHelper.OrientationListener {
            override fun onOrientationChanged(degrees: Float) {
                // Turns the marker opposite to the device heading, e.g. 90 degrees becomes 270;
                // readings before the first fix are ignored because the marker is still null.
                locationMarker?.setRotate(360 - degrees)
            }
        })
        // The client starts here only once PermissionUtils reports readiness; otherwise it first
        // starts from a locate button or a permission result.
        PermissionUtils.runIfLocationReady(::onLocationReadyCallback)
        showAltitudeTip()
    }

    private fun onLocationReadyCallback() {
        startLocationClient()
    }

    /**
     * Label inside the shared info window view; it stays null until the map first asks for the
     * window, and the safe calls skip any write made before then.
     */
    private var altitudeText: TextView? = null
    private var infoWindowView: View? = null

    /**
     * Inflates with no parent because the map, not a view group, hosts the window; it also caches
     * the altitude label for later writes.
     */
    private fun inflateInfoWindowView(): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.custom_info_window, null)
        altitudeText = view.findViewById(R.id.tvInfo)
        return view
    }

    /**
     * Creates and configures the client once per view, and later calls only start it again. The
     * first setup also installs the info window adapter and posts LocationPermissionAwardEvent,
     * which this fragment's own subscriber receives.
     */
    private fun startLocationClient() {
        try {
            if (locationClient == null) {
                locationClient = LocationClient(context)

                val option = LocationClientOption()
                locationClient!!.registerLocationListener(locationListener)
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
                option.scanSpan = Constant.LOCATION_INTERVAL
                option.coorType = "bd09ll"
                // With once-location set, each start() yields one fix, which is why
                // refreshLocation stops and starts the client to get a new one.
                option.setOnceLocation(true)
                option.setIsNeedAddress(true)
                option.setNeedDeviceDirect(true)
                locationClient!!.setLocOption(option)
                // Every marker shares one inflated view, so the text written to altitudeText
                // appears in whichever window is shown.
                baiduMap!!.setInfoWindowAdapter(object : InfoWindowAdapter {

                    override fun getInfoWindow(marker: Marker): InfoWindow? {
                        return InfoWindow(getInfoWindowView(marker), marker.position, 0)
                    }

                    override fun getInfoWindowView(marker: Marker): View {
                        if (infoWindowView == null) {
                            infoWindowView = inflateInfoWindowView()
                        }
                        return infoWindowView!!
                    }

                    override fun getInfoWindowViewYOffset(): Int {
                        return 0
                    }
                })
                EventBus.getDefault().post(LocationPermissionAwardEvent())
            }
            // Runs on every call, including when the client already existed.
            locationClient!!.start()
        } catch (e: Exception) {
            // Any setup failure is only printed, and the fragment carries on without location
            // updates.
            e.printStackTrace()
        }
    }

    /**
     * Received after the first client setup; the camera moves only if a fix has already set
     * location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun locationPermissionAwardEventBus(locationPermissionAwardEventBus: LocationPermissionAwardEvent?) {
        animateToCurrentLocation()
    }

    /**
     * Payment, login and logout all call refreshLocation: logged-in users get a fresh fix and the
     * rest see placeholder texts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySucceed(paySucceedEventBus: PaySucceedEventBus) {
        refreshLocation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSucceedEvent(loginSucceedEvent: LoginSucceedEvent?) {
        refreshLocation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitLoginEvent(exitLoginEvent: ExitLoginEvent?) {
        refreshLocation()
    }

    private fun initMap(bundle: Bundle?) {
        // The map view gets onCreate with the saved bundle before anything else uses it.
        binding.mapView.onCreate(activity, bundle)
        baiduMap = binding.mapView.map
        baiduMap!!.uiSettings
        binding.mapView.showZoomControls(false)
        binding.mapView.showScaleControl(false)
        // The map starts in satellite mode with the third drawer row highlighted.
        updateMapModeTabs(2)
        // The child at index 1 is hidden only if it is an ImageView or ZoomControls; any other
        // view there is left alone.
        val child = binding.mapView.getChildAt(1)
        if (child is ImageView || child is ZoomControls) {
            child.visibility = View.INVISIBLE
        }
        baiduMap!!.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(p0: MapStatus?) {}

            override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {}

            // Zooming past Constant.MAX_ZOOM without the altitude-measurement feature snaps back
            // to Constant.RESET_ZOOM and offers VIP, while a zoom equal to MAX_ZOOM is allowed.
            override fun onMapStatusChangeFinish(mapStatus: MapStatus) {
                if (mapStatus.zoom <= Constant.MAX_ZOOM) {
                    return
                }
                if (ConfigManager.canUseFeature(FeatureEnum.ALTITUDE_MEASUREMENT)) {
                    return
                }
                baiduMap!!.animateMapStatus(MapStatusUpdateFactory.zoomTo(Constant.RESET_ZOOM))
                showZoomVipDialog()
            }

            override fun onMapStatusChange(p0: MapStatus?) {}
        })
    }

    /**
     * Modes 0, 1 and 2 match the drawer's three rows: 0 gives a flat normal map, 1 tilts the
     * camera by -45 degrees without changing the map type, and 2 switches to satellite; any other
     * value does nothing.
     */
    private fun updateMapModeTabs(mode: Int) {
        if (mode == 0) {
            binding.navLayout.mapTypeSelected2.visibility = View.GONE
            binding.navLayout.mapTypeSelected3.visibility = View.GONE
            binding.navLayout.mapTypeSelected1.visibility = View.VISIBLE
            binding.navLayout.mapTypeText2.setTextColor(resources.getColor(R.color.text_color))
            binding.navLayout.mapTypeText3.setTextColor(resources.getColor(R.color.text_color))
            binding.navLayout.mapTypeText1.setTextColor(resources.getColor(R.color.colorTheme))
            // Resets rotation and tilt, so mode 0 always ends flat and north-up.
            baiduMap!!.animateMapStatus(
                MapStatusUpdateFactory.newMapStatus(
                    MapStatus.Builder().rotate(0f).overlook(0f).build()
                )
            )
            baiduMap!!.setMapType(BaiduMap.MAP_TYPE_NORMAL)
        } else if (mode == 1) {
            binding.navLayout.mapTypeSelected1.visibility = View.GONE
            binding.navLayout.mapTypeSelected2.visibility = View.VISIBLE
            binding.navLayout.mapTypeText1.setTextColor(resources.getColor(R.color.text_color))
            binding.navLayout.mapTypeText2.setTextColor(resources.getColor(R.color.colorTheme))
            baiduMap!!.animateMapStatus(
                MapStatusUpdateFactory.newMapStatus(
                    MapStatus.Builder().rotate(0f).overlook(-45f).build()
                )
            )
        } else if (mode == 2) {
            binding.navLayout.mapTypeSelected1.visibility = View.GONE
            binding.navLayout.mapTypeSelected3.visibility = View.VISIBLE
            binding.navLayout.mapTypeText1.setTextColor(resources.getColor(R.color.text_color))
            binding.navLayout.mapTypeText3.setTextColor(resources.getColor(R.color.colorTheme))
            baiduMap!!.setMapType(BaiduMap.MAP_TYPE_SATELLITE)
        }
    }

    /**
     * Reuses a known altitude instead of querying; otherwise it starts at most one asynchronous
     * lookup by longitude, latitude and address, and the answer arrives in onAltitudeResult.
     */
    private fun queryAltitude(address: String) {
        if (altitude != 0) {
            locationMarker?.showInfoWindow()
            altitudeText?.text = "当前海拔 :${altitude}米"
            return
        }
        if (!altitudeQueried) {
            // The listener sets location just before calling this, so it is non-null here.
            HeightLookup.lookupAsync(
                activity,
                location!!.longitude,
                location!!.latitude,
                address
            ) { height: Int -> onAltitudeResult(height) }
        }
    }

    private fun onAltitudeResult(height: Int) {
        altitudeQueried = true
        // -1000 means the altitude could not be obtained on this device
        if (height == -1000) {
            // The failure dialog appears only the first time, because its flag is stored through
            // SpUtils and later failures stay silent.
            val isTip: Boolean = SpUtils.get("IsShowAltitudeTip", false) as Boolean
            if (!isTip) {
                SpUtils.put("IsShowAltitudeTip", true)
                CommonDialog.CommonDialogBuilder(
                    context,
                    "温馨提示",
                    "当前设备无对应传感器，无法获取海拔高度！",
                    "我知道了"
                )
                    .show(false)
            }
        } else {
            // Later fixes overwrite altitude with the fix's own value; if that is 0, queryAltitude
            // does not look it up again because altitudeQueried is set.
            altitude = height
            altitudeText?.text = "当前海拔 :${altitude}米"
            locationMarker?.showInfoWindow()
        }
    }

    /**
     * Shows the outdoor hint once: the flag defaults to true and is cleared before the dialog
     * opens, so later views skip it.
     */
    private fun showAltitudeTip() {
        val isTip: Boolean = SpUtils.get("IS_ALTITUDE_TIP", true) as Boolean
        if (!isTip) {
            return
        }
        SpUtils.put("IS_ALTITUDE_TIP", false)
        CommonDialog.CommonDialogBuilder(
            context,
            "海拔提示",
            "当前位置海拔需在室外才能获取，查看海拔请在室外查看！",
            "我知道了"
        )
            .show(false)
    }

    /**
     * The positive button opens PayActivity and the negative one only closes the dialog; the
     * result of a payment comes back through paySucceed.
     */
    private fun showZoomVipDialog() {
        CommonDialog.CommonDialogBuilder(
            context,
            "温馨提示",
            "想要继续放大，请购买VIP会员",
            "去购买"
        ).setNegativeText("取消")
            .setPositiveListener(object : CommonDialog.DialogClickListener {
                override fun oneClick() {
                    val context = requireActivity()
                    context.startActivity(
                        Intent(context, PayActivity::class.java)
                            .apply {
                                if(context is Service) {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                            }

                    )
                }

                override fun twoClick() {
                }
            })
            .show(false)
    }

    /**
     * Wires the drawer rows; both toggles read their state back after changing it, so the check
     * icons match the map.
     */
    private fun initNavLayout() {
        binding.drawerLayout.setScrimColor(Color.parseColor("#4c000000"))
        val layoutParams = binding.navLayout.root.layoutParams
        // The drawer takes 80% of the screen width.
        layoutParams.width = (ScreenUtils.getScreenWidth(context) * 0.80).toInt()
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.navLayout.root.setLayoutParams(layoutParams)
        binding.navLayout.closeIcon.setOnClickListener { toggleDrawer() }
        binding.navLayout.mapType1Layout.setOnClickListener { this.updateMapModeTabs(0) }
        binding.navLayout.mapType2Layout.setOnClickListener { this.updateMapModeTabs(1) }
        binding.navLayout.mapType3Layout.setOnClickListener { this.updateMapModeTabs(2) }
        binding.navLayout.trafficIcon.setImageResource(
            if (trafficEnabled) R.drawable.check_on_icon else R.drawable.check_off_icon
        )
        binding.navLayout.trafficLayout.setOnClickListener {
            trafficEnabled = !trafficEnabled
            baiduMap!!.setTrafficEnabled(trafficEnabled)
            binding.navLayout.trafficIcon.setImageResource(
                if (trafficEnabled) R.drawable.check_on_icon else R.drawable.check_off_icon
            )
        }
        // The rotation row keeps no field of its own: its icon always comes from the map's UI
        // settings.
        val imageView = binding.navLayout.rotationIcon
        imageView.setImageResource(
            if (!baiduMap!!.uiSettings.isRotateGesturesEnabled) R.drawable.check_off_icon else R.drawable.check_on_icon
        )
        binding.navLayout.rotationLayout.setOnClickListener { 
            baiduMap!!.uiSettings.setRotateGesturesEnabled( !baiduMap!!.uiSettings.isRotateGesturesEnabled )
            imageView.setImageResource(
                if (baiduMap!!.uiSettings.isRotateGesturesEnabled) R.drawable.check_on_icon else R.drawable.check_off_icon
            )
        }
    }

    /**
     * When there is no pressure sensor, sensorManager is left null, and registerSensor and
     * unregisterSensor then skip the pressure listener.
     */
    private fun initSensor() {
        sensorManager = requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        pressureSensor = sensorManager!!.getDefaultSensor(Sensor.TYPE_PRESSURE)
        if (sensorManager == null || pressureSensor == null) {
            sensorManager = null
        }
    }

    /**
     * Closes only when the drawer is visible and not locked open; otherwise it opens unless locked
     * closed. E.g. a visible drawer with LOCK_MODE_LOCKED_OPEN falls to the open branch.
     */
    private fun toggleDrawer() {
        val lockMode: Int = binding.drawerLayout.getDrawerLockMode(GravityCompat.START)

        if (binding.drawerLayout.isDrawerVisible(GravityCompat.START) &&
            lockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else if (lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    /**
     * Belongs to the fragment instance, so once cleared it stays false across view recreation.
     */
    private var firstLocate = true

    private fun onZoomInClick(zoomIn: View?) {
        baiduMap!!.animateMapStatus(MapStatusUpdateFactory.zoomIn())
    }

    private fun onZoomOutClick(zoomOut: View?) {
        baiduMap!!.animateMapStatus(MapStatusUpdateFactory.zoomOut())
    }

    /**
     * The locate icon and the measurement prompt both go through LoginGuard.runIfLoggedIn before
     * animating.
     */
    private fun onLocateClick(locateButton: View?) {
        LoginGuard.runIfLoggedIn(requireContext()) { animateToCurrentLocation() }
    }

    /**
     * Asks for GPS through getLocation, which restarts the client, then moves to the stored
     * location; the new fix may not have arrived yet, so the camera goes to the previous position
     * when there is one.
     */
    private fun animateToCurrentLocation() {
        getLocation(object : PermissionUtils.PermissionCallbackAdapter() {
            override fun onGranted() {
                super.onGranted()
                if (baiduMap != null && location != null) {
                    baiduMap!!.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(location, 15f))
                }
            }
        })
    }

    /**
     * Keeps the callback so that, after request 9000, onActivityResult can call this again with
     * the same callback once GPS is on.
     */
    private fun getLocation(callback: PermissionUtils.PermissionCallback) {
        locationCallback = callback
        PermissionUtils.ensureGpsForFragment(this, object : PermissionUtils.PermissionCallback {
            override fun onGranted() {
                startLocationClient()
                callback.onGranted()
            }

            override fun onDenied() {
                callback.onDenied()
            }
        })
    }

    private fun onRefreshLocationClick(locationText: View?) {
        LoginGuard.runIfLoggedIn(requireContext()) { animateToCurrentLocation() }
    }

    private fun onSearchClick(searchLayout: View?) {
        val context = requireContext()
        context.startActivity(
            Intent(context, SearchAddressActivity::class.java)
                .apply {
                    if(context is Service) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
        )
    }

    private fun onCollectClick(collectIcon: View?) {
        val context = requireActivity()
        context.startActivity(
            Intent(context, CollectActivity::class.java)
                .apply {
                    if(context is Service) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
        )
    }

    /**
     * Request 9000 retries getLocation only when GPS is now enabled and a callback was stored;
     * request 9001 starts the client only when every location permission is held.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9000) {
            if (LocationUtils.isGpsEnabled(context) && locationCallback != null) {
                getLocation(locationCallback!!)
            }
        } else if (requestCode == 9001 && PermissionUtils.hasAllPermissions(
                context,
                PermissionUtils.LOCATION_PERMISSIONS
            )
        ) {
            startLocationClient()
        }
    }

    /**
     * Asks for all weather data at the point and passes only the real-time part to listener,
     * through onWeatherResult.
     */
    private fun fetchWeather(location: LatLng, listener: (WeatherSearchRealTime) -> Unit) {
        // A new WeatherSearch is created for every request and destroyed once it has answered.
        val weatherSearch: WeatherSearch = WeatherSearch.newInstance()
        weatherSearch.setWeatherSearchResultListener { result ->
            weatherSearch.destroy()
            onWeatherResult(listener, result)
        }
        weatherSearch.request(
            WeatherSearchOption().weatherDataType(WeatherDataType.WEATHER_DATA_TYPE_ALL)
                .location(location)
        )
    }

    /**
     * Calls listener only for NO_ERROR with real-time data; empty results and errors are only
     * logged, so weatherLoaded stays false and the next fix retries.
     */
    private fun onWeatherResult(listener: (WeatherSearchRealTime) -> Unit, searchResult: WeatherResult) {
        val error = searchResult.error
        if (error == SearchResult.ERRORNO.NO_ERROR) {
            if (searchResult.realTimeWeather != null) {
                listener(searchResult.realTimeWeather)
                return
            } else {
                LogUtils.log("查询天气没有搜索到相关数据")
                return
            }
        }
        LogUtils.log("查询添加失败：$error")
    }

    /**
     * Stops the heading and pressure updates; the pressure listener is removed only when
     * initSensor kept a sensor manager.
     */
    private fun unregisterSensor() {
        orientationHelper.stop()
        if (sensorManager != null) {
            sensorManager!!.unregisterListener(sensorListener)
        }
    }

    private fun registerSensor() {
        orientationHelper.start()
        if (sensorManager != null && pressureSensor != null) {
            sensorManager!!.registerListener(
                sensorListener,
                pressureSensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    /**
     * Logged in: clears the weather and pressure state and restarts the client for a fresh fix,
     * whose listener redraws everything. Logged out: shows the prompt and replaces every panel
     * text with dashes, leaving the map overlays as they are.
     */
    private fun refreshLocation() {
        if (ConfigManager.isLoggedIn()) {
            weatherLoaded = false
            // The pressure text may show its placeholder, so the next reading is shown even if unchanged.
            pressure = 0
            // Before the client exists there is nothing to restart; the next startLocationClient
            // call produces the fix.
            if (locationClient != null) {
                locationClient!!.stop()
                locationClient!!.start()
            }
            return
        }
        binding.measurementText.visibility = View.VISIBLE
        altitudeText?.text = "当前海拔 : - - 米"
        binding.accuracyText.text = "精度 - - 米"
        binding.locationAddressText.text = ""
        binding.latitudeText.text = " — —"
        binding.longitudeText.text = " — —"
        binding.airPressureText.text = " — —"
        binding.temperatureText.text = " — —"
        binding.windDirectionText.text = " — —"
        binding.cityText.text = " — —"
    }

    override fun onPause() {
        super.onPause()
        // Sensors are released as the fragment pauses, so no heading or pressure callbacks run
        // while it is in the background.
        unregisterSensor()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        registerSensor()
        binding.mapView.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map view belongs to the view binding, so it is destroyed with the view rather than
        // the fragment. The location client goes with it; a new view creates a new one.
        binding.mapView.onDestroy()
        // The listener is removed before stop, so this client can no longer call it once the view
        // is gone.
        locationClient?.unRegisterLocationListener(locationListener)
        locationClient?.stop()
        locationClient = null
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // The map view's state goes into the same bundle that initMap later passes to
        // mapView.onCreate.
        binding.mapView.onSaveInstanceState(bundle)
    }
}
