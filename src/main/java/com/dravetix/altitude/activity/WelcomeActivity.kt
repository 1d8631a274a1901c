/*
 * Runs the launch screen. Once the user has agreed to the protocol, it initializes the application
 * and SDK, shows a splash ad if enabled, and then logs in with stored credentials or as a guest.
 * Login can be triggered by the ad closing, repeated ad failures, a ten-second fallback timer,
 * returning after an ad click, or splash being disabled. The loginStarted flag lets only the first
 * of these send a request. Login results come back through the observers set up in createObserver,
 * which open MainActivity and finish this screen.
 */
package com.dravetix.altitude.activity

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ly.tool.base.BaseActivity
import com.ly.tool.dialog.CommonDialog
import com.ly.tool.dialog.ProtocolDialog
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.SpUtils
import com.ly.tool.viewmodel.LoginViewModel
import com.dravetix.altitude.base.BaseApplication
import com.dravetix.altitude.databinding.ActivityWelcomeBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ad.AdControl
import sdk.SdkHelper
import adcallback.AdListener
import java.util.concurrent.TimeUnit

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {
    private val splashAd = AdControl()
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Holds the ten-second fallback timer, and is null when no timer is running or after
     * disposeTimer has cleared it.
     */
    private var countdownDisposable: Disposable? = null
    private var retryCount = 0

    /**
     * 记录广告是否被点击
     */
    private var adClicked = false
    /**
     * Set on the first autoLogin call so later triggers return early, and never reset, so at most
     * one login request is sent per screen.
     */
    private var loginStarted = false
    /**
     * Takes one whole-second value for its single %d, filled in by onCountdown.
     */
    private val skipFormat = "\u70b9\u51fb\u8df3\u8fc7 %d"

    private val adListener: AdListener = object : AdListener {
        override fun onAdClosed() {
            // A click takes the user out of the app, so login is left to onResume instead of
            // starting when the ad closes.
            if (!adClicked) {
                autoLogin()
            }
        }

        override fun onAdFailed(msg: String) {
            hideProgress()
            // Because the check below is "greater than 3", failures one to three each retry
            // showSplash with this same listener, and the fourth failure goes to login.
            retryCount++

            if (retryCount > 3) {
                autoLogin()
            } else {
                splashAd.showSplash(this@WelcomeActivity, binding.adsRl, null, this)
            }
        }

        override fun onAdSkip() {
            hideProgress()
            binding.skipView.visibility = View.GONE
            disposeTimer()
        }

        override fun onCountdown(countdown: Long) {
            // The countdown arrives in milliseconds and is rounded to whole seconds, so 4600
            // becomes 4.6 and then 5.
            binding.skipView.text = String.format(
                skipFormat,
                Math.round(countdown / 1000f)
            )
        }

        override fun onAdClick() {
            Log.i("RSplashActivity", "onAdClick")
            adClicked = true
        }
    }

    override fun createObserver() {
        useRequest(loginViewModel)
        // Both password login and guest login lead to the main screen, and neither result value is
        // inspected here.
        loginViewModel.loginResult().observe(this) { nRespond ->
            jumpToMain()
        }
        loginViewModel.userResult().observe(this) { userBean ->
            jumpToMain()
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.tvName.text = PublicUtil.getAppName()
        checkProtocol()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // The timer starts before any initialization, so login still begins within ten seconds if
        // SDK setup or the ad stalls.
        startCountdown()
        lifecycleScope.launch(Dispatchers.Main) {
            BaseApplication.init(applicationContext)
            // SDK setup runs off the main thread, and the coroutine returns to Main before it
            // touches views or shows the ad.
            withContext(Dispatchers.IO) {
                initSdk()
            }

            if (SdkHelper.isSplashEnabled()) {
                splashAd.showSplash(this@WelcomeActivity, binding.adsRl, null, adListener)
            } else {
                hideProgress()
                autoLogin()
            }
        }
    }

    /**
     * 协议确认
     */
    private fun checkProtocol() {
        // The agreement is stored, so the dialog appears only until the user first agrees.
        val isAgree = SpUtils.get("IS_PROTOCOL_AGREE", false) as Boolean
        if (!isAgree) {
            ProtocolDialog(this)
                .setClickListener(object : ProtocolDialog.ClickListener {
                    override fun onAgree() {
                        SpUtils.put("IS_PROTOCOL_AGREE", true)
                        initData()
                    }

                    override fun onDisagree() {
                        showExitDialog()
                    }
                })
                .show()
        } else {
            initData()
        }
    }

    private fun jumpToMain() {
        val intent = Intent(this@WelcomeActivity, MainActivity::class.java).apply {
            if ((this@WelcomeActivity as Any) is Service) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
        startActivity(intent)
        finish()
    }

    private fun autoLogin() {
        if (loginStarted) {
            return
        }
        loginStarted = true
        // TextUtils.isEmpty treats null as empty, so a missing user name or password falls back to
        // guest login.
        if (!TextUtils.isEmpty(ConfigManager.getUserPassword().userName) && !TextUtils.isEmpty(
                ConfigManager
                    .getUserPassword().password
            )
        ) {
            loginViewModel.login(
                ConfigManager.getUserPassword().userName, ConfigManager
                    .getUserPassword().password, false
            )
        } else {
            loginViewModel.guestLogin()
        }
    }

    /**
     * 显示app退出窗口
     */
    private fun showExitDialog() {
        CommonDialog.CommonDialogBuilder(context, "退出提示", "拒绝则表示你不同意\n且，退出APP？", "退出")
            .withButtons()
            .setNegativeText("返回")
            .setPositiveListener(object : CommonDialog.DialogClickListener {
                override fun oneClick() {
                    finish()
                }

                override fun twoClick() {
                    // The stored flag is still false here, so this call shows the protocol dialog
                    // again.
                    checkProtocol()
                }
            })
            .show(false)
    }

    private fun disposeTimer() {
        countdownDisposable?.let {
            it.dispose()
            countdownDisposable = null
        }
    }

    private fun startCountdown() {
        countdownDisposable = Observable.timer(10, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The reference is cleared first, then login runs on the main thread.
                disposeTimer()
                autoLogin()
            }
    }

    private fun initSdk() {
        SdkHelper.init(applicationContext, "altitude")
    }

    override fun onDestroy() {
        // Disposing the timer here stops its callback from calling autoLogin after the screen is
        // gone.
        splashAd.destroy()
        disposeTimer()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This handles the user coming back from a clicked ad, since onAdClosed skipped login in
        // that case.
        if (adClicked) {
            autoLogin()
        }
    }
}
