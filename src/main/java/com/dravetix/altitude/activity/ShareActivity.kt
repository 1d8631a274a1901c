/*
 * Shows a QR code for the app's download link and lets the user share it. The link is read from
 * ConfigManager under app_download_url and falls back to the app name when it is missing or blank.
 * The QR bitmap is then built off the main thread. The share button sends that bitmap as an image,
 * or the link as text if no bitmap was built.
 */
package com.dravetix.altitude.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.QrCodeUtils
import com.ly.tool.util.ShareUtils
import com.dravetix.altitude.base.BaseAdActivity
import com.dravetix.altitude.databinding.ActivityShareBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareActivity : BaseAdActivity<ActivityShareBinding>() {
    private var shareUrl: String? = null
    private var qrBitmap: Bitmap? = null

    override fun init(bundle: Bundle?) {
        setTitleCenter("分享应用")
        bindShareClick()
        loadShareUrl()
    }

    override fun createObserver() {

    }

    private fun buildQrCode() {
        try {
            // A 400 by 400 black-on-white code; any failure leaves qrBitmap null, which makes the
            // share button fall back to text.
            qrBitmap = QrCodeUtils.createQrCodeBitmap(shareUrl, 400, 400, "UTF-8", "H", "1", Color.BLACK, Color.WHITE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadShareUrl() {
        shareUrl = ConfigManager.getInstance().getConfig("app_download_url", "") ?: PublicUtil.getAppName()
        if (shareUrl?.trim() == "") {
            shareUrl = PublicUtil.getAppName()
        }
        // Progress is shown and hidden on the main thread, and only the bitmap building runs on
        // IO; the image view is set only if a bitmap was produced.
        lifecycleScope.launch(Dispatchers.Main) {
            showProgress()
            withContext(Dispatchers.IO) { buildQrCode() }
            hideProgress()
            qrBitmap?.let {
                binding.ivQrCode.setImageBitmap(qrBitmap)
            }
        }
    }

    private fun bindShareClick() {
        binding.btnShare.setOnClickListener {
            val title = "分享应用" + PublicUtil.getAppName()
            if (null != qrBitmap) {
                qrBitmap?.let { bitmap -> ShareUtils.shareImage(context, title, bitmap) }
            } else {
                ShareUtils.shareText(context, title, shareUrl)
            }
        }
    }
}
