/*
 * Models an operation outcome as a start marker, a failure carrying a Failure, or an open success.
 */
package com.aldedor.app.data

import com.cysafen.cbp.application.Failure

sealed class DejaResult {

    open class Start : DejaResult()

    class Fail(
        val failure: Failure
    ) : DejaResult()

    open class Success : DejaResult()
}
