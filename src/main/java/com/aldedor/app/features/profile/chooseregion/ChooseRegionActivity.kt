package com.aldedor.app.features.profile.chooseregion

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldedor.app.arch.BaseActivity
import com.aldedor.app.arch.BaseViewModel
import com.aldedor.databinding.ActivityChooseRegionBinding
import com.aldedor.library.common.toolbox.Region
import com.aldedor.library.common.toolbox.prefs
import com.aldedor.library.common.toolbox.region
import kotlin.LazyThreadSafetyMode

/**
 * Lists the regions; picking one stores it and returns to the caller.
 */
class ChooseRegionActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChooseRegionActivity::class.java))
        }
    }

    private lateinit var binding: ActivityChooseRegionBinding

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <M : ViewModel> create(klass: Class<M>): M = BaseViewModel() as M
        })[BaseViewModel::class.java]
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState, viewModel)
        binding = ActivityChooseRegionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivClose.setOnClickListener { finish() }

        val current = prefs.region
        Region.toList().forEach { region ->
            binding.rgRegions.addView(RadioButton(this).apply {
                text = getString(region.name)
                isChecked = region == current
                setOnClickListener {
                    // The region's locale becomes the default when the next screen resumes.
                    prefs.region = region
                    finish()
                }
            })
        }
    }
}
