/*
 * Routes taps on the tool grid to tool screens, and every launch waits for a consent check first.
 * Each tile calls toolJudge with a fixed position code. The decibel tool and the web page open as
 * soon as consent is given. The other tools first go through the GPS/location permission flow,
 * which posts a LocationPermissionAwardEvent before it starts the matching activity.
 */
package com.dravetix.altitude.fragment

import android.app.Service
import android.content.Intent
import android.os.Bundle
import com.ly.tool.base.BaseFragment
import com.ly.tool.ext.ConsentHelper
import com.ly.tool.ext.applyIf
import com.ly.tool.ext.showToast
import com.ly.tool.util.PermissionUtils
import com.dravetix.altitude.activity.DecibelActivity
import com.dravetix.altitude.activity.LineActivity
import com.dravetix.altitude.activity.MagneticActivity
import com.dravetix.altitude.activity.RadarActivity
import com.dravetix.altitude.activity.SatelliteStatusActivity
import com.dravetix.altitude.activity.SpeedActivity
import com.dravetix.altitude.activity.WebActivity
import com.dravetix.altitude.databinding.FragmentToolBinding
import event.LocationPermissionAwardEvent
import org.greenrobot.eventbus.EventBus

class ToolFragment : BaseFragment<FragmentToolBinding>() {

    /**
     * These position codes must match the branches in toolJudge; tool6 sends 5, so no tile sends
     * 4.
     */
    override fun setupListeners(savedInstanceState: Bundle?) {
        binding.tool1.setOnClickListener { toolJudge(0) } // 精准测速
        binding.tool2.setOnClickListener { toolJudge(1) } // 雷达
        binding.tool3.setOnClickListener { toolJudge(2) } // 卫星
        binding.tool4.setOnClickListener { toolJudge(3) } // 分贝仪

        binding.tool6.setOnClickListener { toolJudge(5) } // 地磁场

        binding.tool7.setOnClickListener { toolJudge(6) } // 测量
        binding.tool8.setOnClickListener { toolJudge(7) } // 天气预报

        // The last tile only shows a toast and never reaches toolJudge.
        binding.tool9.setOnClickListener { showToast(requireContext(), "更多功能正在开发中...") }
    }

    override fun initData() {

    }

    private fun toolJudge(position: Int) {
        val ctx = requireContext()
        // Everything below runs only inside the hasConsent callback, so without consent no tool
        // opens.
        ConsentHelper.checkConsent(ctx, hasConsent = {
            if (position == 3) {
                val context = requireContext()
                // FLAG_ACTIVITY_NEW_TASK is added only when the context is a Service, because an
                // activity started from a non-activity context needs a new task.
                context.startActivity(Intent(context, DecibelActivity::class.java).applyIf(context is Service) { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                // Returning here skips the location permission flow, which the decibel tool does
                // not go through.
                return@checkConsent
            }
            if (position == 7) {
                WebActivity.start(requireContext(), "全国天气", "https://map.baidu.com/weatherv4")
                return@checkConsent
            }
            // Remaining tools need the location check before opening
            PermissionUtils.ensureGpsForFragment(this@ToolFragment, object : PermissionUtils.PermissionCallbackAdapter() {
                override fun onGranted() {
                    // The event is posted on every grant, before the position is checked, so
                    // subscribers get it even when no branch below matches.
                    EventBus.getDefault().post(LocationPermissionAwardEvent())
                    val ctx = requireContext()
                    // Positions 3 and 7 have already returned above, so they never reach this
                    // point; any position without a branch opens nothing.
                    when (position) {
                        0 -> ctx.startActivity(Intent(ctx, SpeedActivity::class.java).applyIf(ctx is Service) { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                        1 -> ctx.startActivity(Intent(ctx, RadarActivity::class.java).applyIf(ctx is Service) { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                        2 -> ctx.startActivity(Intent(ctx, SatelliteStatusActivity::class.java).applyIf(ctx is Service) { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })

                        5 -> ctx.startActivity(Intent(ctx, MagneticActivity::class.java).applyIf(ctx is Service) { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                        6 -> ctx.startActivity(Intent(ctx, LineActivity::class.java).applyIf(ctx is Service) { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
                    }
                }
            })
        })
    }

}
