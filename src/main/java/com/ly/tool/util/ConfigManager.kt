/*
 * Keeps server configs, the login account and token, and purchased feature names in one
 * SharedPreferences file; init must open that file before any other call. loadConfigs and
 * loadFeatures fetch through ApiClient and save only successful results. The getters read these
 * saved copies, so they reflect the last successful load.
 */
package com.ly.tool.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.constants.SysConfigEnum
import com.ly.tool.net.ApiClient
import com.ly.tool.net.ApiResponse
import com.ly.tool.net.BaseDto
import com.ly.tool.net.DataResponse
import com.ly.tool.net.common.vo.UserFeatureVO

/**
 * 服务器配置、登录用户与已购买功能，保存在 SharedPreferences 中
 */
object ConfigManager {

    private lateinit var sp: SharedPreferences
    private val gson = Gson()

    class UserPassword(val userName: String?, val password: String?)

    @JvmStatic
    fun init(context: Context) {
        sp = context.getSharedPreferences("config_manager", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getInstance(): ConfigManager = this

    fun getConfig(key: String, def: String): String {
        // Parses the whole saved JSON map on every call; a missing key returns def.
        val configs: Map<String, String> = gson.fromJson(
            sp.getString("configs", "{}"), object : TypeToken<Map<String, String>>() {}.type
        )
        return configs[key] ?: def
    }

    /**
     * A missing or non-numeric value becomes 0; for example, "30" gives 30 and "abc" gives 0.
     */
    fun getIntConfig(config: SysConfigEnum): Int = getConfig(config.name, "0").toIntOrNull() ?: 0

    /**
     * 从服务器读取配置项并缓存
     */
    suspend fun loadConfigs() {
        val response = ApiClient.call<DataResponse<Map<String, String>>> { configs(BaseDto(), it) }
        // A failed or empty response leaves the previous configs in place.
        if (response.success() && response.data != null) {
            sp.edit().putString("configs", gson.toJson(response.data)).apply()
        }
    }

    /**
     * 从服务器刷新当前用户已购买的功能；失败时保留原有记录
     */
    suspend fun loadFeatures(): ApiResponse {
        val response = ApiClient.call<DataResponse<List<UserFeatureVO>>> { userFeatures(BaseDto(), it) }
        if (response.success()) {
            // Stored as a set of names, so duplicates collapse and a successful empty list clears
            // all features.
            val features = response.data.orEmpty().map { it.feature }.toSet()
            sp.edit().putStringSet("features", features).apply()
        }
        return response
    }

    /**
     * 已购买该功能
     */
    fun hasFeature(feature: FeatureEnum): Boolean =
        sp.getStringSet("features", emptySet())!!.contains(feature.name)

    /**
     * 已购买，或仍在免费体验时间内（自首次使用 USE_TIME 起 FREE_MINUTES 分钟）
     */
    fun canUseFeature(feature: FeatureEnum): Boolean {
        val start = SpUtils.get("USE_TIME", 0L) as Long
        // The trial window is half-open: with FREE_MINUTES 30 it runs from start up to start plus
        // 1,800,000 ms. Without a saved USE_TIME, start is 0 and the window is long past.
        return hasFeature(feature) ||
                System.currentTimeMillis() in start until start + getIntConfig(SysConfigEnum.FREE_MINUTES) * 60_000L
    }

    /**
     * True when any feature is stored, not just a particular one.
     */
    fun isMember(): Boolean = sp.getStringSet("features", emptySet())!!.isNotEmpty()

    fun getToken(): String = sp.getString("token", "")!!

    fun setToken(token: String?) {
        sp.edit().putString("token", token).apply()
    }

    /**
     * 保存登录的账号；password 为空时不改动已保存的密码
     */
    fun saveUser(userName: String?, password: String?, token: String?) {
        // A null userName or token is written as null, which removes that key.
        val editor = sp.edit().putString("userName", userName).putString("token", token)
        if (password != null) {
            editor.putString("password", password)
        }
        editor.apply()
    }

    fun getUserPassword(): UserPassword =
        UserPassword(sp.getString("userName", null), sp.getString("password", null))

    fun getUsername(): String? = sp.getString("userName", null)

    /**
     * 已登录具名账号（游客登录不算）
     */
    fun isLoggedIn(): Boolean = !getUsername().isNullOrEmpty()

    fun logout() {
        // Also clears features, so hasFeature and isMember return false until the next successful
        // load.
        sp.edit().remove("userName").remove("password").remove("token").remove("features").apply()
    }
}
