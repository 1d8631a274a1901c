/*
 * Application class that installs MultiDex first, stores itself as the process-wide instance and
 * then runs its AppInitializer modules in onCreate. The companion keeps the shared instance and
 * the last located address and city in plain static fields, which start as empty strings. Its init
 * entry point sets up Umeng analytics and then the Baidu map SDK. getInstance throws an
 * uninitialized-property error if it is called before onCreate has run.
 */
package com.dravetix.altitude.base

import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.multidex.MultiDex

import com.baidu.location.LocationClient
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.ly.tool.base.AppInitializer
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.PublicUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class BaseApplication : Application() {
    private val modules = arrayListOf<AppInitializer>().apply { add(AppInitializer()) }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex has to be installed in attachBaseContext, before classes from secondary dex
        // files are loaded.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before the modules run, so code they call can already use getInstance().
        app = this
        modules.forEach {
            it.init(this, this)
        }
    }

    companion object {
        private lateinit var app: BaseApplication
        private var locationAddress = ""
        private var locationCity = ""

        private fun readBaiduKey(): String = ConfigManager.getInstance().getConfig("mapvr_baidu_key", "")

        /**
         * The key from config is applied only when it is non-empty, and privacy consent is granted
         * before initialize. If any step throws, initialize is called once more without the
         * earlier steps being retried. The BD09LL coordinate type is set on both paths.
         */
        private fun initBaiduMap(context: Context) {
            try {
                val baiduKey = readBaiduKey()
                if (!TextUtils.isEmpty(baiduKey)) {
                    SDKInitializer.setApiKey(baiduKey)
                }
                LocationClient.setAgreePrivacy(true)
                SDKInitializer.setAgreePrivacy(context.applicationContext, true)
                SDKInitializer.initialize(context)
            } catch (e: Exception) {
                e.printStackTrace()
                SDKInitializer.initialize(context)
            }
            // 设置坐标类型
            SDKInitializer.setCoordType(CoordType.BD09LL)
        }

        private fun initUmeng(context: Context) {
            var channel = PublicUtil.metadata("UMENG_CHANNEL")
            // Only a channel of exactly "360" is rewritten, to "c360"; any other value is passed
            // through unchanged.
            if ("360" == channel) {
                channel = "c360"
            }
            UMConfigure.init(
                context,
                PublicUtil.metadata("UMENG_APPKEY"),
                channel,
                UMConfigure.DEVICE_TYPE_PHONE,
                null
            )
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            UMConfigure.setLogEnabled(false)
        }

        fun getLocationAddress(): String = locationAddress

        fun getLocationCity(): String = locationCity

        fun getInstance(): BaseApplication = app

        fun init(context: Context) {
            initUmeng(context)
            initBaiduMap(context)
        }

        fun setLocationAddress(locationAddress: String) {
            this.locationAddress = locationAddress
        }

        fun setLocationCity(locationCity: String) {
            this.locationCity = locationCity
        }
    }
}
