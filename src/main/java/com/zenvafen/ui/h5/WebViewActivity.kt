package com.zenvafen.ui.h5

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenvafen.base.BaseActivity
import com.zenvafen.base.R
import com.zenvafen.bean.Info
import com.zenvafen.contract.WebviewContract
import com.zenvafen.presenter.WebviewPresenter
import com.zenvafen.ui.main.MainActivity
import com.zenvafen.utils.EmptyUtil
import kotlinx.android.synthetic.main.activity_webview.*

/**
 * Shows a news article by "newsId" (fetched through WebviewPresenter) or a page by "url", under
 * the "title" extra. Opened from the splash ad (from = "advertising") it goes on to the map when
 * left.
 */
class WebViewActivity : BaseActivity<WebviewPresenter>(), WebviewContract.View {

    override fun createPresenter() {
        mPresenter = WebviewPresenter()
    }

    override fun getLayoutId(): Int = R.layout.activity_webview

    @SuppressLint("SetJavaScriptEnabled")
    override fun initEventAndData() {
        toolbar.setTitleText(intent.getStringExtra("title"))
        toolbar.mLeftButton.setOnClickListener { finish() }
        web_webview.settings.javaScriptEnabled = true
        web_webview.settings.domStorageEnabled = true
        web_webview.webViewClient = WebViewClient()
        web_webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                pb_web_load_progress.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
                pb_web_load_progress.progress = newProgress
            }
        }
        val newsId = intent.getIntExtra("newsId", 0)
        val url = intent.getStringExtra("url")
        if (newsId != 0) {
            mPresenter.getDetail(newsId)
        } else if (!url.isNullOrEmpty()) {
            web_webview.loadUrl(url)
        }
    }

    override fun showDetail(info: Info?) {
        info ?: return
        // The server title is used only when the caller supplied none.
        if (intent.getStringExtra("title") == null) {
            toolbar.setTitleText(info.getTITLE())
        }
        if (EmptyUtil.isNotEmpty(info.getURL())) {
            web_webview.loadUrl(info.getURL())
        } else {
            web_webview.loadDataWithBaseURL(null, info.getCONTENT(), "text/html", "utf-8", null)
        }
    }

    override fun onBackPressed() {
        // Back steps through the page history first; finish() also covers a root-task screen.
        if (web_webview.canGoBack()) web_webview.goBack() else finish()
    }

    override fun finish() {
        // The splash ad replaced the splash screen, so leaving it continues to the map.
        if (intent.getStringExtra("from") == "advertising") {
            startActivity(Intent(mContext, MainActivity::class.java))
        }
        super.finish()
    }

    override fun showError(msg: String?) {
        super.showError(msg)
        showToast(msg)
    }

    override fun onDestroy() {
        web_webview.destroy()
        super.onDestroy()
    }
}
