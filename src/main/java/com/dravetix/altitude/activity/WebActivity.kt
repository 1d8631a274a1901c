/*
 * Hosts an AgentWeb-backed WebView that loads the URL and title passed to start, and keeps hiding
 * one element of the loaded page. On a page start, hideLogo defines and calls a JavaScript
 * function that sets the first element with class constellation-more to display none. The same
 * page start also begins a Handler loop that repeats this every 50 ms until onDestroy clears the
 * handler. A full-screen custom view hides the title bar while it is shown.
 */
package com.dravetix.altitude.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import com.hbgdcx.xly.R
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.dravetix.altitude.base.BaseAdActivity
import com.dravetix.altitude.databinding.ActivityWeblBinding

class WebActivity : BaseAdActivity<ActivityWeblBinding>() {
    private var webView: WebView? = null
    private var agentWeb: AgentWeb? = null
    /**
     * Message code for the hide loop; onPageStarted checks for it to tell whether the loop is
     * already running.
     */
    private val pollMessageWhat = 1
    private var url = ""

    override fun init(bundle: Bundle?) {
        // Appending an empty string turns a missing extra into the text "null" rather than a
        // Kotlin null.
        url = intent.getStringExtra("EXTRA_DATA") + ""
        val title = intent.getStringExtra("EXTRA_TITLE")
        if (title != null) {
            setTitleCenter(title)
        }
        // agentWeb is set here, and hideLogo, getWebView and onDestroy all dereference it with
        // !!.
        agentWeb = AgentWeb.with(this) //传入Activity
                .setAgentWebParent(binding.webContainer, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)) //传入AgentWeb 的父控件。
                .useDefaultIndicator(-1, 2) // 设置进度条颜色与高度
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1) //参数1是错误显示的布局，参数2点击刷新控件ID -1表示点击整个布局都刷新
                .setWebViewClient(webViewClient) // WebViewClient
                .setWebChromeClient(webChromeClient) // WebChromeClient
                .createAgentWeb() // 创建AgentWeb。
                .ready() // 设置 WebSettings。
                .go(url) // WebView载入该url地址的页面并显示
    }

    override fun createObserver() {
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url: String?
            url = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                request.url.toString()
            } else {
                request.toString()
            }
            // Returning true cancels the load, so any URL that does not start with http: or
            // https:, such as a custom app scheme, is blocked, while web links load in the
            // WebView.
            return if (url != null && !url.startsWith("http:") && !url.startsWith("https:")) {
                true
            } else false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // 用 Handler 轮询，持续隐藏页面元素
            if (!pollHandler.hasMessages(pollMessageWhat)) {
                hideLogo()
                pollHandler.sendEmptyMessageDelayed(pollMessageWhat, 50)
            }
        }
    }
    private val webChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }

        // The title bar comes back when the full-screen custom view closes, undoing the hiding in
        // onShowCustomView.
        override fun onHideCustomView() {
            binding.titleBar.visibility = View.VISIBLE
            super.onHideCustomView()
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            binding.titleBar.visibility = View.GONE
            super.onShowCustomView(view, callback)
        }
    }

    // 每 50ms 重复隐藏一次页面元素
    private val pollHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            hideLogo()
            this.sendEmptyMessageDelayed(pollMessageWhat, 50)
        }
    }

    private fun hideLogo() {
        // The first load defines the function in the page and the second one calls it; if the page
        // has no element with that class, adDiv[0] is undefined and the script fails inside the
        // page.
        agentWeb!!.webCreator.webView.loadUrl("javascript:function hideLogo() {var adDiv = document.getElementsByClassName('constellation-more');" +
            "adDiv[0].style.display='none'}")
        agentWeb!!.urlLoader.loadUrl("javascript:hideLogo()") //注意调用的JS方法名要对应上
    }

    /**
     * Caches AgentWeb's WebView on first use, so later calls return the same object.
     */
    private fun getWebView(): WebView? {
        if (webView == null) {
            webView = agentWeb!!.webCreator.webView
        }
        return webView
    }

    override fun onDestroy() {
        if (getWebView() != null) {
            getWebView()!!.destroy()
        }
        agentWeb!!.webLifeCycle.onDestroy()
        // Clearing the handler ends the 50 ms loop, which would otherwise keep calling hideLogo.
        pollHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /**
         * Title and URL go into EXTRA_TITLE and EXTRA_DATA, the keys that init reads back.
         */
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("EXTRA_TITLE", title)
            intent.putExtra("EXTRA_DATA", url)
            context.startActivity(intent)
        }
    }
}
