/*
 * Typed accessors over one app-wide SharedPreferences file. Each extension property reads its key
 * with a fixed default and writes through the androidx edit block, which applies asynchronously by
 * default. Context.prefs opens the file, region is stored as Region.id and mapped back, and clear
 * wipes everything except the terms, walkthrough and region values.
 */
package com.aldedor.library.common.toolbox

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

private const val HAS_ACCEPTED_TERMS = "has_accepted_terms"
private const val HAS_ENABLED_BIOMETRIC_LOGIN = "has_enabled_biometric_login"
private const val HAS_REQUESTED_NOTIFICATION_PERMISSION = "has_requested_notification_permission"
private const val HAS_SEEN_WALKTHROUGH = "has_seen_walkthrough"
private const val IS_LOGGED_IN = "is_logged_in"
private const val LOGIN_FAIL_COUNT = "login_fail_count"
private const val REGION = "region"
private const val IS_SOFT_LOGGED_OUT = "is_soft_logged_out"

/* Alert */
// Ireland
private const val ALERT_IRL = "alert_ireland"
// Great Britain
private const val ALERT_GBR = "alert_great_britain"
// Netherlands
private const val ALERT_NLD = "seen_netherlands"


/* Encryption */
private const val ENCRYPTED_PUBLIC_KEY = "encrypted_public_key"
private const val ENCRYPTED_AES_KEY = "encrypted_key"

// Clears all preferences but keeps terms acceptance, walkthrough state and region
fun SharedPreferences.clear() {
	// Values must be read before the wipe, because afterwards the getters would only return their
	// defaults.
	val hasAcceptedTerms = this.hasAcceptedTerms
	val hasSeenWalkthrough = this.hasSeenWalkthrough
	val region = this.region

	// Inside the edit lambda the receiver is the Editor, so this clear is Editor.clear and not a
	// recursive call to this extension.
	edit { clear() }

	// Each assignment runs its own edit, so the restore takes three separate applies after the
	// clear.
	this.hasAcceptedTerms = hasAcceptedTerms
	this.hasSeenWalkthrough = hasSeenWalkthrough
	this.region = region
}

/**
 * Each alert getter returns null when the key is absent, and setting null removes the key, as
 * putString(key, null) does.
 */
var SharedPreferences.alertIRL: String?
	get() = getString(ALERT_IRL, null)
	set(value) = edit { putString(ALERT_IRL, value) }

var SharedPreferences.alertGBR: String?
	get() = getString(ALERT_GBR, null)
	set(value) = edit { putString(ALERT_GBR, value) }

var  SharedPreferences.alertNLD: String?
	get() = getString(ALERT_NLD, null)
	set(value) = edit { putString(ALERT_NLD, value) }

var SharedPreferences.hasAcceptedTerms
	get() = getBoolean(HAS_ACCEPTED_TERMS, false)
	set(value) = edit { putBoolean(HAS_ACCEPTED_TERMS, value) }

var SharedPreferences.hasEnabledBiometricLogin
	get() = getBoolean(HAS_ENABLED_BIOMETRIC_LOGIN, false)
	set(value) = edit { putBoolean(HAS_ENABLED_BIOMETRIC_LOGIN, value) }

var SharedPreferences.hasRequestedNotificationPermission
	get() = getBoolean(HAS_REQUESTED_NOTIFICATION_PERMISSION, false)
	set(value) = edit { putBoolean(HAS_REQUESTED_NOTIFICATION_PERMISSION, value) }

var SharedPreferences.hasSeenWalkthrough
	get() = getBoolean(HAS_SEEN_WALKTHROUGH, false)
	set(value) = edit { putBoolean(HAS_SEEN_WALKTHROUGH, value) }

var SharedPreferences.isLoggedIn
	get() = getBoolean(IS_LOGGED_IN, false)
	set(value) = edit { putBoolean(IS_LOGGED_IN, value) }
var SharedPreferences.isSoftLoggedOut
	get() = getBoolean(IS_SOFT_LOGGED_OUT, false)
	set(value) = edit { putBoolean(IS_SOFT_LOGGED_OUT, value) }

/**
 * Starts at 0 when never written; the setter stores any Int, and it is not capped here.
 */
var SharedPreferences.loginFailCount
	get() = getInt(LOGIN_FAIL_COUNT, 0)
	set(value) = edit { putInt(LOGIN_FAIL_COUNT, value) }

/**
 * Opens a private preferences file with a fixed name, so every Context in the app reaches the same
 * store.
 */
val Context.prefs get() = getSharedPreferences("com.aldedor", Context.MODE_PRIVATE)

/**
 * An id that is missing (-1) or unknown is not saved back; the getter falls to Region.current() on
 * each read, so the result can change with the device locale.
 */
var SharedPreferences.region
	get() = when (getInt(REGION, -1)) {
		Region.Ireland.id -> Region.Ireland
		Region.UnitedKingdom.id -> Region.UnitedKingdom
		Region.Netherlands.id -> Region.Netherlands
		else -> Region.current()
	}
	set(value) = edit { putInt(REGION, value.id) }

/**
 * Both encrypted key getters return null until a value is stored.
 */
var SharedPreferences.encryptedPublicKey
	get() = getString(ENCRYPTED_PUBLIC_KEY, null)
	set(value) = edit { putString(ENCRYPTED_PUBLIC_KEY, value) }

var SharedPreferences.encryptedAESKey
	get() = getString(ENCRYPTED_AES_KEY, null)
	set(value) = edit { putString(ENCRYPTED_AES_KEY, value) }
