/*
 * Shows an about screen whose icon, version, number and contact line all come from package info
 * and manifest metadata in init. Two text rows open ProtocolActivity with different numeric
 * arguments. Tapping the number opens an external web page.
 */
package com.dravetix.altitude.activity

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.ly.tool.activity.ProtocolActivity
import com.ly.tool.util.PublicUtil
import com.dravetix.altitude.base.BaseAdActivity
import com.dravetix.altitude.databinding.ActivityAboutBinding

class AboutActivity : BaseAdActivity<ActivityAboutBinding>() {

    private fun openPersonalInfoList(view: View) {
        ProtocolActivity.start(this, 4)
    }

    private fun openThirdPartySdkList(view: View) {
        ProtocolActivity.start(this, 5)
    }

    /**
     * The page opens through the system's ACTION_VIEW handling in whichever app handles web links,
     * and FLAG_ACTIVITY_NEW_TASK starts it in its own task.
     */
    private fun openIcpRecord(view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun init(savedInstanceState: Bundle?) {
        setTitleCenter("关于我们")

        binding.ivIcon.setImageResource(PublicUtil.getAppInfo().applicationInfo.icon)
        binding.tvAppVersion.text = "V ${PublicUtil.getAppInfo().versionName}"
        binding.tvPersonal.setOnClickListener { openPersonalInfoList(it) }
        binding.tvOtherSDK.setOnClickListener { openThirdPartySdkList(it) }
        val appNo = PublicUtil.metadata("APP_NO")
        binding.tvAppNo.text = appNo
        // The underline marks the number as tappable; it is added to the paint flags already set.
        binding.tvAppNo.paint.flags = binding.tvAppNo.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvAppNo.setOnClickListener { openIcpRecord(it) }
        val qq = PublicUtil.metadata("KEFU_QQ")
        binding.tvQQ.text = qq
        // The contact row is hidden when the value is null or only characters at or below a space,
        // so an unset key leaves no blank row.
        binding.tvQQ.visibility =
            if (qq != null && qq.trim { it <= ' ' } != "") View.VISIBLE else View.GONE
    }

    override fun createObserver() {}

}
