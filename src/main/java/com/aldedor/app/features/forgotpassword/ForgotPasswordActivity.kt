/*
 * Screen for requesting a password-reset email. onCreate injects dependencies, gets the view model
 * through the injected factory, binds the layout and connects the back, keyboard-done and button
 * actions. Both send actions call requestForgotPasswordEmail, which sends the request through the
 * view model. When it succeeds, an alert dialog is shown, and tapping that dialog's primary button
 * closes the activity.
 */
package com.aldedor.app.features.forgotpassword

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.aldedor.R
import com.aldedor.app.arch.BaseActivity
import com.aldedor.app.features.alert.AlertDialogFragment
import com.aldedor.app.toolbox.ViewModelFactory
import com.aldedor.app.toolbox.extension.onDoneClicked
import com.aldedor.databinding.ActivityForgotPasswordBinding
import dagger.android.AndroidInjection
import javax.inject.Inject

class ForgotPasswordActivity : BaseActivity(), AlertDialogFragment.AlertDialogButtonListener {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ForgotPasswordActivity::class.java)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var binding: ActivityForgotPasswordBinding
    private lateinit var viewModel: ForgotPasswordViewModel

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first because the next line reads the lateinit viewModelFactory.
        // Reading it earlier would throw UninitializedPropertyAccessException.
        AndroidInjection.inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(ForgotPasswordViewModel::class.java)
        // BaseActivity's two-argument onCreate takes the view model, so the view model has to
        // exist before this call.
        super.onCreate(savedInstanceState, viewModel)

        // Bind the layout's views; the first one not found is reported by its resource name
        val view = layoutInflater.inflate(R.layout.activity_forgot_password, null, false)
        // missingId is set just before each lookup, so a failed lookup leaves it naming that view.
        // For example, if etEmail is absent, control falls through to the throw with missingId
        // equal to R.id.etEmail.
        var missingId = R.id.appCompatImageView
        // appCompatImageView, ivLogo, progress and tilEmail are only checked for presence. The
        // binding keeps just the root, the button, the email field and the back arrow.
        if (ViewBindings.findChildViewById<View>(view, R.id.appCompatImageView) as ImageView? != null) {
            missingId = R.id.btnResetPassword
            val btnResetPassword = ViewBindings.findChildViewById<View>(view, R.id.btnResetPassword) as MaterialButton?
            if (btnResetPassword != null) {
                // The inflated root must be a CoordinatorLayout, or this cast throws
                // ClassCastException.
                val root = view as CoordinatorLayout
                missingId = R.id.etEmail
                val etEmail = ViewBindings.findChildViewById<View>(view, R.id.etEmail) as TextInputEditText?
                if (etEmail != null) {
                    missingId = R.id.ivBack
                    val ivBack = ViewBindings.findChildViewById<View>(view, R.id.ivBack) as ImageView?
                    if (ivBack != null) {
                        missingId = R.id.ivLogo
                        if (ViewBindings.findChildViewById<View>(view, R.id.ivLogo) as ImageView? != null) {
                            missingId = R.id.progress
                            if (ViewBindings.findChildViewById<View>(view, R.id.progress) as LinearProgressIndicator? != null) {
                                missingId = R.id.tilEmail
                                if (ViewBindings.findChildViewById<View>(view, R.id.tilEmail) as TextInputLayout? != null) {
                                    // binding is assigned only after every required view has been
                                    // found. The listeners below rely on it being initialised.
                                    binding = ActivityForgotPasswordBinding(root, btnResetPassword, etEmail, ivBack)
                                    setContentView(root)
                                    binding.ivBack.setOnClickListener {
                                        finish()
                                    }
                                    // The keyboard done action and the reset button behave the
                                    // same and send the field's current text.
                                    binding.etEmail.onDoneClicked {
                                        requestForgotPasswordEmail(binding.etEmail.text.toString())
                                    }
                                    binding.btnResetPassword.setOnClickListener {
                                        requestForgotPasswordEmail(binding.etEmail.text.toString())
                                    }
                                    // Returning here skips the throw below. The throw is reached
                                    // only when one of the required views is absent.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id is turned into its resource name so the exception message names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun primaryButtonClicked(state: AlertDialogFragment.State) {
        // The primary button closes the activity whatever dialog state is reported, after the base
        // handling runs.
        super.primaryButtonClicked(state)
        finish()
    }

    private fun requestForgotPasswordEmail(email: String) {
        // The dialog is built only inside the success callback given to doOnSuccess. The entered
        // email is passed to the FORGOT_PASSWORD dialog state, which is shown under the tag
        // "alert_dialog_fragment".
        doOnSuccess(viewModel.sendForgotPasswordRequest(email)) {
            AlertDialogFragment.newInstance(
                AlertDialogFragment.State.FORGOT_PASSWORD,
                false,
                email,
                false
            ).show(supportFragmentManager, "alert_dialog_fragment")
        }
    }
}
