/*
 * Shows one legal text screen chosen by an integer type in the launch intent: start builds that
 * intent, and init maps the type to a title and body string resource.
 */
package com.ly.tool.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hbgdcx.xly.R
import com.ly.tool.base.BaseActivity
import com.ly.tool.constants.Constant
import com.ly.tool.databinding.ActivityProtocolBinding

/**
 * 协议页：1 用户协议，2 隐私政策，4 个人信息收集清单，5 第三方SDK清单
 */
class ProtocolActivity : BaseActivity<ActivityProtocolBinding>() {

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, ProtocolActivity::class.java).putExtra(Constant.EXTRA_TYPE, type))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // A missing extra, or any type other than 2, 4 or 5, falls back to 1, so type 3 shows the
        // user agreement.
        val (title, text) = when (intent.getIntExtra(Constant.EXTRA_TYPE, 1)) {
            2 -> R.string.protocol_title_2 to R.string.protocol_text_2
            4 -> R.string.protocol_title_4 to R.string.protocol_text_4
            5 -> R.string.protocol_title_5 to R.string.protocol_text_5
            else -> R.string.protocol_title_1 to R.string.protocol_text_1
        }
        setTitleCenter(getString(title))
        binding.tvContent.setText(text)
    }

    override fun createObserver() {}
}
