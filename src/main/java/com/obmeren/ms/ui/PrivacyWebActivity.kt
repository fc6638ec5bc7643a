package com.obmeren.ms.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import base.BaseActivity
import com.healthapplines.scanner.ai.R
import hb.ClickRouter

/**
 * Shows the privacy policy (IS_PRIVACY true) or the terms of service (false) in a web view;
 * the back icon closes the page.
 */
class PrivacyWebActivity : BaseActivity() {

    override fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_web)
        val isPrivacy = intent.getBooleanExtra("IS_PRIVACY", true)
        findViewById<TextView>(R.id.tv_title).setText(if (isPrivacy) R.string.mepay_privacy else R.string.mepay_terms)
        findViewById<View>(R.id.iv_back).setOnClickListener(ClickRouter(this, 0))
        val webView = findViewById<WebView>(R.id.webview)
        webView.webViewClient = WebViewClient()
        webView.loadUrl(if (isPrivacy) "https://scanner.example/privacy.html" else "https://scanner.example/service.html")
    }
}
