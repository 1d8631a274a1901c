/*
 * Settings screen that reflects the login and membership state held by ConfigManager in its views,
 * and routes taps to other screens or to account actions. updateUi is the one refresh point. It
 * runs from initView, after a successful account deletion, after logout, and when login or payment
 * success events arrive. Account deletion goes from a confirmation to a password prompt, then to
 * viewModel.deleteAccount, and returns through the deleteAccountResult observer. Logout is handled
 * locally through ConfigManager.logout. Both paths refresh the views before posting
 * ExitLoginEvent.
 */
package com.dravetix.altitude.fragment

import event.ExitLoginEvent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.hbgdcx.xly.R
import com.ly.tool.activity.LoginActivity
import com.ly.tool.activity.PayActivity
import com.ly.tool.activity.ProtocolActivity
import com.ly.tool.base.BaseFragment
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.dialog.CommonDialog
import com.ly.tool.dialog.PasswordDialog
import com.ly.tool.ext.applyIf
import com.ly.tool.ext.showToast
import com.ly.tool.net.ApiResponse
import com.ly.tool.net.eventbus.PaySucceedEventBus
import com.ly.tool.util.ConfigManager
import com.ly.tool.viewmodel.LoginViewModel
import com.dravetix.altitude.activity.AboutActivity
import com.dravetix.altitude.activity.FeedbackActivity
import com.dravetix.altitude.activity.ShareActivity
import com.dravetix.altitude.databinding.FragmentSettingBinding
import event.LoginSucceedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingFragment : BaseFragment<FragmentSettingBinding>() {

    /**
     * Fragment-scoped view model; observeData hands it to bindViewModel and listens for the
     * deletion result.
     */
    val viewModel: LoginViewModel by viewModels()

    /**
     * Only a successful response acts here; a failed response leaves the views and login state
     * unchanged.
     */
    private fun onLogoutResult(response: ApiResponse) {
        if (response.success()) {
            updateUi()
            requireContext().showToast("注销成功")
            // Posted after updateUi so this screen already shows the signed-out state when other
            // subscribers react.
            EventBus.getDefault().post(ExitLoginEvent())
        }
    }

    private fun updateUi() {
        val login = ConfigManager.isLoggedIn()
        // This feature flag, not membership, chooses the icon background, and it also takes part
        // in hiding the pay row.
        val altitude = ConfigManager.hasFeature(FeatureEnum.ALTITUDE_MEASUREMENT)

        binding.usernameText.text = if (login) {
            ConfigManager.getUsername()
        } else {
            "您还未登录..."
        }
        // One login flag drives every row: the tip shows only when logged out, while the icon,
        // divider, delete and exit rows show only when logged in.
        binding.notLoginTipText.visibility = if (login) View.GONE else View.VISIBLE
        binding.memberIcon.visibility = if (login) View.VISIBLE else View.GONE
        binding.divider.visibility = if (login) View.VISIBLE else View.GONE
        binding.deleteAccountLayout.visibility = if (login) View.VISIBLE else View.GONE
        binding.exitLayout.visibility = if (login) View.VISIBLE else View.GONE

        binding.memberIcon.setImageResource(
            if (altitude) {
                R.drawable.login_status_vip_background
            } else {
                R.drawable.login_status_background
            }
        )

        // The pay row shows only when both checks are false. For example, isMember false and
        // altitude false gives VISIBLE, while either one being true gives GONE.
        binding.payLayout.visibility = if (!ConfigManager.isMember() && !altitude) View.VISIBLE else View.GONE
    }

    private fun initListeners() {
        binding.feedbackLayout.setOnClickListener { openFeedback(it) }
        binding.agreementLayout.setOnClickListener { openUserAgreement(it) }
        binding.privacyAgreementLayout.setOnClickListener { openPrivacyPolicy(it) }
        binding.shareLayout.setOnClickListener { openShare(it) }
        binding.aboutLayout.setOnClickListener { openAbout(it) }
        binding.payLayout.setOnClickListener { openPay(it) }
        binding.userInfoLayout.setOnClickListener { openLogin(it) }
        binding.deleteAccountLayout.setOnClickListener { showLogoutDialog(it) }
        binding.exitLayout.setOnClickListener { showExitDialog(it) }
    }

    override fun observeData() {
        bindViewModel(viewModel)
        // Each emitted response goes to onLogoutResult, which is the only place a server-side
        // deletion updates this screen.
        viewModel.deleteAccountResult().observe(this) {
            onLogoutResult(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Listeners are set before the first updateUi, and both need the binding created.
        initListeners()
        updateUi()
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    // Activities started from a service context need a new task.
    private inline fun <reified T> Context.startActivity() {
        this.startActivity(Intent(this, T::class.java).applyIf(this is Service) {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    private fun openFeedback(view: View) {
        requireContext().startActivity<FeedbackActivity>()
    }

    private fun openUserAgreement(view: View) {
        // The user agreement and privacy policy entries differ only in the code passed to
        // ProtocolActivity.start.
        ProtocolActivity.start(requireContext(), 1)
    }

    private fun openPrivacyPolicy(view: View) {
        ProtocolActivity.start(requireContext(), 2)
    }

    private fun openShare(view: View) {
        requireContext().startActivity<ShareActivity>()
    }

    private fun openAbout(view: View) {
        requireContext().startActivity<AboutActivity>()
    }

    private fun openPay(view: View) {
        requireContext().startActivity<PayActivity>()
    }

    private fun openLogin(view: View) {
        // A tap on the user info area only opens login when no one is logged in; otherwise it does
        // nothing.
        if (!ConfigManager.isLoggedIn()) {
            requireContext().startActivity<LoginActivity>()
        }
    }

    private fun showLogoutDialog(view: View) {
        // The positive action opens a password prompt, and its confirm sends the password to
        // deleteAccount while ignoring the second argument. The outcome arrives later through the
        // observer set up in observeData.
        CommonDialog.CommonDialogBuilder(context, "注销提示", "注销账号后将会清除该账号所有数据，是否注销账号？", "注销")
            .setNegativeText("取消")
            .setPositiveListener(object : CommonDialog.DialogClickListener {
                override fun oneClick() {
                    PasswordDialog(requireContext())
                        .setOnConfirm { password, _ ->
                            viewModel.deleteAccount(password)
                        }
                        .show()
                }
            })
            .setCancelable(false)
    }

    private fun showExitDialog(view: View) {
        CommonDialog.CommonDialogBuilder(context, "退出提示", "是否退出该账号？", "退出")
            .setNegativeText("取消")
            .setPositiveListener(object : CommonDialog.DialogClickListener {
                override fun oneClick() {
                    // Clears the login state locally with no server call, then follows the same
                    // refresh, toast and event sequence as a successful deletion.
                    ConfigManager.logout()

                    updateUi()
                    requireContext().showToast("退出成功")
                    EventBus.getDefault().post(ExitLoginEvent())
                }
            })
            .setCancelable(false)
    }

    /**
     * Delivered on the main thread because updateUi writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSucceed(loginSucceedEvent: LoginSucceedEvent) {
        updateUi()
    }

    /**
     * A completed payment can change isMember or the feature flag, so the pay row and icon are
     * recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySucceed(paySucceedEventBus: PaySucceedEventBus) {
        updateUi()
    }
}
