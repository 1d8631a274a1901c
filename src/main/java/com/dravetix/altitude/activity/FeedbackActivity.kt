/*
 * Collects feedback text with a live character count. On submit it shows progress, and 1.2 seconds
 * later the delayed callback only hides the progress, clears the field and shows a thank-you
 * toast. The handler holds that pending callback, and onDestroy drops it.
 */
package com.dravetix.altitude.activity

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ly.tool.ext.showToast
import com.dravetix.altitude.base.BaseAdActivity
import com.dravetix.altitude.databinding.ActivityFeedbackBinding

class FeedbackActivity : BaseAdActivity<ActivityFeedbackBinding>() {
    /**
     * Bound to the thread that creates the activity, which is the main thread, so the delayed
     * callback can touch views.
     */
    private val handler = Handler()

    private fun onSubmitClick(view: View) {
        val content = binding.etContent.text.toString()
        // Whitespace-only input counts as empty and stops before any progress is shown.
        if (content.trim() == "") {
            showToast(this,"请输你的反馈内容")
            return
        }
        showProgress()
        handler.postDelayed({
            onSubmitDone()
        }, 1200)
    }

    /**
     * 反馈完成
     */
    private fun onSubmitDone() {
        hideProgress()
        binding.etContent.setText("")
        showToast(this, "已提交，感谢您的支持，我们会做的更好。")
    }

    override fun init(savedInstanceState: Bundle?) {
        setTitleCenter("意见反馈")
        binding.btnSubmit.setOnClickListener { onSubmitClick(it) }
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Shows the current length against 200, e.g. 37 characters gives "37/200"; this
                // watcher does not cap the input.
                binding.tvCount.text = "${s.length}/200"
            }
        })
    }

    override fun createObserver() {}

    override fun onDestroy() {
        super.onDestroy()
        // A submit still pending must not run on the closed screen.
        handler.removeCallbacksAndMessages(null)
    }

}
