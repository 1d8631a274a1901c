// Stand-in for the AgentWeb library's WebChromeClient: a plain android.webkit.WebChromeClient.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
