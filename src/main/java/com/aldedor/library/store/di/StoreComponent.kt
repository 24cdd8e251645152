/*
 * Exposes TempAlertStore and FAQStore instances to code holding this store-scoped component.
 */
package com.aldedor.library.store.di

import com.aldedor.library.store.FAQStore
import com.aldedor.library.store.TempAlertStore

@StoreScope
interface StoreComponent {

    fun tempAlertStore(): TempAlertStore

    fun faqStore(): FAQStore

}
