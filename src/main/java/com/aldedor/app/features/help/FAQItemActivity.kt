package com.aldedor.app.features.help

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.aldedor.app.arch.BaseActivity
import com.aldedor.app.arch.BaseViewModel
import com.aldedor.app.features.help.recyclerview.FAQItemRecyclerAdapter
import com.aldedor.databinding.ActivityFaqItemBinding
import com.aldedor.library.data.networking.faq.FAQSection
import kotlin.LazyThreadSafetyMode

/**
 * The questions of one FAQ section; tapping a question shows or hides its answer.
 */
class FAQItemActivity : BaseActivity() {

    companion object {
        private const val EXTRA_SECTION = "EXTRA_SECTION"

        fun start(context: Context, section: FAQSection) {
            context.startActivity(Intent(context, FAQItemActivity::class.java).putExtra(EXTRA_SECTION, section))
        }
    }

    private lateinit var binding: ActivityFaqItemBinding

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <M : ViewModel> create(klass: Class<M>): M = BaseViewModel() as M
        })[BaseViewModel::class.java]
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, viewModel)
        binding = ActivityFaqItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }

        val section = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_SECTION, FAQSection::class.java)
        } else {
            intent.getParcelableExtra<FAQSection>(EXTRA_SECTION)
        }
        binding.tvTitle.text = section?.title
        binding.faqItemList.layoutManager = LinearLayoutManager(this)
        binding.faqItemList.adapter = FAQItemRecyclerAdapter { }.apply {
            submitList(section?.faqs.orEmpty())
        }
    }
}
