/*
 * Exposes ViewModelFactory as the ViewModelProvider.Factory and collects the eight listed
 * ViewModels into a Dagger map from each class to a provider of it. The map holds only the classes
 * listed here, and a second binding with the same key fails at compile time. Each @Binds needs the
 * ViewModel itself to be constructible by Dagger, for example through an @Inject constructor.
 */
package com.aldedor.app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldedor.app.features.addcard.AddCardViewModel
import com.aldedor.app.features.forgotpassword.ForgotPasswordViewModel
import com.aldedor.app.features.help.HelpViewModel
import com.aldedor.app.features.home.HomeViewModel
import com.aldedor.app.features.login.LoginViewModel
import com.aldedor.app.features.marketing.MarketingMessagesViewModel
import com.aldedor.app.features.onetimepassword.OneTimePasswordViewModel
import com.aldedor.app.features.wallet.WalletViewModel
import com.aldedor.app.toolbox.ViewModelFactory
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class ViewModelModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * The key must name the same class as the parameter; a mismatched key would put this ViewModel
     * under another class's entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel::class)
    abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OneTimePasswordViewModel::class)
    abstract fun bindOneTimePasswordViewModel(viewModel: OneTimePasswordViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WalletViewModel::class)
    abstract fun bindWalletViewModel(viewModel: WalletViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MarketingMessagesViewModel::class)
    abstract fun bindMarketingMessagesViewModel(viewModel: MarketingMessagesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel::class)
    abstract fun bindHomeViewModel(viewModel: HomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ForgotPasswordViewModel::class)
    abstract fun bindForgotPasswordViewModel(viewModel: ForgotPasswordViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddCardViewModel::class)
    abstract fun bindAddCardViewModel(viewModel: AddCardViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HelpViewModel::class)
    abstract fun bindHelpViewModel(viewModel: HelpViewModel): ViewModel
}
