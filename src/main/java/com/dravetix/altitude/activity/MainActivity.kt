/*
 * Hosts a four-page ViewPager2 that changes page only through the bottom menu taps, and swaps each
 * menu icon to its highlighted drawable when a page is selected. On init it records a first-use
 * timestamp, checks the pay status, and may show a one-time free-trial tip built from that
 * timestamp and a configured minute count. When an activity started through the pay launcher
 * returns, the pay status is checked again. Exiting needs two back presses within two seconds.
 */
package com.dravetix.altitude.activity

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.hbgdcx.xly.R
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.constants.SysConfigEnum
import com.ly.tool.ext.ActivityExt
import com.ly.tool.util.SpUtils
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.ToastUtils
import com.dravetix.altitude.base.BaseAdActivity
import com.dravetix.altitude.databinding.ActivityMainBinding
import com.dravetix.altitude.fragment.CompassFragment
import com.dravetix.altitude.fragment.MapFragment
import com.dravetix.altitude.fragment.SettingFragment
import com.dravetix.altitude.fragment.ToolFragment

class MainActivity : BaseAdActivity<ActivityMainBinding>() {

    //预设功能适配器
    private val pagerAdapter = AdapterFragmentPager(this)

    /**
     * Starts at 0, so the first back press always shows the exit tip.
     */
    private var lastBackPressTime = 0L // 上一次点击返回键的时间

    //支付结果回调
    private val payResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onPayResult)

    /**
     * Worked example: FREE_MINUTES 30 gives startTime 1,800,000 ms. If USE_TIME was stored 10
     * minutes ago, totalTime is about 1,200,000 and remainingSeconds about 1200, so the tip shows.
     */
    private fun showFreeTimeTip() {
        try {
            if (SpUtils.get("FreeTimeTip", false) as Boolean) {
                return
            }
            // The flag is stored before the feature check, so this method runs the check at most
            // once per stored preferences, even when the feature is present.
            SpUtils.put("FreeTimeTip", true)
            if (ConfigManager.hasFeature(FeatureEnum.ALTITUDE_MEASUREMENT)) {
                return
            }

            val minutes = ConfigManager.getIntConfig(SysConfigEnum.FREE_MINUTES)

            val startTime = minutes * 60 * 1000// 总时间（毫秒）
            val endTime = SpUtils.get("USE_TIME", 0L) as Long
            // 计算差值
            val totalTime = endTime + startTime - System.currentTimeMillis()
            val remainingSeconds = totalTime / 1000
            if (remainingSeconds > 0) {
                ToastUtils.showTip("现在是免费体验状态，时间为：" + minutes + "分钟")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Indices 0 to 3 match the adapter's fragment order: map, compass, tool, setting.
     */
    private fun selectMapTab(view: View) {
        binding.viewPager.currentItem = 0
    }

    private fun selectCompassTab(view: View) {
        binding.viewPager.currentItem = 1
    }

    private fun selectToolTab(view: View) {
        binding.viewPager.currentItem = 2
    }

    private fun selectSettingTab(view: View) {
        binding.viewPager.currentItem = 3
    }

    private fun judgeIsPay() {
        // Delegates to the shared pay check with a no-op callback.
        ActivityExt.checkPayStatus(this, {}, null)
    }

    /**
     * The result is ignored. The pay state is checked again whatever the result code.
     */
    private fun onPayResult(result: ActivityResult) {
        judgeIsPay()
    }

    /**
     * Resets all four icons so that only the one selected afterwards stays highlighted.
     */
    private fun setMenuIconsNormal() {
        binding.ivMenu1.setImageResource(R.drawable.menu1)
        binding.ivMenu2.setImageResource(R.drawable.menu2)
        binding.ivMenu3.setImageResource(R.drawable.menu3)
        binding.ivMenu4.setImageResource(R.drawable.menu4)
    }

    override fun init(savedInstanceState: Bundle?) {

        // The timestamp is written only when it is unset, so the trial start stays the same across
        // later launches.
        if ((SpUtils.get("USE_TIME", 0L) as Long) == 0L) {
            SpUtils.put("USE_TIME", System.currentTimeMillis())
        }

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setMenuIconsNormal()
                when (position) {
                    0 -> {
                        binding.ivMenu1.setImageResource(R.drawable.menu11)
                    }

                    1 -> {
                        binding.ivMenu2.setImageResource(R.drawable.menu21)
                    }

                    2 -> {
                        binding.ivMenu3.setImageResource(R.drawable.menu31)
                    }

                    3 -> {
                        binding.ivMenu4.setImageResource(R.drawable.menu41)
                    }

                }
            }
        })
        binding.viewPager.adapter = pagerAdapter
        // With four pages, a limit of 3 keeps every page alive once it is created.
        binding.viewPager.offscreenPageLimit = 3
        // Swiping is off, so the menu listeners below are the only way to change pages.
        binding.viewPager.isUserInputEnabled = false
        binding.llMenu1.setOnClickListener { selectMapTab(it) }
        binding.llMenu2.setOnClickListener { selectCompassTab(it) }
        binding.llMenu3.setOnClickListener { selectToolTab(it) }
        binding.llMenu4.setOnClickListener { selectSettingTab(it) }
        judgeIsPay()
        showFreeTimeTip()
    }

    override fun onBackPressed() {
        // Worked example: a press at t+1500 after one at t gives a difference of 1500 ≤ 2000 and
        // exits. A press at t+2500 shows the tip again and resets the time.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.show("再按一次退出应用")
            lastBackPressTime = System.currentTimeMillis()
        } else {
            super.onBackPressed()
        }
    }

    override fun createObserver() {
    }

    /**
     * The fragments are created once in init and returned by position, so getItemCount is 4.
     */
    class AdapterFragmentPager(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        private val fragments = mutableListOf<Fragment>()

        init {
            fragments.add(MapFragment())
            fragments.add(CompassFragment())
            fragments.add(ToolFragment())
            fragments.add(SettingFragment())
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }
}
