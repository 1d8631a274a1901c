/*
 * Holds one lazily built Retrofit service and a call helper that turns its suspend methods into
 * results that never throw, except on cancellation.
 */
package com.ly.tool.net

import com.ly.tool.net.common.ServiceApiKotlin
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.PublicUtil
import kotlinx.coroutines.CancellationException
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Retrofit 客户端：地址取自清单的 SERVER_URL，登录后的 token 放在请求头里
 */
object ApiClient {

    val api: ServiceApiKotlin by lazy {
        // The interceptor reads the token on every request, so a login or logout takes effect
        // without rebuilding the client.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("token", ConfigManager.getToken()).build())
        }.build()
        Retrofit.Builder()
            .baseUrl(PublicUtil.metadata("SERVER_URL")!!)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ServiceApiKotlin::class.java)
    }

    /**
     * 调用 ServiceApiKotlin 的挂起接口，例如 call<ApiResponse> { register(dto, it) }。
     * 网络或解析出错时返回 code 为 -1 的失败结果，不抛异常。
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T : ApiResponse> call(block: ServiceApiKotlin.(Continuation<T>) -> Any?): T = try {
        // Invokes the suspend method with this coroutine's continuation, returning either the
        // immediate result or the suspension marker.
        suspendCoroutineUninterceptedOrReturn { api.block(it) }
    } catch (e: CancellationException) {
        // Rethrown so cancellation still propagates instead of turning into a network error.
        throw e
    } catch (e: Exception) {
        DataResponse<Any>(-1, "网络错误，请稍后重试") as T
    }
}
