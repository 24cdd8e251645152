/*
 * Models what the wallet footer shows: a transaction list, the hidden-cards entry, or nothing.
 */
package com.aldedor.app.features.wallet

import com.aldedor.library.data.CardTransaction

sealed class FooterListState {
    class Transactions(val items: List<CardTransaction>) : FooterListState()
    object HiddenCards : FooterListState()
    object Gone : FooterListState()
}
