/*
 * Registers each listed activity with dagger.android so it can be injected from AppComponent.
 * Every @ContributesAndroidInjector method makes Dagger generate a subcomponent for that activity
 * class and bind its injector factory into a map keyed by the class. At runtime the dispatching
 * injector looks the activity up in that map by its exact class. The subcomponents declare no
 * modules of their own, so they see only what AppComponent can provide.
 */
package com.aldedor.app.di

import com.aldedor.app.arch.BaseActivity
import com.aldedor.app.features.addcard.AddCardActivity
import com.aldedor.app.features.forgotpassword.ForgotPasswordActivity
import com.aldedor.app.features.help.AppInfoActivity
import com.aldedor.app.features.help.FAQItemActivity
import com.aldedor.app.features.home.HomeActivity
import com.aldedor.app.features.login.LoginActivity
import com.aldedor.app.features.marketing.MarketingMessagesActivity
import com.aldedor.app.features.onetimepassword.OneTimePasswordActivity
import com.aldedor.app.features.profile.ProfileActivity
import com.aldedor.app.features.profile.chooseregion.ChooseRegionActivity
import com.aldedor.app.features.transaction.approval.TransactionActivity
import com.aldedor.app.features.transaction.feedback.FeedbackActivity
import com.aldedor.app.features.walkthrough.WalkthroughActivity
import com.aldedor.app.features.webview.WebViewActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * An activity missing from this list has no injector factory, and injecting it fails at runtime
 * rather than at compile time.
 */
@Module
internal interface ActivityBuilder {

    /**
     * Lookup is by exact runtime class, so this entry serves only instances whose class is
     * BaseActivity itself; each subclass needs its own entry below.
     */
    @ContributesAndroidInjector
    fun bindBaseActivity(): BaseActivity

    @ContributesAndroidInjector
    fun bindWalkthroughActivity(): WalkthroughActivity

    @ContributesAndroidInjector
    fun bindLoginActivity(): LoginActivity

    @ContributesAndroidInjector
    fun bindForgotPasswordActivity(): ForgotPasswordActivity

    @ContributesAndroidInjector
    fun bindWebViewActivity(): WebViewActivity

    @ContributesAndroidInjector
    fun bindTransactionActivity(): TransactionActivity

    @ContributesAndroidInjector
    fun bindHomeActivity(): HomeActivity

    @ContributesAndroidInjector
    fun bindOneTimePasswordActivity(): OneTimePasswordActivity

    @ContributesAndroidInjector
    fun bindAddCardActivity(): AddCardActivity

    @ContributesAndroidInjector
    fun bindMarketingMessagesActivity(): MarketingMessagesActivity

    @ContributesAndroidInjector
    fun bindFAQActivity(): FAQItemActivity

    @ContributesAndroidInjector
    fun bindAppInfoActivity(): AppInfoActivity

    @ContributesAndroidInjector
    fun bindFeedbackActivity(): FeedbackActivity

    @ContributesAndroidInjector
    fun bindProfileActivity(): ProfileActivity

    @ContributesAndroidInjector
    fun bindChooseRegionActivity(): ChooseRegionActivity
}
