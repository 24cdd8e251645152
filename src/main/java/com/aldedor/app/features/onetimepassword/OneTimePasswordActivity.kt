package com.aldedor.app.features.onetimepassword

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.aldedor.app.arch.BaseActivity
import com.aldedor.app.features.home.HomeActivity
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase
import com.aldedor.app.service.DejaServiceInterface
import com.aldedor.app.toolbox.Firebase
import com.aldedor.app.toolbox.ViewModelFactory
import com.aldedor.app.toolbox.extension.hideKeyboard
import com.aldedor.app.toolbox.extension.onDoneClicked
import com.aldedor.databinding.ActivityOneTimePasswordBinding
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Asks for the one-time code sent after a successful log in; a valid code completes the log in
 * and opens home.
 */
class OneTimePasswordActivity : BaseActivity() {

    companion object {
        fun start(fragment: Fragment) {
            fragment.startActivity(Intent(fragment.requireContext(), OneTimePasswordActivity::class.java))
        }
    }

    @Inject
    lateinit var pushDeviceTokenUseCase: PushDeviceTokenUseCase

    @Inject
    lateinit var dejaService: DejaServiceInterface

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: OneTimePasswordViewModel

    private lateinit var binding: ActivityOneTimePasswordBinding

    /**
     * The view model overload of BaseActivity.onCreate makes the framework call.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory is injected, so injection comes before the view model.
        AndroidInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(OneTimePasswordViewModel::class.java)
        super.onCreate(savedInstanceState, viewModel)

        binding = ActivityOneTimePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }
        binding.etCode.onDoneClicked { binding.btnContinue.callOnClick() }
        binding.btnContinue.setOnClickListener {
            it.hideKeyboard()
            execute(viewModel.validateOtpPublisher(binding.etCode.text.toString()))
        }

        viewModel.accessTokenFetchedEvent.observe(this) { result ->
            when (result) {
                is OneTimePasswordViewModel.AccessTokenValidationResult.Success -> {
                    Firebase.Event.otp(this, "success")
                    // The tokens are saved; the device token follows with the notification setting.
                    execute(viewModel.tryPushDeviceTokenPublisher(NotificationManagerCompat.from(this).areNotificationsEnabled()))
                    HomeActivity.start(this)
                }
                is OneTimePasswordViewModel.AccessTokenValidationResult.Failure -> {
                    Firebase.Event.otp(this, "failure")
                }
            }
        }
    }
}
