/*
 * Declares the two ways a caller is told that work failed: with a Failure value or with a plain
 * message.
 */
package com.cysafen.cbp.generic.common.model

import com.cysafen.cbp.application.Failure

interface FailureCallback {
    fun onFailure(failure: Failure)
    fun onError(message: String)
}
