/*
 * Three kinds of authentication prompt, each built from string resource ids for its title and an
 * optional description, plus a fixed integer key. CardReveal and PinReveal supply both texts by
 * default. ReAuthenticate always passes a null description.
 */
package com.aldedor.app.features.biometrics

import com.aldedor.R

sealed class AuthenticationPromptVariant(
    open val title: Int,
    open val description: Int?,
    val intentKey: Int
) {
    /**
     * Each subclass passes exactly one of these keys to the base constructor, and the three values
     * are distinct, so a key identifies the prompt kind.
     */
    companion object {
        const val CARD_REVEAL_INTENT_KEY = 2000
        const val PIN_REVEAL_INTENT_KEY = 2001
        const val RE_AUTHENTICATE_INTENT_KEY = 2002
    }

    data class CardReveal(
        override val title: Int = R.string.biometric_card_reveal_title,
        override val description: Int = R.string.biometric_card_reveal_desc
    ) : AuthenticationPromptVariant(title, description, CARD_REVEAL_INTENT_KEY)

    data class PinReveal(
        override val title: Int = R.string.biometric_pin_reveal_title,
        override val description: Int = R.string.biometric_pin_reveal_desc
    ) : AuthenticationPromptVariant(title, description, PIN_REVEAL_INTENT_KEY)

    data class ReAuthenticate(
        override val title: Int = R.string.biometric_re_authentication_title
    ) : AuthenticationPromptVariant(title, null, RE_AUTHENTICATE_INTENT_KEY)
}
