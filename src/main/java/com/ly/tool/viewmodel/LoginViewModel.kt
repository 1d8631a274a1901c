/*
 * Runs account requests in viewModelScope through ApiClient.call, setting the inherited loading
 * flag true before each one and false after it. Successful logins store the token with
 * ConfigManager and reload features. Registration chains into login, and account deletion logs out
 * locally. Results go to separate LiveData streams after loading is cleared.
 */
package com.ly.tool.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ly.tool.base.BaseViewModel
import com.ly.tool.net.ApiClient
import com.ly.tool.net.ApiResponse
import com.ly.tool.net.DataResponse
import com.ly.tool.net.common.dto.DeleteUserBySelfDto
import com.ly.tool.net.common.dto.RegisterUserDto
import com.ly.tool.net.common.vo.LoginVO
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.DeviceUtils
import event.LoginSucceedEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 登录、游客登录、注册与注销。每次请求的结果（失败和网络错误也是）都会发给观察者。
 */
class LoginViewModel : BaseViewModel() {

    private val loginResult = MutableLiveData<ApiResponse>()
    private val userResult = MutableLiveData<DataResponse<LoginVO>>()
    private val deleteAccountResult = MutableLiveData<ApiResponse>()

    /** 账号登录（及注册）的结果 */
    fun loginResult(): LiveData<ApiResponse> = loginResult

    /** 游客登录的结果 */
    fun userResult(): LiveData<DataResponse<LoginVO>> = userResult

    fun deleteAccountResult(): LiveData<ApiResponse> = deleteAccountResult

    /**
     * Every request body carries the current device id from DeviceUtils, which must already be
     * initialised.
     */
    private fun userDto(name: String?, password: String?) = RegisterUserDto().apply {
        userName = name
        this.password = password
        deviceId = DeviceUtils.getDeviceId()
    }

    /**
     * @param remember 是否保存密码供下次自动登录
     */
    fun login(name: String?, password: String?, remember: Boolean) {
        viewModelScope.launch {
            loading.value = true
            val response = ApiClient.call<DataResponse<LoginVO>> { login(userDto(name, password), it) }
            // Configs are reloaded after every login attempt, whether or not it succeeded.
            ConfigManager.loadConfigs()
            if (response.success()) {
                // The server's user name wins over the typed one. The password is saved only when
                // remember is true; otherwise null is stored.
                ConfigManager.saveUser(response.data.userName ?: name, if (remember) password else null, response.data.token)
                ConfigManager.loadFeatures()
                // Only named-account logins post LoginSucceedEvent; guestLogin does not.
                EventBus.getDefault().post(LoginSucceedEvent())
            }
            loading.value = false
            loginResult.value = response
        }
    }

    fun guestLogin() {
        viewModelScope.launch {
            loading.value = true
            val response = ApiClient.call<DataResponse<LoginVO>> { registerLogin(userDto(null, null), it) }
            ConfigManager.loadConfigs()
            if (response.success()) {
                // A guest keeps only a token, with no user name or password saved.
                ConfigManager.setToken(response.data.token)
                ConfigManager.loadFeatures()
            }
            loading.value = false
            userResult.value = response
        }
    }

    /**
     * 注册成功后直接登录
     */
    fun register(name: String, password: String) {
        viewModelScope.launch {
            loading.value = true
            val response = ApiClient.call<ApiResponse> { register(userDto(name, password), it) }
            // loading is cleared here because login sets it true again for its own request.
            loading.value = false
            if (response.success()) {
                // On success, observers get the result through loginResult from the nested login,
                // not from this call.
                login(name, password, true)
            } else {
                loginResult.value = response
            }
        }
    }

    /**
     * 注销账号（服务器核对密码），成功后本地退出登录
     */
    fun deleteAccount(password: String) {
        viewModelScope.launch {
            loading.value = true
            val response = ApiClient.call<ApiResponse> {
                deleteUserBySelf(DeleteUserBySelfDto().apply { this.password = password }, it)
            }
            loading.value = false
            if (response.success()) {
                ConfigManager.logout()
            } else {
                // A failure such as a wrong password is also shown through the shared message
                // stream; deleteAccountResult gets the response either way.
                message.value = response.msg
            }
            deleteAccountResult.value = response
        }
    }
}
