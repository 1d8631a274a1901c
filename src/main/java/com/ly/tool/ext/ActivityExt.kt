/*
 * Starts a lifecycle-bound coroutine that refreshes purchased features and reports whether
 * altitude measurement is owned. Otherwise onFail receives the server message, or a fixed notice
 * when the request succeeded.
 */
package com.ly.tool.ext

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.util.ConfigManager
import kotlinx.coroutines.launch

object ActivityExt {

    /**
     * 从服务器刷新已购买的功能，持有海拔测量功能时执行 onPaid，否则把原因交给 onFail
     */
    fun checkPayStatus(activity: FragmentActivity, onPaid: () -> Unit, onFail: ((String) -> Unit)?) {
        activity.lifecycleScope.launch {
            val response = ConfigManager.loadFeatures()
            // Checked against the stored set even when the refresh failed, so a purchase saved
            // earlier still counts.
            if (ConfigManager.hasFeature(FeatureEnum.ALTITUDE_MEASUREMENT)) {
                onPaid()
            } else {
                onFail?.invoke(if (response.success()) "未开通会员" else response.msg)
            }
        }
    }
}
