/*
 * Logs Firebase Analytics events and times Firebase Performance traces for a fixed set of named
 * operations. Each Event function puts its string arguments into a Bundle and logs it under a
 * fixed event name. Traces live in a shared map keyed by lookupId, or by tag when lookupId is
 * null. start creates or reuses the trace for that key and restarts it; stop adds an optional
 * result, stops the trace and removes it, so both calls need the same key.
 */
package com.aldedor.app.toolbox

import android.content.Context
import android.os.Bundle
import timber.log.Timber
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

object Firebase {
    sealed class Perf(val tag: String) {
        object Init : Perf("init")
        object RefreshSdk : Perf("refresh_sdk")
        object ResetSdk : Perf("reset_sdk")
        object TokenizeWallet : Perf("tokenize_wallet")
        object TerminateWallet : Perf("terminate_wallet")
        object CheckEligibility : Perf("check_eligibility")
        object FetchCards : Perf("fetch_cards")
        object TokenizeCard : Perf("tokenize_card")
        object AddCard : Perf("add_card")
        object DejaGetCards : Perf("deja_get_cards")
        object SetDefaultCard : Perf("set_default_card")
        object SignOut : Perf("sign_out")
    }

    object Event {
        fun login(context: Context, result: String) {
            val params = Bundle()
            params.putString("result", result)
            FirebaseAnalytics.getInstance(context).logEvent("login", params)
        }

        fun logout(context: Context, reason: String) {
            val params = Bundle()
            params.putString("reason", reason)
            FirebaseAnalytics.getInstance(context).logEvent("logout", params)
        }

        fun otp(context: Context, result: String) {
            val params = Bundle()
            params.putString("result", result)
            FirebaseAnalytics.getInstance(context).logEvent("otp", params)
        }

        fun dejaEvent(context: Context, name: String?) {
            // A null name logs nothing at all.
            if (name == null) return

            val params = Bundle()
            params.putString("name", name)
            FirebaseAnalytics.getInstance(context).logEvent("deja_event", params)
        }

        fun openWalletForAuth(context: Context) {
            val params = Bundle()
            FirebaseAnalytics.getInstance(context).logEvent("open_wallet_for_auth", params)
        }

        fun payResult(context: Context, result: String, extra: String?) {
            val params = Bundle()
            params.putString("result", result)
            // extra is attached only when it is non-null and non-empty.
            if (extra?.isNotEmpty() == true) params.putString("extra", extra)
            FirebaseAnalytics.getInstance(context).logEvent("pay_result", params)
        }
    }

    /**
     * Shared by initTrace, start and stop; calls that use one tag without distinct lookupIds share
     * a single trace.
     */
    val traceMap = mutableMapOf<String, Trace>()

    fun initTrace(tag: String, lookupId: String? = null) : Trace {
        // Returns the cached trace for the key, or creates one named by tag and caches it, so tag
        // init with lookupId abc is stored under abc but reported as init.
        return traceMap[lookupId ?: tag] ?: FirebasePerformance.getInstance().newTrace(tag).also {
            traceMap[lookupId ?: tag] = it
        }
    }
}

fun Firebase.Perf.start(lookupId: String? = null) {
    Timber.i("Starting '$tag' $lookupId")
    val trace = Firebase.initTrace(tag, lookupId)
    trace.stop() // in case this is being reused
    trace.start()
}

fun Firebase.Perf.stop(lookupId: String? = null, result: String? = null) {
    Timber.i("Stopping '$tag' $lookupId")
    if (result != null) Firebase.traceMap[lookupId ?: tag]?.putAttribute("result", result)
    Firebase.traceMap[lookupId ?: tag]?.stop()
    // Dropping the entry makes the next start create a fresh trace instead of restarting this
    // stopped one.
    Firebase.traceMap.remove(lookupId ?: tag)
}
