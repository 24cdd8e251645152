/*
 * Shows a web page in a full-screen activity with a title bar and a close button. Callers launch
 * it through start, which packs the URL and title into intent extras. onCreate reads them back,
 * loading the URL into the WebView and setting the title text, and skips either step when its
 * extra is absent. The view model handed to the base activity is a plain BaseViewModel built by an
 * inline factory.
 */
package com.aldedor.app.features.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.core.view.WindowCompat
import com.aldedor.app.arch.BaseActivity
import com.aldedor.app.arch.BaseViewModel
import com.aldedor.databinding.ActivityWebViewBinding
import kotlin.LazyThreadSafetyMode

class WebViewActivity : BaseActivity() {


    companion object {

        /**
         * Extra keys shared by start and onCreate, so both sides always agree on the names.
         */
        private const val URL_ARG = "URL_ARG"
        private const val TITLE_ARG = "TITLE_ARG"

        fun start(context: Context, url: String, title: String) {
            Intent(context, WebViewActivity::class.java).apply {
                putExtra(URL_ARG, url)
                putExtra(TITLE_ARG, title)
                context.startActivity(this)
            }
        }

    }

    private lateinit var binding: ActivityWebViewBinding
    /**
     * Created on first access from the main thread, so it needs no locking. The factory ignores
     * the requested class and always returns a BaseViewModel, which is why the unchecked cast is
     * suppressed.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <M : ViewModel> create(klass: Class<M>): M {
                return BaseViewModel() as M
            }
        })[BaseViewModel::class.java]
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {

        // Called before the base onCreate so the content is laid out edge to edge, under the
        // system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Uses the base overload that takes the view model instead of the plain super call, which
        // is why the missing-super lint warning is suppressed.
        super.onCreate(savedInstanceState, viewModel)

        binding = ActivityWebViewBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        binding.btnClose.setOnClickListener(this::onCloseClicked)

        intent?.getStringExtra(URL_ARG)?.let {
            // A plain WebViewClient keeps link navigation inside this WebView.
            binding.webView.webViewClient = WebViewClient()
            binding.webView.loadUrl(it)
        }

        intent?.getStringExtra(TITLE_ARG)?.let {
            binding.tvTitle.text = it
        }

    }

    private fun onCloseClicked(v: View) {
        finish()
    }

}
