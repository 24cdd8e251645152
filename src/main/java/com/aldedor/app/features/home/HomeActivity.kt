/*
 * Hosts the home screen: it wires the bottom navigation bar to the nav host's NavController and
 * turns state from DejaReceiver and HomeViewModel into AlertDialogFragment dialogs or a badge on
 * the help tab. Every resume checks Play for an in-app update, binds dejaService, replays the
 * latest mobile-compromised event and asks the view model for the region alert. The dialog button
 * callbacks map each dialog state to snackbars whose actions open system settings, rerun a check,
 * set the "key_wallet_refresh" flag on the current back stack entry or start a support email.
 * onNewIntent reads the "reason" extra that the companion helpers set, asking for device
 * credentials when auth is required, and onActivityResult reports that outcome to
 * BiometricCallbacks.listener. Child screens control the toolbar and bottom bar through the
 * HomeInteractor overrides.
 */
package com.aldedor.app.features.home

import android.annotation.SuppressLint
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.nfc.NfcManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.aldedor.app.arch.BaseActivity
import com.aldedor.app.custom.One4AllToolbar
import com.aldedor.app.data.DejaEvent
import com.aldedor.app.data.SnackbarMessage
import com.aldedor.app.features.addcard.AddCardActivity
import com.aldedor.app.features.alert.AlertDialogFragment
import com.aldedor.app.features.home.repo.RegionAlertMessage
import com.aldedor.app.features.home.repo.RegionAlertRepository
import com.aldedor.app.features.profile.ProfileActivity
import com.aldedor.app.service.DejaReceiver
import com.aldedor.app.service.DejaServiceInterface
import com.aldedor.app.toolbox.ViewModelFactory
import com.aldedor.app.toolbox.extension.hideAnimated
import com.aldedor.app.toolbox.extension.isNotificationEnabled
import com.aldedor.app.toolbox.extension.showAnimated
import com.aldedor.library.common.toolbox.Region
import com.aldedor.library.common.toolbox.alertGBR
import com.aldedor.library.common.toolbox.alertIRL
import com.aldedor.library.common.toolbox.alertNLD
import com.aldedor.library.common.toolbox.prefs
import com.aldedor.library.data.networking.AndroidVersionUpdateInfo
import com.aldedor.library.store.AccountStore
import com.cysafen.cbp.generic.broadcast.Event
import com.cysafen.cbp.wallet.common.model.MpaStatus
import com.squareup.moshi.Moshi
import com.aldedor.R
import com.aldedor.databinding.ActivityHomeBinding
import dagger.android.AndroidInjection
import javax.inject.Inject
import shared.BiometricCallbacks
import shared.DismissKeyguardCallback
import shared.MessageBanner
import timber.log.Timber

/**
 * Serves as the listener for biometric results, alert dialog buttons, HomeInteractor requests and
 * navigation changes; the navigation role is registered in onCreate and the biometric one in
 * onNewIntent.
 */
class HomeActivity : BaseActivity(),
    BiometricCallbacks.Listener,
    AlertDialogFragment.AlertDialogButtonListener,
    HomeInteractor,
    NavController.OnDestinationChangedListener {

    /**
     * Set by AndroidInjection.inject at the start of onCreate, which must run before the view
     * model is built from this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Used three ways: the default payment app check in onCreate, binding on every resume, and a
     * reset when the status cause is REGISTERED_WO_CVM.
     */
    @Inject
    lateinit var dejaService: DejaServiceInterface

    /**
     * Read only in onCreate, to decide whether the device token is pushed.
     */
    @Inject
    lateinit var accountStore: AccountStore

    /**
     * Holds the JSON string that checkForAppUpdate reads once fetchAndActivate has completed.
     */
    private val remoteConfig = Firebase.remoteConfig

    /**
     * Built on the first update check; only the AndroidVersionUpdateInfo adapter is taken from it.
     */
    private val moshi by lazy { Moshi.Builder().build() }

    /**
     * Assigned inside the same expression that passes it to super.onCreate, so it is set before
     * any observer or click handler can use it.
     */
    private lateinit var viewModel: HomeViewModel

    private lateinit var binding: ActivityHomeBinding

    /**
     * Stays 0 until onCreate reads the platform short animation time; showBottomNavBar passes it
     * to the show and hide animations.
     */
    private var shortAnimationDuration: Long = 0

    /**
     * Resolved on first access by looking up the nav host fragment; a null lookup would make the
     * cast throw. Its first use comes after setContentView, once the container is in place.
     */
    override val homeNavController: NavController by lazy {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_container_home) as NavHostFragment
        navHostFragment.navController
    }

    /**
     * The order matters: injection, then the view model, then the views, then navigation wiring,
     * and observers last, so each step finds what the previous one set up.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        // The view model is created from the injected factory and handed to the base class's
        // two-argument onCreate; also stores it in viewModel on the way.
        super.onCreate(savedInstanceState, ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)
            .also { viewModel = it })

        // Bind the views of activity_home, failing on the first missing one
        val view = layoutInflater.inflate(R.layout.activity_home, null, false)
        val bottomBar = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.bottomBar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.bottomBar)
            )
        // The inflated root must itself be a CoordinatorLayout, or this cast throws.
        val root = view as CoordinatorLayout
        // The nav host container is only checked for presence; it is not stored in the binding and
        // is later reached through the fragment manager.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.nav_host_container_home) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.nav_host_container_home)
            )
        }
        val toolbar = ViewBindings.findChildViewById<One4AllToolbar>(view, R.id.one4AllToolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.one4AllToolbar)
            )
        // Snackbars later anchor to binding.root, and the badge and menu logic use
        // binding.bottomBar.
        binding = ActivityHomeBinding(root, bottomBar, toolbar)
        setContentView(binding.root)

        // Selecting a bottom bar item navigates to that destination, and the selected item follows
        // later destination changes.
        binding.bottomBar.setupWithNavController(homeNavController)
        // With this registered, every arrival at the help destination marks the region alert as
        // seen.
        homeNavController.addOnDestinationChangedListener(this)

        // The toolbar's inner toolbar becomes the action bar and is hidden at once; what the
        // screen shows is controlled through showToolbar.
        setSupportActionBar(binding.one4AllToolbar.toolbar)
        supportActionBar?.hide()

        shortAnimationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
            .toLong()

        // The token push runs only for a logged-in account and carries whether notifications are
        // currently enabled.
        if (accountStore.isLoggedIn) {
            execute(viewModel.tryPushDeviceToken(isNotificationEnabled()))
        }

        // The three observers are tied to this activity's lifecycle, so they stop delivering once
        // it is destroyed.
        DejaReceiver.mpaStateChangeLiveData.observe(this, ::processMpaStatus)
        DejaReceiver.mobileCompromised.observe(this, ::processMobileCompromised)
        viewModel.regionAlert.observe(this, ::processTempAlert)
        viewModel.settingsModificationRequired.observe(this) {
            // Only a true value shows the NO_DEVICE_PIN dialog; false or a repeated false does
            // nothing.
            if (it) {
                AlertDialogFragment.newInstance(AlertDialogFragment.State.NO_DEVICE_PIN)
                    .show(supportFragmentManager, "alert_dialog_fragment")
            }
        }

        binding.one4AllToolbar.ivAddCard.setOnClickListener { onAddCardClicked(it) }
        binding.one4AllToolbar.ivAccount.setOnClickListener { onProfileClicked(it) }

        // Runs once per activity creation, not on each resume.
        dejaService.checkIsDefaultPaymentApp(this)
    }

    override fun onResume() {
        super.onResume()
        // The update check, service binding, compromised-state replay and alert fetch all run
        // again each time the screen returns to the foreground.
        checkForAppUpdate()
        dejaService.bindService(true)
        // Replays the last cached value so a compromised state seen while the screen was paused is
        // shown again; a null value is ignored.
        processMobileCompromised(DejaReceiver.mobileCompromised.value)
        // The fetched alert comes back through viewModel.regionAlert and lands in
        // processTempAlert.
        execute(viewModel.fetchTempAlertPublisher())
    }

    /**
     * Picks one of three outcomes: no NfcManager or no default adapter gives null and the
     * NFC_INCAPABLE dialog, a disabled adapter gives NFC_OFF, and only an enabled adapter moves on
     * to the eligibility check.
     */
    private fun checkDevice() {
        val manager = getSystemService(Context.NFC_SERVICE) as? NfcManager
        val adapter = manager?.defaultAdapter
        when (adapter?.isEnabled) {
            null -> {
                AlertDialogFragment.newInstance(AlertDialogFragment.State.NFC_INCAPABLE)
                    .show(supportFragmentManager, "alert_dialog_fragment")
            }
            false -> {
                AlertDialogFragment.newInstance(AlertDialogFragment.State.NFC_OFF)
                    .show(supportFragmentManager, "alert_dialog_fragment")
            }
            else -> {
                execute(viewModel.checkEligibilityPublisher())
            }
        }
    }

    private fun checkForAppUpdate() {
        // The listener runs on completion whether the fetch succeeded or failed, so the last
        // activated config value is used if the fetch failed.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            val manager = AppUpdateManagerFactory.create(this)
            manager.appUpdateInfo.addOnSuccessListener { info ->
                val isUpdateInProgress =
                    info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                val isUpdateAvailable = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                val isImmediateUpdateAllowed = info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

                // True only when the parsed JSON has at least one entry past the baseline whose
                // updatePriority is 5; unparseable-to-null JSON or a null list ends as false
                // through the == true. Example: entries ("2.3.490", 5) and ("2.3.500", 3) keep
                // only 2.3.500, whose priority is 3, so the result is false.
                val highPriorityUpdate =
                    moshi.adapter(AndroidVersionUpdateInfo::class.java)
                        .fromJson(remoteConfig.getString(getString(R.string.remote_config_android_version_key)))
                        ?.updates
                        ?.filter {
                            // Only entries whose version is numerically greater than this
                            // baseline count, e.g. "2.3.500" passes because 500 is above 493.
                            val baseline = compareVersions(it.version, "2.3.493")
                            baseline > 0
                        }
                        ?.map { it.updatePriority }
                        ?.contains(HIGH_PRIORITY_UPDATE) == true

                // Because && binds tighter than ||, an update already in progress is resumed
                // regardless of priority, while a new one needs availability, high priority and
                // IMMEDIATE permission together.
                if (isUpdateInProgress || isUpdateAvailable && highPriorityUpdate && isImmediateUpdateAllowed) {
                    // Starts the full-screen immediate flow under APP_UPDATE_REQUEST_CODE.
                    manager.startUpdateFlowForResult(
                        info,
                        this,
                        AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                        APP_UPDATE_REQUEST_CODE
                    )
                }
            }
        }
    }

    /**
     * Compares dot-separated versions part by part and returns the sign of the first differing
     * part. Parts that are not numbers count as 0, and missing parts are padded with 0, so "2.3"
     * equals "2.3.0" and "2.10.1" beats "2.3.493" because 10 is above 3.
     */
    private fun compareVersions(a: String, b: String): Int {
        val x = a.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val y = b.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    private fun onProfileClicked(view: View) = ProfileActivity.start(this)

    private fun onAddCardClicked(view: View) = AddCardActivity.start(this)

    /**
     * Both retry actions rerun processMobileCompromised with the current cached event, which shows
     * the dialog again if the state still holds.
     */
    private fun onPrimaryMobileCompromisedClicked(view: View) {
        processMobileCompromised(DejaReceiver.mobileCompromised.value)
    }

    private fun onSecondaryMobileCompromisedClicked(view: View) {
        processMobileCompromised(DejaReceiver.mobileCompromised.value)
    }

    /**
     * Sets the same refresh flag that a successful card result and the FAILED_LOADING_CARDS
     * primary button also set on the current destination's SavedStateHandle.
     */
    private fun onWalletRefreshClicked(view: View) {
        homeNavController.currentBackStackEntry?.savedStateHandle?.set("key_wallet_refresh", true)
    }

    private fun onCustomerSupportClicked(view: View) = sendCustomerSupportEmail()

    /**
     * Null events and any time AlertDialogFragment.isShowing is true produce no dialog, so dialogs
     * never stack. The cause must be exactly "ADB activated" to get ADB_ON; any other
     * MOBILE_COMPROMISED cause gets DEVICE_COMPROMISED, SET_PIN_REQUIRED gets NO_DEVICE_PIN, and
     * every other type returns without showing anything.
     */
    private fun processMobileCompromised(mobileCompromised: DejaEvent.MobileCompromised?) {
        mobileCompromised ?: return

        if (AlertDialogFragment.isShowing) {
            return
        }

        val dialog = when (mobileCompromised.type) {
            Event.MOBILE_COMPROMISED -> when (mobileCompromised.cause) {
                "ADB activated" -> AlertDialogFragment.newInstance(AlertDialogFragment.State.ADB_ON)
                else -> AlertDialogFragment.newInstance(AlertDialogFragment.State.DEVICE_COMPROMISED)
            }
            Event.SET_PIN_REQUIRED -> AlertDialogFragment.newInstance(AlertDialogFragment.State.NO_DEVICE_PIN)
            else -> return
        }

        dialog.show(supportFragmentManager, "alert_dialog_fragment")
    }

    /**
     * Every status change, including a null one, first reruns the NFC check; only the
     * REGISTERED_WO_CVM cause also resets the service, and other causes are just logged.
     */
    private fun processMpaStatus(mpaStatus: DejaEvent.MpaStateChange?) {
        Timber.d("processMpaStatus -> $mpaStatus")
        checkDevice()
        when (mpaStatus?.cause) {
            MpaStatus.REGISTERED_WO_CVM -> {
                dejaService.resetService()
            }
            else -> Timber.w("MPA status $mpaStatus not handled")
        }
    }

    /**
     * A null alert hides the help badge; otherwise the badge follows whether the new alert differs
     * from the one last stored for its region.
     */
    private fun processTempAlert(regionAlertMessage: RegionAlertMessage?) {
        if (regionAlertMessage == null) {
            // No alert: hide the badge
            binding.bottomBar.getOrCreateBadge(R.id.help).isVisible = false
            return
        }

        // The when has no else branch, so adding a Region value requires a branch here for this to
        // compile.
        val lastSeenAlert = when (regionAlertMessage.region) {
            Region.Ireland -> prefs.alertIRL
            Region.UnitedKingdom -> prefs.alertGBR
            Region.Netherlands -> prefs.alertNLD
        }

        binding.bottomBar.getOrCreateBadge(R.id.help).isVisible =
            processTempAlertShouldShowBadge(regionAlertMessage, lastSeenAlert)
    }

    /**
     * An alert counts as blank when every message content is null or blank, and an empty message
     * list also counts as blank because all on an empty list is true; a null alert or a null
     * message list is not blank. A stored alert decoded equal to the new one hides the badge, as
     * does a blank alert, so a different, non-blank alert or a first one with no stored value
     * shows it.
     */
    private fun processTempAlertShouldShowBadge(
        newAlertMessage: RegionAlertMessage,
        lastSeenAlertJson: String?
    ): Boolean {
        // An alert whose messages are all blank is not worth a badge
        val isBlankAlert = newAlertMessage.alert?.messages
            ?.all { message -> message?.content.isNullOrBlank() } == true

        lastSeenAlertJson?.let {
            // A stored value that decodes to null never equals the non-null new alert, so it
            // behaves like a changed alert.
            return RegionAlertRepository.Default.REGION_ALERT_JSON_ADAPTER.fromJson(lastSeenAlertJson) != newAlertMessage &&
                !isBlankAlert
        }

        // No alert seen yet: show unless the new alert is blank
        return !isBlankAlert
    }

    /**
     * Builds a mailto SENDTO intent with the support address and subject from resources and wraps
     * it in a chooser so the user picks the mail app.
     */
    private fun sendCustomerSupportEmail() {
        val intent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts(
                "mailto",
                getString(R.string.home_customer_support_email),
                null
            )
        ).apply {
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.home_customer_support_subject))
        }

        startActivity(
            Intent.createChooser(
                intent,
                getString(R.string.home_customer_support_title)
            )
        )
    }

    /**
     * Only the PAY_RESULT and AUTH_REQUIRED reasons act, and both end on the my_cards destination;
     * a missing or other reason is only logged.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val reason = intent?.extras?.getString(REASON)
        Timber.d("onNewIntent : $reason")

        if (reason == PAY_RESULT || reason == AUTH_REQUIRED) {
            if (reason == AUTH_REQUIRED) {
                val title = getString(R.string.home_payment_auth_title)
                val description = getString(R.string.home_payment_auth_description)
                // Registering here makes onActivityResult report the credential result back to
                // this activity.
                BiometricCallbacks.listener = this

                (applicationContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).apply {
                    // A locked screen is handled by asking to dismiss the keyguard; an unlocked
                    // one gets the device credential confirmation screen instead.
                    if (isKeyguardLocked) {
                        requestDismissKeyguard(this@HomeActivity, DismissKeyguardCallback())
                        onAuthenticationAsked()
                    } else {
                        // Any exception while launching the confirmation is reported as an
                        // authentication failure.
                        val confirmIntent = createConfirmDeviceCredentialIntent(title, description)
                        try {
                            // The request code 10191 is what onActivityResult matches to route the
                            // result to the biometric listener.
                            startActivityForResult(confirmIntent, 10191)
                            onAuthenticationAsked()
                        } catch (e: Exception) {
                            onAuthenticationFailed()
                        }
                    }
                }
            }
            // Navigation happens right after the authentication request is launched, without
            // waiting for its result.
            homeNavController.navigate(R.id.my_cards)
        }
    }

    /**
     * Enables or disables every menu item while leaving the bar itself visible.
     */
    override fun enableBottomNavigationBar(enable: Boolean) {
        for (i in 0 until binding.bottomBar.menu.size()) {
            binding.bottomBar.menu.getItem(i).isEnabled = enable
        }
    }

    override fun showToolbar(
        show: Boolean,
        showAdditionalActions: Boolean
    ) {
        with(binding.one4AllToolbar) {
            visibility = if (show) View.VISIBLE else View.GONE
            // The add card and account icons share one flag and always appear or hide together.
            ivAddCard.visibility = if (showAdditionalActions) View.VISIBLE else View.GONE
            ivAccount.visibility = if (showAdditionalActions) View.VISIBLE else View.GONE
        }
    }

    override fun showBottomNavBar(show: Boolean) {
        if (show) binding.bottomBar.showAnimated(shortAnimationDuration)
        else binding.bottomBar.hideAnimated(shortAnimationDuration)
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Each visit to the help destination, not only the first, asks the view model to mark the
        // alert as seen.
        if (destination.id == R.id.help) {
            execute(viewModel.onAlertSeenPublisher())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A 1001 result with a true "result" extra refreshes the wallet and shows a success
        // banner; false, a missing extra or null data do nothing.
        if (requestCode == 1001) {
            val result = data?.getBooleanExtra("result", false)
            if (result == true) {
                homeNavController.currentBackStackEntry?.savedStateHandle?.set("key_wallet_refresh", true)
                MessageBanner(this, getString(R.string.home_add_card_success)).show()
            }
        } else {
            // Other codes reach whichever listener is currently registered, which is not
            // necessarily this activity; only 10191 is handled, with RESULT_OK meaning success and
            // any other result, cancel included, meaning failure.
            BiometricCallbacks.listener?.run {
                if (requestCode == 10191) {
                    if (resultCode == Activity.RESULT_OK) {
                        onAuthenticationSucceeded()
                    } else {
                        onAuthenticationFailed()
                    }
                }
            }
        }
    }

    override fun onAuthenticationAsked() {
        Timber.d("onAuthenticationAsked")
    }

    /**
     * A failure is the only authentication outcome that the user sees, as a snackbar message.
     */
    override fun onAuthenticationFailed() {
        Timber.d("onAuthenticationFailed")
        showMessage(SnackbarMessage(messageRes = R.string.home_payment_auth_fail))
    }

    override fun onAuthenticationSucceeded() {
        Timber.d("onAuthenticationSucceeded")
    }

    /**
     * The base handler runs first; the states not listed here get nothing beyond it.
     */
    override fun primaryButtonClicked(state: AlertDialogFragment.State) {
        super.primaryButtonClicked(state)
        when (state) {
            AlertDialogFragment.State.DEVICE_COMPROMISED -> {
                Snackbar.make(
                    binding.root,
                    R.string.home_snackbar_device_compromised,
                    Snackbar.LENGTH_INDEFINITE
                )
                    .setAction("TRY AGAIN", ::onPrimaryMobileCompromisedClicked)
                    .show()
            }
            AlertDialogFragment.State.FAILED_LOADING_CARDS -> {
                homeNavController.currentBackStackEntry?.savedStateHandle?.set("key_wallet_refresh", true)
            }
            AlertDialogFragment.State.FATAL_FAILED_LOADING_CARDS -> {
                sendCustomerSupportEmail()
            }
            else -> return
        }
    }

    /**
     * Each listed state gets an indefinite snackbar whose action leads to a retry, a wallet
     * refresh, a support email or the matching settings screen; other states return after the base
     * handler.
     */
    override fun secondaryButtonClicked(state: AlertDialogFragment.State) {
        super.secondaryButtonClicked(state)

        when (state) {
            AlertDialogFragment.State.DEVICE_COMPROMISED -> {
                Snackbar.make(
                    binding.root,
                    R.string.home_snackbar_device_compromised,
                    Snackbar.LENGTH_INDEFINITE
                )
                    .setAction("TRY AGAIN", ::onSecondaryMobileCompromisedClicked)
                    .show()
            }
            AlertDialogFragment.State.FAILED_LOADING_CARDS -> {
                Snackbar.make(
                    binding.root,
                    R.string.home_snackbar_failed_loading_cards,
                    Snackbar.LENGTH_INDEFINITE
                )
                    .setAction("TRY AGAIN", ::onWalletRefreshClicked)
                    .show()
            }
            AlertDialogFragment.State.FATAL_FAILED_LOADING_CARDS -> {
                Snackbar.make(
                    binding.root,
                    R.string.home_snackbar_fatal_failed_loading_cards,
                    Snackbar.LENGTH_INDEFINITE
                )
                    .setAction("CUSTOMER SUPPORT", ::onCustomerSupportClicked)
                    .show()
            }
            AlertDialogFragment.State.NO_DEVICE_PIN -> {
                Snackbar.make(
                    binding.root,
                    R.string.home_snackbar_no_device_pin,
                    Snackbar.LENGTH_INDEFINITE
                )
                    .setAction("SETTINGS", ::openSecuritySettings)
                    .show()
            }
            AlertDialogFragment.State.ADB_ON -> {
                Snackbar.make(
                    binding.root,
                    R.string.home_snackbar_adb_on,
                    Snackbar.LENGTH_INDEFINITE
                )
                    .setAction("SETTINGS", ::openDevelopmentSettings)
                    .show()
            }
            AlertDialogFragment.State.NFC_OFF -> {
                Snackbar.make(
                    binding.root,
                    R.string.home_snackbar_nfc_off,
                    Snackbar.LENGTH_INDEFINITE
                )
                    .setAction("SETTINGS", ::openNfcSettings)
                    .show()
            }
            else -> return
        }
    }

    /**
     * The unused View parameter lets these functions be passed as snackbar action listeners by
     * reference.
     */
    private fun openDevelopmentSettings(view: View?) {
        Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS).run {
            startActivity(this)
        }
    }

    private fun openSecuritySettings(view: View?) {
        Intent(Settings.ACTION_SECURITY_SETTINGS).run {
            startActivity(this)
        }
    }

    private fun openNfcSettings(view: View?) {
        Intent(Settings.ACTION_NFC_SETTINGS).run {
            startActivity(this)
        }
    }

    /**
     * Every dialog state's third button opens the help destination after the base handler runs.
     */
    override fun tertiaryButtonClicked(state: AlertDialogFragment.State) {
        super.tertiaryButtonClicked(state)
        homeNavController.navigate(R.id.help)
    }

    companion object {
        /**
         * The REASON key and its two values are shared by the openWallet helpers, which set them,
         * and onNewIntent, which reads them.
         */
        const val REASON = "reason"
        const val PAY_RESULT = "pay_result"
        const val AUTH_REQUIRED = "auth_required"
        const val APP_UPDATE_REQUEST_CODE = 9999
        /**
         * The updatePriority value that counts as high priority in checkForAppUpdate.
         */
        const val HIGH_PRIORITY_UPDATE = 5

        /**
         * Starts a fresh home screen and then finishes the calling activity along with those below
         * it in the task that share its affinity; a null activity does nothing.
         */
        fun start(activity: Activity?) {
            activity?.startActivity(asIntent(activity))
            activity?.finishAffinity()
        }

        /**
         * CLEAR_TOP with SINGLE_TOP delivers the intent to an existing top HomeActivity through
         * onNewIntent instead of creating a second one, and NEW_TASK lets a non-activity context
         * start it.
         */
        fun openWalletForAuth(context: Context) {
            com.aldedor.app.toolbox.Firebase.Event.openWalletForAuth(context)
            Intent(context, HomeActivity::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                putExtra(REASON, AUTH_REQUIRED)
                context.startActivity(this)
            }
        }

        /**
         * Uses the same flags as openWalletForAuth, but with the PAY_RESULT reason and no
         * preceding event call.
         */
        fun openWalletForPayResult(context: Context) {
            Intent(context, HomeActivity::class.java).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                putExtra(REASON, PAY_RESULT)
                context.startActivity(this)
            }
        }

        /**
         * A plain intent with no flags or extras, so onNewIntent finds no reason to act on.
         */
        fun asIntent(context: Context): Intent =
            Intent(context, HomeActivity::class.java)
    }
}
