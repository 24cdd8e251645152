package com.aldedor.app.features.help

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldedor.R
import com.aldedor.app.arch.BaseActivity
import com.aldedor.app.arch.BaseViewModel
import com.aldedor.databinding.ActivityWebViewBinding
import com.aldedor.library.common.toolbox.RegionUtil
import kotlin.LazyThreadSafetyMode

/**
 * Shows the region's app information page.
 */
class AppInfoActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AppInfoActivity::class.java))
        }
    }

    private lateinit var binding: ActivityWebViewBinding

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <M : ViewModel> create(klass: Class<M>): M = BaseViewModel() as M
        })[BaseViewModel::class.java]
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, viewModel)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnClose.setOnClickListener { finish() }
        binding.tvTitle.text = getString(R.string.help_app_info)
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(RegionUtil.Url.help(this))
    }
}
