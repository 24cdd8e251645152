package com.aldedor.app.features.wallet.models

import com.aldedor.app.data.One4AllFailure

/**
 * Extends One4AllFailure.Feature so card errors travel through the shared failure type.
 */
sealed class CardFailure : One4AllFailure.Feature() {
    /**
     * Failure while fetching cards
     */
    object CardFetchFailure : CardFailure()

    /**
     * Fatal failure while fetching cards
     */
    object CardFetchFatalFailure : CardFailure()
}
