/*
 * Runs the profile screen, which shows the account email, a biometric-login switch, the current
 * region and links to password, legal pages, marketing messages and logout. Dependencies are
 * injected before the view model is first read, because the lazy factory needs the injected use
 * cases. onCreate then binds the layout, wires the click listeners and subscribes to the logout
 * result. Each onResume checks whether the region changed since the last resume and, if so, asks
 * the view model to refresh the notification language. Logout disables every control until the
 * view model's loggedOut value either opens the walkthrough or restores the controls.
 */
package com.aldedor.app.features.profile

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.aldedor.R
import com.aldedor.app.arch.BaseActivity
import com.aldedor.databinding.ActivityProfileBinding
import com.aldedor.app.features.logout.LogoutCurrentUserUseCase
import com.aldedor.app.features.marketing.MarketingMessagesActivity
import com.aldedor.app.features.profile.chooseregion.ChooseRegionActivity
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase
import com.aldedor.app.features.walkthrough.WalkthroughActivity
import com.aldedor.app.features.webview.WebViewActivity
import com.aldedor.app.service.DejaServiceInterface
import com.aldedor.app.toolbox.BiometricUtils
import com.aldedor.app.toolbox.Firebase
import com.aldedor.app.toolbox.stop
import com.aldedor.app.toolbox.extension.createBrowserIntent
import com.aldedor.app.toolbox.extension.isNotificationEnabled
import com.aldedor.library.common.toolbox.Region
import com.aldedor.library.common.toolbox.RegionUtil
import com.aldedor.library.common.toolbox.hasEnabledBiometricLogin
import com.aldedor.library.common.toolbox.prefs
import com.aldedor.library.data.networking.MonsoonApi
import com.aldedor.library.store.AccountStore
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class ProfileActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ProfileActivity::class.java))
        }
    }

    /**
     * The factory returns a ProfileViewModel cast to M whatever class is asked for, which holds
     * because only ProfileViewModel is requested. It reads the lateinit use cases, so the first
     * access must come after AndroidInjection.inject or it throws
     * UninitializedPropertyAccessException. LazyThreadSafetyMode.NONE assumes every access happens
     * on the main thread.
     */
    private val viewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <M : ViewModel> create(klass: Class<M>): M {
                    return ProfileViewModel(logoutCurrentUserUseCase, pushDeviceTokenUseCase) as M
                }
            }
        ).get(ProfileViewModel::class.java)
    }

    @Inject
    lateinit var accountStore: AccountStore
    @Inject
    lateinit var dejaService: DejaServiceInterface
    @Inject
    lateinit var monsoonApi: MonsoonApi
    @Inject
    lateinit var pushDeviceTokenUseCase: PushDeviceTokenUseCase
    @Inject
    lateinit var logoutCurrentUserUseCase: LogoutCurrentUserUseCase

    private lateinit var binding: ActivityProfileBinding

    /**
     * The lint suppression covers calling BaseActivity's two-argument onCreate in place of the
     * one-argument super call.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Makes the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Must run before the next line, because passing viewModel there starts the lazy factory,
        // which reads injected fields.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState, viewModel)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupUi()
        setupListeners()
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        // Runs again when returning from ChooseRegionActivity, so a region picked there is
        // detected here.
        updateBtnRegionSubtitle()
    }

    private fun setupUi() {
        checkToShowDebugDeviceToken()
        setupBiometricsUi()
        binding.tvEmail.text = accountStore.email
    }

    private fun checkToShowDebugDeviceToken() {
        // Intentionally left empty.
    }

    private fun onCopyDeviceTokenClick(view: View) {
        copyToClipboard(this, accountStore.deviceToken)
        Snackbar.make(view, "Copied to clipboard!", Snackbar.LENGTH_LONG).show()
    }

    private fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
    }

    private fun setupBiometricsUi() {
        // When biometrics are unavailable, the row is hidden and the stored preference is neither
        // shown nor changeable here.
        if (BiometricUtils.isAvailable(this)) {
            binding.btnBiometricLogin.switch.isChecked = prefs.hasEnabledBiometricLogin
            binding.btnBiometricLogin.isVisible = true
            binding.btnBiometricLogin.setOnClickListener(::onBiometricsClick)
        } else {
            binding.btnBiometricLogin.isGone = true
        }
    }

    /**
     * The switch's current state picks the action. Turning the feature off happens at once, while
     * turning it on needs a successful biometric prompt. If the prompt does not succeed,
     * toggleBiometricLogin is never called and the switch stays unchecked.
     */
    private fun onBiometricsClick(view: View) {
        if (binding.btnBiometricLogin.switch.isChecked) {
            toggleBiometricLogin(false)
        } else {
            authenticateBiometrics()
        }
    }

    private fun authenticateBiometrics() {
        BiometricUtils.showPrompt(
            promptInfo = BiometricUtils.firstLoginPrompt(this),
            activity = this,
            onSuccess = {
                toggleBiometricLogin(true)
            }
        )
    }

    /**
     * Writes the preference and the switch together so the screen matches what is stored.
     */
    private fun toggleBiometricLogin(isEnabled: Boolean) {
        prefs.hasEnabledBiometricLogin = isEnabled
        binding.btnBiometricLogin.switch.isChecked = isEnabled
    }

    /**
     * Region.current().name is a string resource id, so getString resolves it to the shown name.
     */
    private fun updateBtnRegionSubtitle() {
        val regionName = getString(Region.current().name)

        // On the first resume the subtitle is null or empty, so only the name is set and there is
        // no toast or refresh. Later, a subtitle of "A" with a current name of "B" shows the
        // success toast and refreshes the notification language with the current
        // notification-enabled flag. If the names are equal, nothing else happens.
        val isSubTitleAlreadySet = binding.btnRegion.subTitle?.isNotEmpty() == true
        if (isSubTitleAlreadySet && binding.btnRegion.subTitle != regionName) {
            Toast.makeText(this, getString(R.string.profile_region_change_success), Toast.LENGTH_SHORT).show()
            execute(viewModel.refreshOOBNotificationLanguagePublisher(isNotificationEnabled(this@ProfileActivity)))
        }

        binding.btnRegion.subTitle = regionName
    }

    private fun setupListeners() = with(binding) {
        btnClose.setOnClickListener(::onCloseClick)
        btnChangePassword.setOnClickListener(::onChangePasswordClick)
        btnTermsOfUse.setOnClickListener(::onTermsOfUseClick)
        btnPrivacyPolicy.setOnClickListener(::onPrivacyPolicyClick)
        btnMarketingMessages.setOnClickListener(::onMarketingMessagesClick)
        btnRegion.setOnClickListener(::onChooseRegionClick)
        btnLogout.setOnClickListener(::onLogoutClick)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * Passing false disables every button, including the biometric row, and passes true to
     * handleLoading. Passing true reverses both.
     */
    private fun enableUi(enabled: Boolean) = with(binding) {
        btnLogout.isEnabled = enabled
        btnClose.isEnabled = enabled
        btnChangePassword.isEnabled = enabled
        btnTermsOfUse.isEnabled = enabled
        btnPrivacyPolicy.isEnabled = enabled
        btnMarketingMessages.isEnabled = enabled
        btnRegion.isEnabled = enabled
        btnBiometricLogin.isEnabled = enabled

        handleLoading(!enabled)
    }

    private fun onChangePasswordClick(view: View) {
        startActivity(createBrowserIntent(RegionUtil.Url.changePassword))
    }

    private fun onTermsOfUseClick(view: View) {
        WebViewActivity.start(
            context = this,
            url = RegionUtil.Url.termsOfUse,
            title = getString(R.string.profile_webview_title_terms_of_use),
        )
    }

    private fun onPrivacyPolicyClick(view: View) {
        WebViewActivity.start(
            context = this,
            url = RegionUtil.Url.privacyPolicy,
            title = getString(R.string.profile_webview_title_privacy),
        )
    }

    private fun onMarketingMessagesClick(view: View) {
        MarketingMessagesActivity.start(this)
    }

    private fun onChooseRegionClick(view: View) {
        ChooseRegionActivity.start(this)
    }

    private fun onLogoutClick(view: View) {
        // Controls are disabled before the request starts, so a second tap cannot start another
        // logout while one is in flight.
        enableUi(false)
        execute(viewModel.softLogoutPublisher())
    }

    private fun setupObservers() {
        // The observer is bound to this activity's lifecycle. A true value stops the SignOut
        // performance trace and opens the walkthrough, and this activity is not finished here. A
        // false value means logout did not complete, so the controls are enabled again.
        viewModel.loggedOut.observe(this) { loggedOut ->
            if (loggedOut) {
                Firebase.Perf.SignOut.stop()
                WalkthroughActivity.start(this)
            } else {
                enableUi(true)
            }
        }
    }
}
