// Stand-in for the AgentWeb library's AgentWeb: puts a real WebView into the parent, installs the clients, loads the URL.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AgentWeb {
    private final Activity activity;
    private final ViewGroup parent;
    private final WebView webView;
    private final int errorLayout;
    private final int errorClickId;
    private View errorView;

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private int errorLayout;
        private int errorClickId = -1;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        /** The stand-in draws no progress indicator. */
        public Builder useDefaultIndicator(int color, int heightDp) {
            return this;
        }

        /** Layout shown when the page fails to load; a tap on clickId (-1: anywhere) reloads. */
        public Builder setMainFrameErrorView(int layout, int clickId) {
            this.errorLayout = layout;
            this.errorClickId = clickId;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        /**
         * This returns the AgentWeb itself, whereas the AgentWeb library returns a PreAgentWeb,
         * whose ready() and go(url) then lead to the AgentWeb; chained calls read the same either
         * way.
         */
        public AgentWeb createAgentWeb() {
            AgentWeb web = new AgentWeb(activity, parent, errorLayout, errorClickId);
            parent.addView(web.webView, params);
            WebViewClient client = webViewClient != null ? webViewClient : new WebViewClient();
            client.agentWeb = web;
            web.webView.setWebViewClient(client);
            web.webView.setWebChromeClient(webChromeClient != null ? webChromeClient : new WebChromeClient());
            return web;
        }
    }

    private AgentWeb(Activity activity, ViewGroup parent, int errorLayout, int errorClickId) {
        this.activity = activity;
        this.parent = parent;
        this.errorLayout = errorLayout;
        this.errorClickId = errorClickId;
        this.webView = new WebView(activity);
    }

    /** Turns on what web pages need: JavaScript and DOM storage. */
    @SuppressLint("SetJavaScriptEnabled")
    public AgentWeb ready() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebCreator getWebCreator() {
        return new WebCreator();
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    void showErrorPage() {
        if (errorLayout == 0 || errorView != null) return;
        errorView = LayoutInflater.from(activity).inflate(errorLayout, parent, false);
        View clickable = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
        if (clickable != null) {
            clickable.setOnClickListener(v -> {
                parent.removeView(errorView);
                errorView = null;
                webView.setVisibility(View.VISIBLE);
                webView.reload();
            });
        }
        webView.setVisibility(View.GONE);
        parent.addView(errorView);
    }

    public final class WebCreator {
        public WebView getWebView() {
            return webView;
        }
    }

    public final class UrlLoader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }
    }

    public final class WebLifeCycle {
        public void onDestroy() {
            parent.removeView(webView);
            webView.destroy();
        }
    }
}
