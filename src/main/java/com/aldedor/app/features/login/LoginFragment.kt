/*
 * Runs the email and password login form. A sign-in tap disables the inputs and, unless
 * DejaReceiver reports the device compromised, executes the view model's login publisher; the
 * outcome arrives through loginAttemptState. On success the first-login biometric prompt runs, and
 * its result sets the biometric preference before moving to the one-time-password screen. Each
 * failure re-enables the form, bumps a stored fail counter and forces a full logout at the limit.
 * When a logged-in account is soft-logged-out, a biometric prompt shown on view creation can
 * return straight to home.
 */
package com.aldedor.app.features.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.aldedor.R
import com.aldedor.app.arch.BaseFragment
import com.aldedor.app.data.DejaEvent
import com.aldedor.app.data.One4AllFailure
import com.aldedor.app.data.SnackbarMessage
import com.aldedor.app.features.forgotpassword.ForgotPasswordActivity
import com.aldedor.app.features.home.HomeActivity
import com.aldedor.app.features.home.HomeInteractor
import com.aldedor.app.features.onetimepassword.OneTimePasswordActivity
import com.aldedor.app.service.DejaReceiver
import com.aldedor.app.toolbox.BiometricUtils
import com.aldedor.app.toolbox.Firebase
import com.aldedor.app.toolbox.ViewModelFactory
import com.aldedor.app.toolbox.autoCleared
import com.aldedor.app.toolbox.extension.hideKeyboard
import com.aldedor.app.toolbox.extension.onDoneClicked
import com.aldedor.databinding.FragmentLoginBinding
import com.aldedor.library.common.toolbox.hasEnabledBiometricLogin
import com.aldedor.library.common.toolbox.isSoftLoggedOut
import com.aldedor.library.common.toolbox.loginFailCount
import com.aldedor.library.common.toolbox.prefs
import com.aldedor.library.store.AccountStore
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * This class is for processing login.
 */
class LoginFragment : BaseFragment() {

    private var binding by autoCleared<FragmentLoginBinding>()

    /**
     * Set in onCreateView from the factory injected in onAttach; being lateinit, it throws if read
     * before the view exists.
     */
    override lateinit var viewModel: LoginViewModel
    @Inject
    lateinit var accountStore: AccountStore
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Null when the host activity does not implement HomeInteractor, in which case showToolbar is
     * skipped.
     */
    private val homeInteractor by lazy {
        activity as? HomeInteractor?
    }

    companion object {
        /**
         * Failed logins are counted in prefs, and reaching exactly this value triggers a full
         * logout.
         */
        private const val LOGIN_FAIL_LIMIT = 5
    }

    override fun onAttach(context: Context) {
        // Injection precedes super.onAttach so viewModelFactory and accountStore are set before
        // onCreateView and onViewCreated use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeInteractor?.showToolbar()
        setupObservers()
        // Because the counter is cleared whenever the view is created, the limit only counts
        // failures since this form was last shown.
        requireContext().prefs.loginFailCount = 0 // Reset count.
        // The keyboard's Done action on the password field goes through the same sign-in handler.
        binding.etPassword.onDoneClicked {
            binding.btnSignIn.callOnClick()
        }
        binding.btnSignIn.setOnClickListener {
            it.hideKeyboard()
            // Inputs stay disabled while a login is in flight. They are enabled again by the
            // compromise branch below, a Fail state, handleFailure, continueToOTP or onResume.
            toggleInputFields(false)

            // A non-null value means the device was flagged, so no login is sent and the cause is
            // shown in a snackbar instead.
            val compromised = DejaReceiver.mobileCompromised.value
            if (compromised != null) {
                val cause = (compromised as DejaEvent.MobileCompromised).cause
                showMessage(SnackbarMessage(getString(R.string.common_mobile_compromised, cause)))
                toggleInputFields(true)
            } else {
                val email = binding.etEmail.text.toString()
                val password = binding.etPassword.text.toString()
                execute(viewModel.loginPublisher(email, password))
            }
        }
        binding.btnForgotPassword.setOnClickListener {
            ForgotPasswordActivity.start(requireContext())
        }
        attemptShowReLoginBiometric()
    }

    /**
     * Only a successful prompt turns biometric login on. An error, a failed attempt or a phone
     * without biometrics goes on to OTP with it turned off.
     */
    private fun attemptShowFirstLoginBiometric() {
        BiometricUtils.showPrompt(
                promptInfo = BiometricUtils.firstLoginPrompt(requireActivity()), // We only enable the use of biometric login on first time.
                onSuccess = { continueToOTP(allowBiometricLogin = true) }, // And if it succeeds.
                onError = { _, _ -> continueToOTP(allowBiometricLogin = false) }, // And if it fails ..
                onFailure = { continueToOTP(allowBiometricLogin = false) },
                onBiometricsUnavailable = { continueToOTP(allowBiometricLogin = false) },
                fragment = this
        )
    }

    private fun attemptShowReLoginBiometric() {
        // Proceeds only when the account is logged in with a non-empty token and the attached
        // context's prefs say soft-logged-out. A null context makes the let result null, which is
        // not false, so that case returns too.
        if (!accountStore.isLoggedIn || accountStore.token.isEmpty() || context?.let { !it.prefs.isSoftLoggedOut } != false) {
            return
        }
        if (!BiometricUtils.isAvailable(requireContext())) {
            return
        }
        // On success the soft logout is cleared, the device token is pushed with whether
        // notifications are enabled, and home opens. Among errors only a permanent lockout changes
        // state, turning biometric login off.
        BiometricUtils.showPrompt(
                promptInfo = BiometricUtils.loginPrompt(requireActivity()),
                onSuccess = {
                    requireContext().prefs.isSoftLoggedOut = false
                    // Pushing Device Token.
                    context?.run {
                        execute(viewModel.tryPushDeviceTokenPublisher(NotificationManagerCompat.from(this).areNotificationsEnabled()))
                    }
                    HomeActivity.start(requireActivity())
                },
                onError = { errorCode: Int, _: String ->
                    when (errorCode) {
                        BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                            requireContext().prefs.hasEnabledBiometricLogin = false
                        }
                    }
                },
                fragment = this
        )
    }

    /**
     * Reached from every outcome of the first-login prompt; only the stored biometric flag differs
     * between them.
     */
    private fun continueToOTP(allowBiometricLogin: Boolean) {
        toggleInputFields(true)
        requireContext().prefs.isSoftLoggedOut = false
        requireContext().prefs.hasEnabledBiometricLogin = allowBiometricLogin
        OneTimePasswordActivity.start(this)
    }

    private fun setupObservers() {
        viewModel.loginAttemptState.observe(viewLifecycleOwner, Observer {
            when (it) {
                LoginViewModel.LoginAttemptState.Loading -> {
                    // Nothing to do while loading.
                }
                LoginViewModel.LoginAttemptState.Success -> {
                    // The OTP step waits for the biometric prompt's outcome.
                    attemptShowFirstLoginBiometric()
                }
                is LoginViewModel.LoginAttemptState.Fail -> {
                    toggleInputFields(true)
                    context?.let {
                        val prefs = it.prefs
                        prefs.loginFailCount = prefs.loginFailCount + 1
                        // Example: with the limit at 5, failures take the count 1, 2, 3, 4, 5 and
                        // the fifth runs the full logout. Later failures reach 6 and beyond and do
                        // not trigger it again until the count is reset.
                        if (it.prefs.loginFailCount == LOGIN_FAIL_LIMIT) {
                            execute(viewModel.performFullLogoutPublisher())
                        }
                        Firebase.Event.login(it, "failure")
                    }
                }
                else -> {
                    // NotInitiated - Ignore.
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Keeps the form usable whenever the screen returns to the foreground, even if a flow left
        // it disabled.
        toggleInputFields(true)
    }

    private fun toggleInputFields(enable: Boolean) {
        with(binding) {
            etEmail.isEnabled = enable
            etPassword.isEnabled = enable
            btnSignIn.isEnabled = enable
            btnForgotPassword.isEnabled = enable
        }
    }

    override fun handleFailure(failure: One4AllFailure) {
        super.handleFailure(failure)
        // Runs after the base handling so that the user can retry.
        toggleInputFields(true)
    }
}
