/*
 * Checks email format with Android's address pattern, and checks that a password has at least
 * eight characters, including a digit, a lowercase letter, an uppercase letter and a non-word
 * character.
 */
package com.aldedor.app.toolbox

import android.util.Patterns
import java.util.regex.Pattern

object Validation {
    private val pattern = Pattern.compile("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*\\W).*")

    @Suppress("unused")
    fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun isValidPassword(password: String): Boolean {
        if (password.length < 8) return false
        return pattern.matcher(password).matches()
    }
}
