/*
 * Turns Android broadcast intents and API call results into typed event values for the app to
 * react to. Most nested classes have a constructor that takes an Intent and reads named extras
 * such as TYPE, CAUSE, DC_ID, TOKEN_NUMBER, AMOUNT and CVM_TO_PROVIDE, so the sender and these
 * classes must agree on extra names and value types. Parcelable extras are read through the typed
 * getter on API 33 and newer, and through the untyped getter on older releases. Missing extras
 * mostly become null, while amounts default to zero and the risk parameter defaults to UNKNOWN.
 * Failure is built from an error in a Retrofit call result instead of from an intent.
 */
package com.aldedor.app.data

import android.content.Context
import android.content.Intent
import android.os.Build
import com.cysafen.cbp.generic.broadcast.Event
import com.cysafen.cbp.generic.broadcast.EventCause
import com.cysafen.cbp.generic.broadcast.RiskParameterError
import com.cysafen.cbp.wallet.common.model.CardStatus
import com.cysafen.cbp.wallet.common.model.CvmType
import com.cysafen.cbp.wallet.common.model.MpaStatus
import com.aldedor.R
import com.aldedor.app.toolbox.extension.formatError
import ru.gildor.coroutines.retrofit.Result as ApiResult

/**
 * Only Success, Pay with its subclasses, and Failure extend this type. The other nested classes
 * are standalone data holders scoped under its name.
 */
sealed class DejaEvent {
    object Success: DejaEvent()

    data class MpaStateChange(
        val type: Event?,
        val cause: MpaStatus? 
    ) {
        /**
         * The typed getParcelableExtra overload exists only from TIRAMISU. Older releases use the
         * deprecated untyped overload, which infers the target type from the constructor
         * parameter.
         */
        constructor(intent: Intent) : this(
            intent.run { if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra("TYPE", Event::class.java) else getParcelableExtra("TYPE") },
            intent.run { if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra("CAUSE", MpaStatus::class.java) else getParcelableExtra("CAUSE") },
        )

       /**
        * Builds the event in code rather than from a broadcast, with the type fixed to
        * MPA_STATE_CHANGE.
        */
       constructor(mpaStatus: MpaStatus?) : this(
            Event.MPA_STATE_CHANGE,
            mpaStatus
        )
    }

    sealed class Pay: DejaEvent() {
        data class Success (
            val tokenNumber: String?,
            val currencyCode: String?,
            val date: String?,
            val type: Event?,
            val cause: EventCause?,
            val amount: Long
        ): Pay() {
            /**
             * AMOUNT arrives as a string extra. For example, "1250" becomes 1250L, an absent extra
             * becomes 0, and a non-numeric string makes toLong throw NumberFormatException.
             */
            constructor(intent: Intent) : this(
                intent.getStringExtra("TOKEN_NUMBER"),
                intent.getStringExtra("CURRENCY_CODE"),
                intent.getStringExtra("DATE"),
                intent.run { if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra("TYPE", Event::class.java) else getParcelableExtra("TYPE") },
                intent.run { if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra("CAUSE", EventCause::class.java) else getParcelableExtra("CAUSE") },
                intent.getStringExtra("AMOUNT")?.toLong() ?: 0,
            )
        }
        data class Failure(
            val type: Event?,
            val eventCause: EventCause?,
            val cause: String?
        ): Pay() {
            /**
             * The Context is needed only to resolve the localized link-loss message.
             */
            constructor(intent: Intent, context: Context) : this(
                intent.run { if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra("TYPE", Event::class.java) else getParcelableExtra("TYPE") },
                intent.run { if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra("CAUSE", EventCause::class.java) else getParcelableExtra("CAUSE") },
                intent.run { if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra("CAUSE", EventCause::class.java) else getParcelableExtra("CAUSE") }.let {
                    // RF_LINK_LOSS_DURING_PAYMENT becomes the string resource text. Any other
                    // cause, including a missing one, is passed by enum name to formatError.
                    when (it) {
                        EventCause.RF_LINK_LOSS_DURING_PAYMENT -> context.getString(R.string.event_pay_failure_link_loss)
                        else -> it?.name.formatError()
                    }
                }
            )
        }
    }

    data class AuthRequired(
        val currencyCode: String?,
        val type: Event?,
        val cause: EventCause?,
        val dcId: String?,
        val riskParameter: RiskParameterError,
        val cvmToProvide: List<CvmType>?,
        val amount: Long
    ) {
        /**
         * An absent RISK_PARAMETER falls back to RiskParameterError.UNKNOWN, so riskParameter is
         * never null. AMOUNT follows the same string-to-Long rule as Pay.Success.
         */
        constructor(intent: Intent) : this(
            intent.getStringExtra("CURRENCY_CODE"),
            intent.run { if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra("TYPE", Event::class.java) else getParcelableExtra("TYPE") },
            intent.run { if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra("CAUSE", EventCause::class.java) else getParcelableExtra("CAUSE") },
            intent.getStringExtra("DC_ID"),
            intent.run { if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra("RISK_PARAMETER", RiskParameterError::class.java) else getParcelableExtra("RISK_PARAMETER") } ?: RiskParameterError.UNKNOWN,
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableArrayListExtra("CVM_TO_PROVIDE", CvmType::class.java) else intent.getParcelableArrayListExtra("CVM_TO_PROVIDE"),
            intent.getStringExtra("AMOUNT")?.toLong() ?: 0,
        )
    }

    data class CardStateChange(
        val tokenNumber: String?,
        val lastFourDigit: String?,
        val type: Event?,
        val cause: CardStatus?,
        val dcId: String?,
        val externalContractId: String?
    ) {
        /**
         * lastFourDigit is derived from TOKEN_NUMBER. For example, "5412345678901234" gives
         * "1234", a token shorter than four characters is kept whole, and a missing token stays
         * null.
         */
        constructor(intent: Intent) : this(
            intent.getStringExtra("TOKEN_NUMBER"),
            intent.getStringExtra("TOKEN_NUMBER")?.takeLast(4),
            intent.run { if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra("TYPE", Event::class.java) else getParcelableExtra("TYPE") },
            intent.run { if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra("CAUSE", CardStatus::class.java) else getParcelableExtra("CAUSE") },
            intent.getStringExtra("DC_ID"),
            intent.getStringExtra("EXTERNAL_CONTRACT_ID"),
        )
    }
    data class CvmSetting(
        val dcId: String?,
        val toProvide: ArrayList<CvmType>?
    ) {
        /**
         * toProvide stays null when CVM_TO_PROVIDE is absent, not an empty list.
         */
        constructor(intent: Intent) : this(
            intent.getStringExtra("DC_ID"),
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableArrayListExtra("CVM_TO_PROVIDE", CvmType::class.java) else intent.getParcelableArrayListExtra("CVM_TO_PROVIDE"),
        )
    }

    data class MobileCompromised(
        val type: Event?,
        val cause: String
    ) {
        /**
         * ADB_CAUSE is a constant so callers can compare cause against it to single out that case.
         */
        companion object {
            const val ADB_CAUSE = "ADB activated"
        }
        // Maps the security error code sent in the CAUSE extra to a readable cause
        constructor(intent: Intent) : this(
            intent.run { if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra("TYPE", Event::class.java) else getParcelableExtra("TYPE") },
            intent.getStringExtra("CAUSE")?.let {
                // Each listed code maps to a fixed text, and several codes share "Invalid signing
                // key". Any unlisted code and a missing CAUSE both yield "Something went wrong!",
                // so cause is never null.
                when(it) {
                    "1D0003" -> "Invalid signing key"
                    "1D0004" -> "Invalid signing key"
                    "1D0005" -> "Application debuggable"
                    "1D0006" -> ADB_CAUSE
                    "1D0007" -> "Emulator detected"
                    "1D0008" -> "Invalid signing key"
                    "1D0009" -> "Debugger detected"
                    else -> "Something went wrong!"
                }
            } ?: "Something went wrong!"
        )
    }

    /**
     * Holds only a message string, whether it comes from an HTTP error response or from a thrown
     * exception.
     */
    data class Failure(val message: String): DejaEvent() {
       /**
        * Takes the HTTP status message of the Retrofit response carried by the error result.
        */
       constructor(apiError: ApiResult.Error) : this(
           apiError.response.message()
       )
       /**
        * localizedMessage can be null, so an empty string keeps message non-null.
        */
       constructor(apiException: ApiResult.Exception) : this(
           apiException.exception.localizedMessage ?: ""
       )
    }

    data class ReplenishmentDone(
        val dcId: String?
    ) {
        /**
         * Carries only DC_ID, which is null when the extra is absent.
         */
        constructor(intent: Intent) : this(
            intent.getStringExtra("DC_ID")
        )
    }
}
