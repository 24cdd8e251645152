package com.aldedor.app.features.alert

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.aldedor.R

/**
 * A dialog for one of the app's fixed situations ([State]). Its buttons report back to the host
 * activity when that activity is an [AlertDialogButtonListener]; a state that needs a system
 * setting opens that setting from its primary button.
 */
class AlertDialogFragment : AppCompatDialogFragment() {

    enum class State(
        @StringRes val title: Int,
        @StringRes val message: Int,
        @StringRes val primaryButton: Int,
        @StringRes val secondaryButton: Int? = null,
        @StringRes val tertiaryButton: Int? = null,
        val settingsAction: String? = null
    ) {
        FORGOT_PASSWORD(R.string.alert_forgot_password_title, R.string.alert_forgot_password_message, R.string.alert_ok),
        NO_DEVICE_PIN(
            R.string.alert_no_device_pin_title, R.string.alert_no_device_pin_message, R.string.alert_settings,
            R.string.alert_not_now, R.string.alert_help, Settings.ACTION_SECURITY_SETTINGS
        ),
        NFC_INCAPABLE(R.string.alert_nfc_incapable_title, R.string.alert_nfc_incapable_message, R.string.alert_ok, null, R.string.alert_help),
        NFC_OFF(
            R.string.alert_nfc_off_title, R.string.alert_nfc_off_message, R.string.alert_settings,
            R.string.alert_not_now, R.string.alert_help, Settings.ACTION_NFC_SETTINGS
        ),
        ADB_ON(
            R.string.alert_adb_on_title, R.string.alert_adb_on_message, R.string.alert_settings,
            R.string.alert_not_now, R.string.alert_help, Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS
        ),
        DEVICE_COMPROMISED(R.string.alert_device_compromised_title, R.string.alert_device_compromised_message, R.string.alert_ok, null, R.string.alert_help),
        FAILED_LOADING_CARDS(R.string.alert_failed_loading_cards_title, R.string.alert_failed_loading_cards_message, R.string.alert_try_again, R.string.alert_not_now),
        FATAL_FAILED_LOADING_CARDS(
            R.string.alert_fatal_failed_loading_cards_title, R.string.alert_fatal_failed_loading_cards_message,
            R.string.alert_contact_support, R.string.alert_not_now
        )
    }

    /**
     * Implemented by the activities that show the dialog; each button reports the dialog's state.
     */
    interface AlertDialogButtonListener {
        fun primaryButtonClicked(state: State) {}

        fun secondaryButtonClicked(state: State) {}

        fun tertiaryButtonClicked(state: State) {}
    }

    private val state: State
        get() = State.valueOf(requireArguments().getString(ARG_STATE)!!)

    private val listener: AlertDialogButtonListener?
        get() = activity as? AlertDialogButtonListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val state = state
        val arguments = requireArguments()
        isCancelable = arguments.getBoolean(ARG_CANCELABLE)
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(state.title)
            .setMessage(getString(state.message, arguments.getString(ARG_MESSAGE_ARGUMENT)))
            .setPositiveButton(state.primaryButton) { _, _ ->
                state.settingsAction?.let { startActivity(Intent(it)) }
                listener?.primaryButtonClicked(state)
            }
        state.secondaryButton?.let {
            builder.setNegativeButton(it) { _, _ -> listener?.secondaryButtonClicked(state) }
        }
        // The help button shows only where the state has one and the caller asked for it.
        if (arguments.getBoolean(ARG_SHOW_HELP)) {
            state.tertiaryButton?.let {
                builder.setNeutralButton(it) { _, _ -> listener?.tertiaryButtonClicked(state) }
            }
        }
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        isShowing = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
    }

    override fun onDestroy() {
        super.onDestroy()
        isShowing = false
    }

    companion object {
        private const val ARG_STATE = "state"
        private const val ARG_CANCELABLE = "cancelable"
        private const val ARG_MESSAGE_ARGUMENT = "message_argument"
        private const val ARG_SHOW_HELP = "show_help"

        /**
         * True from the moment a dialog shows until it is dismissed, so that callers show one at a
         * time.
         */
        var isShowing: Boolean = false
            private set

        /**
         * Not cancelable, with the help button where the state has one.
         */
        fun newInstance(state: State): AlertDialogFragment = newInstance(state, false, "", true)

        /**
         * @param cancelable whether Back or a tap outside may close the dialog without a button
         * @param messageArgument put into the state's message (e.g. the e-mail address)
         * @param showHelp whether the state's help button shows
         */
        fun newInstance(state: State, cancelable: Boolean, messageArgument: String, showHelp: Boolean): AlertDialogFragment =
            AlertDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_STATE, state.name)
                    putBoolean(ARG_CANCELABLE, cancelable)
                    putString(ARG_MESSAGE_ARGUMENT, messageArgument)
                    putBoolean(ARG_SHOW_HELP, showHelp)
                }
            }
    }
}
