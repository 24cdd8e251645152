/*
 * Shows a screen with two switches that let the user opt in or out of marketing by email and by
 * SMS, backed by MarketingMessagesViewModel. onCreate injects dependencies, builds the view
 * binding by hand, wires the close button and the HTML info text, observes the view model's
 * subscriptions value and starts a fetch. Observed values are pushed into the switches with their
 * listeners detached, so only user toggles reach updateSubscriptions. That method folds the two
 * switch states into one Subscription value and sends it through the view model.
 */
package com.aldedor.app.features.marketing

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.switchmaterial.SwitchMaterial
import com.aldedor.R
import com.aldedor.app.arch.BaseActivity
import com.aldedor.app.toolbox.ViewModelFactory
import com.aldedor.library.common.toolbox.RegionUtil
import com.aldedor.library.data.Subscription
import com.aldedor.databinding.ActivityMarketingMessagesBinding
import dagger.android.AndroidInjection
import timber.log.Timber

import javax.inject.Inject

class MarketingMessagesActivity : BaseActivity() {

    /**
     * Filled by AndroidInjection.inject in onCreate and read right after to build the view model,
     * so injection must come first.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: MarketingMessagesViewModel
    private lateinit var binding: ActivityMarketingMessagesBinding


    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MarketingMessagesActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The single-argument super.onCreate is never called; BaseActivity's two-argument overload,
     * which also takes the view model, is called instead.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(MarketingMessagesViewModel::class.java)
        super.onCreate(savedInstanceState, viewModel)

        // Inflated without a parent; the cast below throws if the layout's root is not a
        // CoordinatorLayout.
        with(layoutInflater.inflate(R.layout.activity_marketing_messages, null, false)) {
            val rootBinding = this as CoordinatorLayout

            // Looks up a required child view, failing on the first one missing from the layout.
            fun <T : View> requireChild(id: Int): T =
                ViewBindings.findChildViewById<T>(this, id)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

            val ivClose = requireChild<ImageView>(R.id.ivClose)
            // Only checked for presence; the progress bar, tvEmail and tvTitle are not kept in the
            // binding.
            requireChild<LinearProgressIndicator>(R.id.progress)
            val switchEmail = requireChild<SwitchMaterial>(R.id.switchEmail)
            val switchSMS = requireChild<SwitchMaterial>(R.id.switchSMS)
            requireChild<TextView>(R.id.tvEmail)
            val tvMke = requireChild<TextView>(R.id.tvMarketingInfo)
            requireChild<TextView>(R.id.tvTitle)

            binding = ActivityMarketingMessagesBinding(
                rootBinding,
                ivClose,
                switchEmail,
                switchSMS,
                tvMke,
            )
            setContentView(rootBinding)
        }

        binding.ivClose.setOnClickListener(::onCloseClicked)


        // Without this movement method the links in the HTML text render but do not respond to
        // taps.
        binding.tvMarketingInfo.movementMethod = LinkMovementMethod.getInstance()
        // The privacy policy URL fills the format argument of the string resource before it is
        // parsed as HTML.
        val content = getString(R.string.marketing_messages_info, RegionUtil.Url.privacyPolicy)
        binding.tvMarketingInfo.text = Html.fromHtml(content)


        viewModel.subscriptions.observe(this) {
            applySubscriptionToSwitches(it)
        }

        // Attached before the fetch so user toggles are handled; applySubscriptionToSwitches
        // detaches and reattaches them while it sets values.
        binding.switchEmail.setOnCheckedChangeListener(::onSwitchCheckedChanged)
        binding.switchSMS.setOnCheckedChangeListener(::onSwitchCheckedChanged)


        // The success callback here only logs; the switches change only through the subscriptions
        // observer above.
        doOnSuccess(viewModel.fetchSubscriptionsPublisher()) {
            Timber.d("Fetched subscriptions")
        }
    }

    private fun onCloseClicked(view: View) {
        this.onBackPressed()
    }

    /**
     * Setting isChecked fires the change listener, so listeners are removed first; otherwise each
     * observed value would be sent straight back as an update. A null value leaves both switches
     * as they are.
     */
    private fun applySubscriptionToSwitches(subscription: Subscription?) {
        binding.switchEmail.setOnCheckedChangeListener(null)
        binding.switchSMS.setOnCheckedChangeListener(null)
        when (subscription) {
            Subscription.DISABLED -> {
                binding.switchEmail.isChecked = false
                binding.switchSMS.isChecked = false
            }
            Subscription.SMS -> {
                binding.switchEmail.isChecked = false
                binding.switchSMS.isChecked = true
            }
            Subscription.EMAIL -> {
                binding.switchEmail.isChecked = true
                binding.switchSMS.isChecked = false
            }
            Subscription.SMS_AND_EMAIL -> {
                binding.switchEmail.isChecked = true
                binding.switchSMS.isChecked = true
            }
            null -> {
            }
        }
        binding.switchEmail.setOnCheckedChangeListener(::onSwitchCheckedChanged)
        binding.switchSMS.setOnCheckedChangeListener(::onSwitchCheckedChanged)
    }

    /**
     * Both switches share this handler, and its arguments are ignored because the state is read
     * from both switches.
     */
    private fun onSwitchCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        updateSubscriptions()
    }

    private fun updateSubscriptions() {
        val subscriptionEmail = binding.switchEmail.isChecked
        val subscriptionSMS = binding.switchSMS.isChecked
        // For example, email on and SMS off gives EMAIL, and both off gives DISABLED.
        val subscription = when {
            subscriptionEmail && subscriptionSMS -> Subscription.SMS_AND_EMAIL
            subscriptionEmail -> Subscription.EMAIL
            subscriptionSMS -> Subscription.SMS
            else -> Subscription.DISABLED
        }

        // Each user toggle sends one update carrying the combined state of both switches.
        doOnSuccess(viewModel.updateSubscriptionsPublisher(subscription)){
            Timber.d("Updated subscriptions")
        }

    }

}
