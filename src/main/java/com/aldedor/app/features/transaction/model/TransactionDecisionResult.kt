/*
 * Sealed result of a transaction decision: Loading and Fail carry no data, while Success holds the
 * Authorisation type from OOBTransactionDecisionRequest.
 */
package com.aldedor.app.features.transaction.model

import com.aldedor.library.data.networking.request.OOBTransactionDecisionRequest

public sealed interface TransactionDecisionResult {
    public object Loading : TransactionDecisionResult

    public data class Success(
        val decision: OOBTransactionDecisionRequest.Authorisation
    ) : TransactionDecisionResult

    public object Fail : TransactionDecisionResult
}
