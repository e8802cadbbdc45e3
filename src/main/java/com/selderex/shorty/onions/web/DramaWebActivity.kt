/*
 * Shows the page named by the url extra in a WebView; without the extra nothing loads.
 */
package com.selderex.shorty.onions.web

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import app.base.BaseActivity
import app.ui.touch.ClickListener
import com.selderex.shorty.onions.R

class DramaWebActivity : BaseActivity() {

    lateinit var root: LinearLayout
    lateinit var webView: WebView

    override fun createStateHolder(): Any =
        (layoutInflater.inflate(R.layout.activity_drama_web, null, false) as LinearLayout).also { root = it }

    override fun createContentView(): View = root

    override fun setupViews() {
        root.findViewById<View>(R.id.close_button).setOnClickListener(ClickListener(this, 10))
        webView = root.findViewById(R.id.web_view)
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser.
        webView.webViewClient = WebViewClient()
        intent.getStringExtra(URL)?.let { webView.loadUrl(it) }
    }

    override fun onBackAction() {
        // Back steps through the page history first and leaves the screen only when none remains.
        if (webView.canGoBack()) webView.goBack() else finish()
    }

    override fun onLocaleChanged(langCode: String) = Unit

    companion object {
        const val URL = "url"
    }
}
