/*
 * Registers the four listed fragments with dagger.android, the same way ActivityBuilder does for
 * activities: each gets a generated subcomponent keyed by its exact class, and a fragment missing
 * here cannot be injected at runtime.
 */
package com.aldedor.app.di

import com.aldedor.app.features.help.HelpFragment
import com.aldedor.app.features.login.LoginFragment
import com.aldedor.app.features.transactionlist.TransactionListFragment
import com.aldedor.app.features.wallet.WalletFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal interface FragmentBuilder {
    @ContributesAndroidInjector
    fun bindLoginFragment(): LoginFragment

    @ContributesAndroidInjector
    fun bindWalletFragment(): WalletFragment

    @ContributesAndroidInjector
    fun bindTransactionListFragment(): TransactionListFragment

    @ContributesAndroidInjector
    fun bindHelpFragment(): HelpFragment
}
