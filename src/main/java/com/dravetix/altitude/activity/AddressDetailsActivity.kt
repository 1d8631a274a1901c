/*
 * Shows one point of interest on a Baidu map and works out its altitude. The PoiInfo comes from
 * the intent and becomes a centred marker, address and coordinate labels, and a combined address
 * string. That string is the key for the saved-places table. The `altitude` field uses -1000 to
 * mean "no value yet". It is filled from a saved record, from a login-gated query, or left as is,
 * and then drives the marker's info window and what gets saved. A side drawer switches map mode,
 * traffic and rotation gestures. Login events re-trigger the altitude display, and the MapView
 * gets the activity's lifecycle calls.
 */
package com.dravetix.altitude.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ZoomControls

import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.InfoWindowAdapter
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdate
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.hbgdcx.xly.R
import com.ly.tool.util.ConfigManager
import com.ly.tool.ext.LoginGuard
import com.ly.tool.ext.runIfLoggedIn
import com.ly.tool.ext.showToast
import com.ly.tool.util.DisplayUtils
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.ScreenUtils
import com.dravetix.altitude.base.BaseAdActivity
import com.dravetix.altitude.database.DatabaseSingle
import com.dravetix.altitude.database.entity.CollectAddressBean
import com.dravetix.altitude.databinding.ActivityAddressDetailsBinding

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import dialog.ShareDialog

import elevation.queryAltitude

import event.LoginSucceedEvent

import mapinfo.MapNo

class AddressDetailsActivity : BaseAdActivity<ActivityAddressDetailsBinding>() {
    private var baiduMap: BaiduMap? = null
    /**
     * Built once from the PoiInfo in init; used to centre the map and passed to the share dialog.
     */
    private var location: LatLng? = null
    private var poiInfo: PoiInfo? = null
    private var trafficEnabled = false
    private var infoWindowView: View? = null
    private var altitudeMarker: Marker? = null

    /**
     * Built by fillPoiInfo before any database lookup; onCollectClick later uses the same string
     * as the lookup key.
     */
    private var fullAddress = ""
    private var locationName = ""
    /**
     * -1000 marks "not known"; showAltitude tests for it to decide between showing a value and
     * starting a query.
     */
    private var altitude = -1000

    override fun init(savedInstanceState: Bundle?) {
        // The "poi" extra must be non-null, because the `!!` on the next line throws otherwise;
        // Launcher.startActivity writes this key.
        poiInfo = intent.getParcelableExtra("poi")
        location = LatLng(poiInfo!!.location.latitude, poiInfo!!.location.longitude)

        // Must run before addLocationMarker and initDrawer, since both read baiduMap through `!!`,
        // and only initMapView assigns it.
        initMapView(savedInstanceState)
        addLocationMarker(location!!)
        initDrawer()
        fillPoiInfo()

        binding.tvMapNo.text = MapNo.getMapNo(context)
        binding.ivReturn.setOnClickListener(::onBackClick)
        binding.ivRoute.setOnClickListener(::onShareClick)
        binding.ivMapAdd.setOnClickListener(::onZoomInClick)
        binding.ivMapMin.setOnClickListener(::onZoomOutClick)
        binding.ivMapType.setOnClickListener(::onMenuIconClick)
        binding.ivCollect.setOnClickListener(::onCollectClick)
        // The pay label shows only while logged out; loginSucceedEvent re-evaluates it after a
        // login.
        binding.tvPay.visibility = if (ConfigManager.isLoggedIn()) View.GONE else View.VISIBLE
        binding.tvPay.setOnClickListener(::onLoginClick)
    }

    private fun initDrawer() {
        binding.drawerLayout.setScrimColor(Color.parseColor("#4c000000"))
        // 侧滑菜单
        val params: ViewGroup.LayoutParams = binding.navLayout.root.layoutParams
        // Drawer width is 80% of the screen width, truncated to whole pixels; for example, 1080 px
        // gives 864 px.
        params.width = (ScreenUtils.getScreenWidth(context) * 0.8).toInt()
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.navLayout.root.layoutParams = params
        // 切换按钮点击 ->
        binding.navLayout.closeIcon.setOnClickListener(::onDrawerButtonClick)
        // 切换了普通地图 ->
        binding.navLayout.mapType1Layout.setOnClickListener(::onNormalModeClick)
        // 显示了3D地图 ->
        binding.navLayout.mapType2Layout.setOnClickListener(::on3DModeClick)
        // 显示了卫星地图 ->
        binding.navLayout.mapType3Layout.setOnClickListener(::onSatelliteModeClick)
        // 显示实时交通 ->
        binding.navLayout.trafficIcon.setImageResource(if (trafficEnabled) R.drawable.check_on_icon else R.drawable.check_off_icon)
        binding.navLayout.trafficLayout.setOnClickListener(::onTrafficToggleClick)
        // 旋转手势 ->
        binding.navLayout.rotationIcon.setImageResource(if (!baiduMap!!.uiSettings.isRotateGesturesEnabled) R.drawable.check_off_icon else R.drawable.check_on_icon)
        binding.navLayout.rotationLayout.setOnClickListener(::onCompassClick)
    }

    private fun onSatelliteModeClick(v: View) {
        setMapMode(2)
    }

    private fun onTrafficToggleClick(v: View) {
        // The field starts false, so the drawer first shows traffic as off, and each tap flips
        // both the field and the map layer.
        trafficEnabled = !trafficEnabled
        baiduMap!!.setTrafficEnabled(trafficEnabled)
        binding.navLayout.trafficIcon.setImageResource(if (trafficEnabled) R.drawable.check_on_icon else R.drawable.check_off_icon)
    }

    private fun onCompassClick(v: View) {
        // After flipping, the icon is chosen by reading the setting back from the map, so it shows
        // the state the map actually holds.
        baiduMap!!.uiSettings.isRotateGesturesEnabled = !baiduMap!!.uiSettings.isRotateGesturesEnabled
        binding.navLayout.rotationIcon.setImageResource(if (baiduMap!!.uiSettings.isRotateGesturesEnabled) R.drawable.check_on_icon else R.drawable.check_off_icon)
    }

    private fun onDrawerButtonClick(v: View) {
        toggleDrawer()
    }

    private fun onNormalModeClick(v: View) {
        setMapMode(0)
    }

    private fun on3DModeClick(v: View) {
        setMapMode(1)
    }

    private fun toggleDrawer() {
        // A visible drawer is closed unless it is locked open; otherwise it is opened unless
        // locked closed, so both lock modes leave it where it is.
        val lockMode = binding.drawerLayout.getDrawerLockMode(Gravity.START)
        if (binding.drawerLayout.isDrawerVisible(Gravity.START) &&
            lockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN
        ) {
            binding.drawerLayout.closeDrawer(Gravity.START)
        } else if (lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            binding.drawerLayout.openDrawer(Gravity.START)
        }
    }

    private fun initMapView(savedInstanceState: Bundle?) {
        binding.mMapView.onCreate(this, savedInstanceState)
        // The map object is fetched only once and kept for every later call.
        if (baiduMap == null) {
            baiduMap = binding.mMapView.map
        }
        baiduMap!!.uiSettings // 地图控件 ->
        binding.mMapView.showZoomControls(false) // 缩放按钮 ->
        binding.mMapView.showScaleControl(false) // 比例尺 ->
        // Only the child at index 1 is checked, and it is hidden only when it is an ImageView or
        // ZoomControls.
        val child = binding.mMapView.getChildAt(1)
        if (child is ImageView || child is ZoomControls) { // 隐藏百度logo
            child.visibility = View.INVISIBLE
        }
        // The map starts in satellite mode, which also marks the satellite row as selected in the
        // drawer.
        setMapMode(2)
    }

    private fun setMapMode(mode: Int) {
        // Mode 0 resets rotation and tilt and sets the normal type, and mode 2 sets the satellite
        // type. Mode 1 only tilts the camera to -45 and keeps the current map type, so going from
        // satellite to mode 1 gives tilted satellite imagery. Any other value changes nothing.
        when (mode) {
            0 -> { // 普通地图
                binding.navLayout.mapTypeSelected2.visibility = View.GONE
                binding.navLayout.mapTypeSelected3.visibility = View.GONE
                binding.navLayout.mapTypeSelected1.visibility = View.VISIBLE
                binding.navLayout.mapTypeText2.setTextColor(resources.getColor(R.color.text_color))
                binding.navLayout.mapTypeText3.setTextColor(resources.getColor(R.color.text_color))
                binding.navLayout.mapTypeText1.setTextColor(resources.getColor(R.color.colorTheme))
                baiduMap!!.animateMapStatus(
                    MapStatusUpdateFactory
                        .newMapStatus(
                            MapStatus.Builder()
                                .rotate(0f).overlook(0f).build()
                        )
                )
                baiduMap!!.mapType = BaiduMap.MAP_TYPE_NORMAL
            }
            1 -> { // 3D地图
                binding.navLayout.mapTypeSelected1.visibility = View.GONE
                binding.navLayout.mapTypeSelected2.visibility = View.VISIBLE
                binding.navLayout.mapTypeText1.setTextColor(resources.getColor(R.color.text_color))
                binding.navLayout.mapTypeText2.setTextColor(resources.getColor(R.color.colorTheme))
                baiduMap!!.animateMapStatus(
                    MapStatusUpdateFactory
                        .newMapStatus(
                            MapStatus.Builder()
                                .rotate(0f)
                                .overlook(-45f)
                                .build()
                        )
                )
            }
            2 -> { // 卫星地图
                binding.navLayout.mapTypeSelected1.visibility = View.GONE
                binding.navLayout.mapTypeSelected3.visibility = View.VISIBLE
                binding.navLayout.mapTypeText1.setTextColor(resources.getColor(R.color.text_color))
                binding.navLayout.mapTypeText3.setTextColor(resources.getColor(R.color.colorTheme))
                baiduMap!!.mapType = BaiduMap.MAP_TYPE_SATELLITE
            }
        }
    }

    private fun addLocationMarker(location: LatLng) {
        val markerOptions = MarkerOptions()
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_location_icon))
        markerOptions.position(location)
            .flat(true).xOffset(DisplayUtils.dp2px(-10f)).anchor(0.5f, 0.5f)
        // Kept so showAltitudeWindow can later open the info window on this marker.
        altitudeMarker = baiduMap!!.addOverlay(markerOptions) as Marker
        moveToLocation()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onShareClick(v: View) {
        ShareDialog(context).setLocation(location).show()
    }

    private fun onZoomInClick(v: View) {
        baiduMap!!.animateMapStatus(MapStatusUpdateFactory.zoomIn())
    }

    private fun onZoomOutClick(v: View) {
        baiduMap!!.animateMapStatus(MapStatusUpdateFactory.zoomOut())
    }

    private fun onMenuIconClick(v: View) {
        toggleDrawer()
    }

    private fun onCollectClick(v: View) {
        // Each tap toggles the saved state: an existing record for fullAddress is deleted;
        // otherwise a new one is inserted with the current `altitude`, which is still -1000 if no
        // value was found.
        lifecycleScope.launch {
            val collectAddressDao = DatabaseSingle.instance.db.collectAddressDao()
            val data = collectAddressDao.getInfoByAddress(fullAddress)
            if (data != null) {
                DatabaseSingle.instance.db.collectAddressDao().delete(arrayOf(data))
            } else {
                val collect = CollectAddressBean(
                    latitude = poiInfo!!.location.latitude,
                    longitude = poiInfo!!.location.longitude,
                    cityName = poiInfo!!.city,
                    adName = poiInfo!!.name,
                    snippet = poiInfo!!.address,
                    title = poiInfo!!.name,
                    address = fullAddress,
                    altitude = altitude
                )
                DatabaseSingle.instance.db.collectAddressDao().insert(collect)
            }
            // `data == null` means this tap inserted a record, so the icon turns checked and the
            // "saved" toast is shown; the reverse case shows the removed state.
            setCollectIcon(data == null)
            showToast(this@AddressDetailsActivity, if (data == null) "已保存地点" else "已取消保存地点")
        }
    }

    /**
     * Appends the city, name and address parts to the two strings; fullAddress must come out the
     * same on every visit for the saved-place lookup to match.
     */
    private fun fillPoiInfo() {
        if (poiInfo!!.city != null) {
            locationName += poiInfo!!.city
            fullAddress += poiInfo!!.city
        }
        if (poiInfo!!.name != null) {
            locationName += poiInfo!!.name
            fullAddress += poiInfo!!.name
        }
        locationName += poiInfo!!.name
        fullAddress += poiInfo!!.address
        binding.tvAddress.text = poiInfo!!.name
        // Both coordinates go through PublicUtil's conversion before being shown as text.
        val latitude = PublicUtil.latLongitudeTransition(poiInfo!!.location.latitude)
        val longitude = PublicUtil.latLongitudeTransition(poiInfo!!.location.longitude)
        binding.tvLatitude.text = latitude
        binding.tvLongitude.text = longitude
        binding.tvCity.text = poiInfo!!.city
        // A saved record supplies its stored altitude, so showAltitude can display it without a
        // query; the icon reflects whether the place is saved.
        lifecycleScope.launch {
            val collectAddressDao = DatabaseSingle.instance.db.collectAddressDao()
            val data = collectAddressDao.getInfoByAddress(fullAddress)
            setCollectIcon(data != null)
            if (data != null) {
                altitude = data.altitude
            }
            showAltitude()
        }
    }

    private fun onLoginClick(v: View) {
        // showAltitude runs only inside the login guard's block.
        LoginGuard.runIfLoggedIn(this) {
            showAltitude()
        }
    }

    /**
     * Delivered on the main thread, so the view changes here need no thread switch; useEventBus
     * returns true for this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSucceedEvent(event: LoginSucceedEvent) {
        binding.tvPay.visibility = if (ConfigManager.isLoggedIn()) View.GONE else View.VISIBLE
        if (ConfigManager.isLoggedIn()) {
            showAltitude()
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    private fun showAltitude() {
        // A known value is shown at once and reveals the collect button; otherwise a query is
        // started.
        if (altitude != -1000) {
            showAltitudeWindow(altitude)
            binding.ivCollect.visibility = View.VISIBLE
        } else {
            fetchAltitude()
        }
    }

    private fun fetchAltitude() {
        // The query runs only when the login check passes. Its callback shows the info window only
        // for a real value, but it reveals the collect button either way, so a place can be saved
        // with -1000.
        runIfLoggedIn(this) {
            queryAltitude(
                this@AddressDetailsActivity,
                poiInfo!!.location.latitude,
                poiInfo!!.location.longitude,
                locationName
            ) { altitude ->
                if (altitude != -1000) {
                    showAltitudeWindow(altitude)
                }
                binding.ivCollect.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 显示海拔信息
     * @param altitude 海拔数据
     */
    private fun showAltitudeWindow(altitude: Int) {
        // Storing the value lets later showAltitude calls skip the query and lets onCollectClick
        // save it.
        this@AddressDetailsActivity.altitude = altitude
        setAltitudeInfoWindow(altitude.toString())
        // 显示
        altitudeMarker?.showInfoWindow()
    }

    private fun setAltitudeInfoWindow(altitude: String) {
        // A new adapter is installed on each call, capturing the latest altitude text. All
        // adapters share the single inflated infoWindowView.
        baiduMap!!.setInfoWindowAdapter(object: InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker?): InfoWindow {
                // The view is rendered into a bitmap and anchored at the marker's position with a
                // y offset of 0.
                val bitmapDescriptor: BitmapDescriptor = BitmapDescriptorFactory.fromView(getInfoWindowView(marker))
                val position = marker!!.position
                return InfoWindow(bitmapDescriptor, position, 0, null)
            }

            override fun getInfoWindowView(marker: Marker?): View {
                if (infoWindowView == null) {
                    infoWindowView = LayoutInflater.from(context).inflate(R.layout.custom_info_window, null)
                }
                // The text is rewritten on every call so the reused view always shows the captured
                // value, for example "当前海拔 :120米" for 120.
                infoWindowView!!.findViewById<TextView>(R.id.tvInfo).text = "当前海拔 :${altitude}米"
                return infoWindowView!!
            }

            override fun getInfoWindowViewYOffset(): Int = 0
        })
    }

    private fun moveToLocation() {
        // Without a map or a coordinate the camera stays put and only a toast is shown.
        if (baiduMap == null || location == null) {
            showToast(this, "未获取到地址经纬度")
        } else {
            // Centres on the point at zoom level 15 with an animation.
            val mapStatusUpdate: MapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(location, 15f)
            baiduMap!!.animateMapStatus(mapStatusUpdate)
        }
    }

    /**
     * 更改保存icon
     * @param isSave 是否保存
     */
    private fun setCollectIcon(isSave: Boolean): Unit =
        binding.ivCollect.setImageResource(if (isSave) R.drawable.collect_check_icon else R.drawable.collect_default_icon)

    companion object Launcher {
        // Stores the PoiInfo under "poi", the key that init reads back.
        fun startActivity(context: Context, info: PoiInfo?) {
            val intent = Intent(context, AddressDetailsActivity::class.java)
            intent.putExtra("poi", info)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The MapView receives the activity's destroy, resume, pause and save-state calls through
        // these overrides.
        binding.mMapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        binding.mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mMapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mMapView.onSaveInstanceState(outState)
    }

    /**
     * No observers are set up for this screen.
     */
    override fun createObserver() {

    }
}
