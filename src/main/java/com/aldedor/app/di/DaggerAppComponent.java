/*
 * Builds the application's object graph from an Application and a DataComponent, then supplies
 * collaborators to the application object, its activities and fragments, a broadcast receiver and
 * a messaging service. Builder collects both inputs, and AppComponentImpl wires its bindings into
 * Provider fields once, inside its constructor, so later calls only read those fields. Bindings
 * wrapped in DoubleCheck yield one shared instance per component, while the rest return whatever
 * their factory or DataComponent gives on each get(). Each per-target factory class creates a
 * small subcomponent that reaches back into AppComponentImpl's fields to fill one target's
 * members.
 */
package com.aldedor.app.di;

import android.app.Application;
import android.net.ConnectivityManager;

import androidx.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

import com.google.common.collect.ImmutableMap;
import com.aldedor.app.One4AllApplication;
import com.aldedor.app.One4AllApplication_MembersInjector;
import com.aldedor.app.api.AuthInterceptor;
import com.aldedor.app.api.AuthInterceptor_Factory;
import com.aldedor.app.api.TokenAuthenticator;
import com.aldedor.app.api.TokenAuthenticator_Factory;
import com.aldedor.app.arch.BaseActivity;
import com.aldedor.app.arch.BaseActivity_MembersInjector;
import com.aldedor.app.data.store.CardStore;
import com.aldedor.app.data.store.CardStore_Factory;
import com.aldedor.app.di.ActivityBuilder_BindAddCardActivity.AddCardActivitySubcomponent;
import com.aldedor.app.di.ActivityBuilder_BindAppInfoActivity.AppInfoActivitySubcomponent;
import com.aldedor.app.di.ActivityBuilder_BindBaseActivity.BaseActivitySubcomponent;
import com.aldedor.app.di.ActivityBuilder_BindChooseRegionActivity.ChooseRegionActivitySubcomponent;
import com.aldedor.app.di.ActivityBuilder_BindFAQActivity.FAQItemActivitySubcomponent;
import com.aldedor.app.di.ActivityBuilder_BindFeedbackActivity.FeedbackActivitySubcomponent;
import com.aldedor.app.di.ActivityBuilder_BindForgotPasswordActivity.ForgotPasswordActivitySubcomponent;
import com.aldedor.app.di.ActivityBuilder_BindHomeActivity.HomeActivitySubcomponent;
import com.aldedor.app.di.ActivityBuilder_BindLoginActivity.LoginActivitySubcomponent;
import com.aldedor.app.di.ActivityBuilder_BindMarketingMessagesActivity.MarketingMessagesActivitySubcomponent;
import com.aldedor.app.di.ActivityBuilder_BindOneTimePasswordActivity.OneTimePasswordActivitySubcomponent;
import com.aldedor.app.di.ActivityBuilder_BindProfileActivity.ProfileActivitySubcomponent;
import com.aldedor.app.di.ActivityBuilder_BindTransactionActivity.TransactionActivitySubcomponent;
import com.aldedor.app.di.ActivityBuilder_BindWalkthroughActivity.WalkthroughActivitySubcomponent;
import com.aldedor.app.di.ActivityBuilder_BindWebViewActivity.WebViewActivitySubcomponent;
import com.aldedor.app.di.BroadcastReceiverBuilder_BindDejaReceiver.DejaReceiverSubcomponent;
import com.aldedor.app.di.FragmentBuilder_BindHelpFragment.HelpFragmentSubcomponent;
import com.aldedor.app.di.FragmentBuilder_BindLoginFragment.LoginFragmentSubcomponent;
import com.aldedor.app.di.FragmentBuilder_BindTransactionListFragment.TransactionListFragmentSubcomponent;
import com.aldedor.app.di.FragmentBuilder_BindWalletFragment.WalletFragmentSubcomponent;
import com.aldedor.app.features.addcard.AddCardActivity;
import com.aldedor.app.features.addcard.AddCardActivity_MembersInjector;
import com.aldedor.app.features.addcard.AddCardUseCase;
import com.aldedor.app.features.addcard.AddCardViewModel;
import com.aldedor.app.features.addcard.AddCardViewModel_Factory;
import com.aldedor.app.features.forgotpassword.ForgotPasswordActivity;
import com.aldedor.app.features.forgotpassword.ForgotPasswordActivity_MembersInjector;
import com.aldedor.app.features.forgotpassword.ForgotPasswordUseCase;
import com.aldedor.app.features.forgotpassword.ForgotPasswordUseCase_Factory;
import com.aldedor.app.features.forgotpassword.ForgotPasswordViewModel;
import com.aldedor.app.features.forgotpassword.ForgotPasswordViewModel_Factory;
import com.aldedor.app.features.help.AppInfoActivity;
import com.aldedor.app.features.help.FAQItemActivity;
import com.aldedor.app.features.help.HelpFragment;
import com.aldedor.app.features.help.HelpFragment_MembersInjector;
import com.aldedor.app.features.help.HelpViewModel;
import com.aldedor.app.features.help.HelpViewModel_Factory;
import com.aldedor.app.features.home.HomeActivity;
import com.aldedor.app.features.home.HomeActivity_MembersInjector;
import com.aldedor.app.features.home.HomeViewModel;
import com.aldedor.app.features.home.HomeViewModel_Factory;
import com.aldedor.app.features.home.repo.RegionAlertRepository;
import com.aldedor.app.features.login.LoginActivity;
import com.aldedor.app.features.login.LoginActivity_MembersInjector;
import com.aldedor.app.features.login.LoginFragment;
import com.aldedor.app.features.login.LoginFragment_MembersInjector;
import com.aldedor.app.features.login.LoginUseCase;
import com.aldedor.app.features.login.LoginUseCase_Factory;
import com.aldedor.app.features.login.LoginViewModel;
import com.aldedor.app.features.login.LoginViewModel_Factory;
import com.aldedor.app.features.logout.LogoutCurrentUserUseCase;
import com.aldedor.app.features.marketing.MarketingMessagesActivity;
import com.aldedor.app.features.marketing.MarketingMessagesActivity_MembersInjector;
import com.aldedor.app.features.marketing.MarketingMessagesViewModel;
import com.aldedor.app.features.marketing.MarketingMessagesViewModel_Factory;
import com.aldedor.app.features.onetimepassword.OneTimePasswordActivity;
import com.aldedor.app.features.onetimepassword.OneTimePasswordActivity_MembersInjector;
import com.aldedor.app.features.onetimepassword.OneTimePasswordViewModel;
import com.aldedor.app.features.onetimepassword.OneTimePasswordViewModel_Factory;
import com.aldedor.app.features.onetimepassword.ValidateOTPUseCase;
import com.aldedor.app.features.onetimepassword.ValidateOTPUseCase_Factory;
import com.aldedor.app.features.profile.ProfileActivity;
import com.aldedor.app.features.profile.ProfileActivity_MembersInjector;
import com.aldedor.app.features.profile.chooseregion.ChooseRegionActivity;
import com.aldedor.app.features.transaction.approval.TransactionActivity;
import com.aldedor.app.features.transaction.approval.TransactionActivity_MembersInjector;
import com.aldedor.app.features.transaction.feedback.FeedbackActivity;
import com.aldedor.app.features.transaction.repository.PendingTransactionRepository;
import com.aldedor.app.features.transaction.usecase.CommitTransactionDecisionUseCase;
import com.aldedor.app.features.transaction.usecase.DeleteAllPendingTransactionsUseCase;
import com.aldedor.app.features.transaction.usecase.DeletePendingTransactionUseCase;
import com.aldedor.app.features.transaction.usecase.DeviceConnectedToInternetUseCase;
import com.aldedor.app.features.transaction.usecase.ProcessTransactionUseCase;
import com.aldedor.app.features.transaction.usecase.PushDeviceTokenUseCase;
import com.aldedor.app.features.transaction.usecase.SaveUnprocessedTransactionUseCase;
import com.aldedor.app.features.transaction.usecase.ValidateTransactionUseCase;
import com.aldedor.app.features.transactionlist.TransactionListFragment;
import com.aldedor.app.features.transactionlist.TransactionListFragment_MembersInjector;
import com.aldedor.app.features.walkthrough.WalkthroughActivity;
import com.aldedor.app.features.wallet.WalletFragment;
import com.aldedor.app.features.wallet.WalletFragment_MembersInjector;
import com.aldedor.app.features.wallet.WalletViewModel;
import com.aldedor.app.features.wallet.WalletViewModel_Factory;
import com.aldedor.app.features.wallet.usecase.AuthenticateBiometricsUseCase;
import com.aldedor.app.features.wallet.usecase.FetchCardPinUseCase;
import com.aldedor.app.features.wallet.usecase.FetchDetailsForCardUseCase;
import com.aldedor.app.features.wallet.usecase.ObserveOne4AllCardsUseCase;
import com.aldedor.app.features.wallet.usecase.RefreshCardsUseCase;
import com.aldedor.app.features.wallet.usecase.SetCardAsDefaultUseCase;
import com.aldedor.app.features.wallet.usecase.ToggleCardHiddenStatusUseCase;
import com.aldedor.app.features.wallet.usecase.TryAddCardsToWalletUseCase;
import com.aldedor.app.features.webview.WebViewActivity;
import com.aldedor.app.service.DejaReceiver;
import com.aldedor.app.service.DejaReceiver_MembersInjector;
import com.aldedor.app.service.DejaServiceInterface;
import com.aldedor.app.service.FirebaseMessageService;
import com.aldedor.app.service.FirebaseMessageService_MembersInjector;
import com.aldedor.app.toolbox.ViewModelFactory;
import com.aldedor.app.toolbox.ViewModelFactory_Factory;
import com.aldedor.library.data.di.DataComponent;
import com.aldedor.library.data.networking.MonsoonApi;
import com.aldedor.library.data.networking.MonsoonNoAuthApi;
import com.aldedor.library.data.networking.MonsoonNoAuthLoggableApi;
import com.aldedor.library.data.networking.One4AllApi;
import com.aldedor.library.data.persistence.One4AllDatabase;
import com.aldedor.library.data.persistence.entities.DejaCardConciseDao;
import com.aldedor.library.data.persistence.entities.MonsoonCardConciseDao;
import com.aldedor.library.store.AccountStore;
import com.aldedor.library.store.FAQStore;
import com.aldedor.library.store.FAQStore_Factory;
import com.aldedor.library.store.One4AllKeyStore;
import com.aldedor.library.store.One4AllKeyStore_Factory;
import com.aldedor.library.store.TempAlertStore;
import com.aldedor.library.store.TempAlertStore_Factory;
import com.aldedor.library.store.TransactionStore;
import com.aldedor.library.store.TransactionStore_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The raw Provider and Map casts further down, such as the view-model map and the injector-factory
 * map, need these suppressions because the builders return types that differ from the generic
 * types declared on the fields.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  // Private, so a graph can be started only through builder(); the outer class itself holds no
  // state.
  private DaggerAppComponent() {
  }

  // Each call returns a new Builder, so two builders never share inputs; callers must set both
  // application and dataComponent before build() succeeds.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Mutable collector for the two inputs. The setters may be called in any order and more than
  // once, and the last non-null value passed wins.
  public static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until dataComponent(...) is called; build() rejects the builder while it is still
     * null.
     */
    private DataComponent dataComponent;

    /**
     * Stays null until application(...) is called; it becomes the fixed instance behind
     * applicationProvider once the graph is built.
     */
    private Application application;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException instead of deferring the failure to
     * build(), and returns this so calls can be chained.
     */
    @Override
    public Builder dataComponent(DataComponent dataComponent) {
      this.dataComponent = Preconditions.checkNotNull(dataComponent);
      return this;
    }

    /**
     * Same null rule as dataComponent(...): a null argument throws here, so a stored value is
     * never null.
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Checks application first, then dataComponent, so when both are missing the error names
     * Application. Example: builder().application(app).build() passes the first check and throws
     * IllegalStateException naming DataComponent at the second.
     */
    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(dataComponent, DataComponent.class);
      // The AppComponentImpl constructor runs initialize, so the whole provider graph exists once
      // build() returns; DoubleCheck-wrapped values are still created only on their first get().
      return new AppComponentImpl(dataComponent, application);
    }
  }

  // Root graph, one per build() call. Its private fields are reachable from the sibling nested
  // classes because they share the top-level class, and the subcomponents read those fields
  // directly instead of going through accessors.
  public static final class AppComponentImpl implements AppComponent {
    /**
     * Kept so that transactionStore() and the subcomponents can call DataComponent accessors
     * directly; each such call goes to DataComponent at that moment and is not cached here.
     */
    private final DataComponent dataComponent;

    /**
     * Alias of this, captured by the anonymous Provider classes in initialize, so every
     * subcomponent factory they create is bound to this graph.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Fixed-instance provider for the Application passed to the builder; every get() returns that
     * same object.
     */
    private Provider<Application> applicationProvider;

    /**
     * First of 21 providers, one per injectable Android type. Each get() creates a new factory
     * object instead of caching one, and these providers make up the values of the class-keyed map
     * used by the dispatching injector.
     */
    private Provider<ServiceModule_ContributeMyService.FirebaseMessageServiceSubcomponent.Factory> firebaseMessageServiceSubcomponentFactoryProvider;

    private Provider<WalletFragmentSubcomponent.Factory> walletFragmentSubcomponentFactoryProvider;

    private Provider<LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

    private Provider<HelpFragmentSubcomponent.Factory> helpFragmentSubcomponentFactoryProvider;

    private Provider<TransactionListFragmentSubcomponent.Factory> transactionListFragmentSubcomponentFactoryProvider;

    private Provider<TransactionActivitySubcomponent.Factory> transactionActivitySubcomponentFactoryProvider;

    private Provider<HomeActivitySubcomponent.Factory> homeActivitySubcomponentFactoryProvider;

    private Provider<OneTimePasswordActivitySubcomponent.Factory> oneTimePasswordActivitySubcomponentFactoryProvider;

    private Provider<FAQItemActivitySubcomponent.Factory> fAQItemActivitySubcomponentFactoryProvider;

    private Provider<ProfileActivitySubcomponent.Factory> profileActivitySubcomponentFactoryProvider;

    private Provider<MarketingMessagesActivitySubcomponent.Factory> marketingMessagesActivitySubcomponentFactoryProvider;

    private Provider<ForgotPasswordActivitySubcomponent.Factory> forgotPasswordActivitySubcomponentFactoryProvider;

    private Provider<AddCardActivitySubcomponent.Factory> addCardActivitySubcomponentFactoryProvider;

    private Provider<BaseActivitySubcomponent.Factory> baseActivitySubcomponentFactoryProvider;

    private Provider<WalkthroughActivitySubcomponent.Factory> walkthroughActivitySubcomponentFactoryProvider;

    private Provider<AppInfoActivitySubcomponent.Factory> appInfoActivitySubcomponentFactoryProvider;

    private Provider<ChooseRegionActivitySubcomponent.Factory> chooseRegionActivitySubcomponentFactoryProvider;

    private Provider<FeedbackActivitySubcomponent.Factory> feedbackActivitySubcomponentFactoryProvider;

    private Provider<LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

    private Provider<WebViewActivitySubcomponent.Factory> webViewActivitySubcomponentFactoryProvider;

    private Provider<DejaReceiverSubcomponent.Factory> dejaReceiverSubcomponentFactoryProvider;

    /**
     * Delegates to DataComponent on every get() without caching, so how many database objects
     * exist is decided by DataComponent.
     */
    private Provider<One4AllDatabase> databaseProvider;

    /**
     * Wrapped in DoubleCheck, so the IO dispatcher is created once and shared by every store and
     * use case below that takes it.
     */
    private Provider<CoroutineDispatcher> provideIODispatcherProvider;

    /**
     * One shared instance that feeds the Deja service, token handling, the interceptor, several
     * use cases, CardStore, TransactionStore and two view models, so changes to its contract reach
     * most screens.
     */
    private Provider<AccountStore> provideAccountStoreProvider;

    private Provider<DejaServiceInterface> provideDejaServiceInterfaceProvider;

    private Provider<PendingTransactionRepository> providePendingTransactionRepositoryProvider;

    private Provider<DeletePendingTransactionUseCase> provideDeletePendingTransactionUseCaseProvider;

    private Provider<ValidateTransactionUseCase> provideValidateIncomingTransactionUseCaseProvider;

    /**
     * The Retrofit builder, logging interceptor and OkHttp builder come from DataComponent on each
     * get() and are inputs only to the MonsoonApi binding.
     */
    private Provider<Retrofit.Builder> retrofitBuilderProvider;

    private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    private Provider<OkHttpClient.Builder> trustedOkHttpProvider;

    private Provider<MonsoonNoAuthLoggableApi> monsoonNoAuthLoggableApiProvider;

    /**
     * Default dispatcher, created once; in this graph only TokenAuthenticator takes it.
     */
    private Provider<CoroutineDispatcher> provideDefaultDispatcherProvider;

    private Provider<TokenAuthenticator> tokenAuthenticatorProvider;

    private Provider<AuthInterceptor> authInterceptorProvider;

    /**
     * The MonsoonApi, built once from the Retrofit builder, the logging interceptor, the OkHttp
     * builder, TokenAuthenticator and AuthInterceptor, then shared by the many bindings that take
     * provideApiProvider.
     */
    private Provider<MonsoonApi> provideApiProvider;

    private Provider<DeleteAllPendingTransactionsUseCase> provideDeleteAllTransactionsUseCaseProvider;

    private Provider<PushDeviceTokenUseCase> providePushDeviceTokenUseCaseProvider;

    private Provider<LogoutCurrentUserUseCase> provideLogoutUseCaseProvider;

    private Provider<ProcessTransactionUseCase> provideProcessIncomingTransactionUseCaseProvider;

    private Provider<SaveUnprocessedTransactionUseCase> provideSaveUnprocessedTransactionUseCaseProvider;

    private Provider<MonsoonNoAuthApi> monsoonNoAuthApiProvider;

    /**
     * Not wrapped in DoubleCheck, so this component does not cache it; each store or use case that
     * takes it receives whatever the factory returns when that consumer is built.
     */
    private Provider<One4AllKeyStore> one4AllKeyStoreProvider;

    private Provider<AddCardUseCase> provideAddCardsUseCaseProvider;

    /**
     * View-model providers are not wrapped in DoubleCheck, so each get() goes back to the view
     * model's factory instead of returning a cached object.
     */
    private Provider<AddCardViewModel> addCardViewModelProvider;

    private Provider<LoginUseCase> loginUseCaseProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider;

    private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

    /**
     * A second API handle from DataComponent. FAQStore and TempAlertStore take only this one,
     * while TransactionStore takes both it and MonsoonApi.
     */
    private Provider<One4AllApi> one4AllApiProvider;

    private Provider<FAQStore> fAQStoreProvider;

    private Provider<TempAlertStore> tempAlertStoreProvider;

    private Provider<HelpViewModel> helpViewModelProvider;

    private Provider<MarketingMessagesViewModel> marketingMessagesViewModelProvider;

    private Provider<ValidateOTPUseCase> validateOTPUseCaseProvider;

    private Provider<OneTimePasswordViewModel> oneTimePasswordViewModelProvider;

    private Provider<RegionAlertRepository> provideRegionAlertRepositoryProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<MonsoonCardConciseDao> monsoonCardConciseDaoProvider;

    private Provider<DejaCardConciseDao> dejaCardConciseDaoProvider;

    /**
     * CardStore is cached once per component, so the refresh and try-add use cases share one
     * instance even though the key store it holds came from an uncached provider.
     */
    private Provider<CardStore> cardStoreProvider;

    private Provider<RefreshCardsUseCase> provideFetchOne4allCardsUseCaseProvider;

    private Provider<FetchDetailsForCardUseCase> provideFetchDetailsForCardUseCaseProvider;

    private Provider<FetchCardPinUseCase> provideFetchCardPinUseCaseProvider;

    private Provider<CoroutineDispatcher> provideMainDispatcherProvider;

    private Provider<AuthenticateBiometricsUseCase> provideAuthenticateBiometricsUseCaseProvider;

    private Provider<ObserveOne4AllCardsUseCase> provideObserveOne4allCardsUseCaseProvider;

    private Provider<SetCardAsDefaultUseCase> provideSetCardAsDefaultUseCaseProvider;

    private Provider<ToggleCardHiddenStatusUseCase> provideToggleCardHiddenStatusUseCaseProvider;

    private Provider<TryAddCardsToWalletUseCase> provideTryAddCardsToWalletUseCaseProvider;

    /**
     * Uncached: WalletViewModel gets a TransactionStore through this factory, while the fragments
     * get theirs from the transactionStore() helpers, so these are built separately.
     */
    private Provider<TransactionStore> transactionStoreProvider;

    private Provider<WalletViewModel> walletViewModelProvider;

    /**
     * Class-to-provider map built at the end of initialize from the eight view-model providers and
     * passed to ViewModelFactory.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Created once and shared by every screen that takes a ViewModelFactory, so all of them read
     * the same class-to-provider map.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<CommitTransactionDecisionUseCase> provideCommitTransactionDecisionUseCaseProvider;

    private Provider<ConnectivityManager> provideConnectivityManagerProvider;

    private Provider<DeviceConnectedToInternetUseCase> provideIsDeviceConnectedToInternetProvider;

    /**
     * Stores dataComponent before initialize runs; initialize works from the parameter, while the
     * helper methods and subcomponents use the field afterwards.
     */
    private AppComponentImpl(DataComponent dataComponentParam,
        Application applicationParam) {
      this.dataComponent = dataComponentParam;
      initialize(dataComponentParam, applicationParam);
    }

    /**
     * The order of assignments matters: each create(...) call captures the provider objects held
     * in fields at that moment, so a field must be assigned before any line that passes it. Moving
     * the provideApiProvider assignment below the push-device-token line, for instance, would hand
     * that factory a null provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DataComponent dataComponentParam,
        final Application applicationParam) {
      // The anonymous providers defer creating a subcomponent factory until the dispatching
      // injector asks for one; they depend on no other binding, so they can come first.
      this.firebaseMessageServiceSubcomponentFactoryProvider = new Provider<ServiceModule_ContributeMyService.FirebaseMessageServiceSubcomponent.Factory>() {
        @Override
        public ServiceModule_ContributeMyService.FirebaseMessageServiceSubcomponent.Factory get() {
          return new FirebaseMessageServiceSubcomponentFactory(appComponentImpl);
        }
      };
      this.walletFragmentSubcomponentFactoryProvider = new Provider<WalletFragmentSubcomponent.Factory>() {
        @Override
        public WalletFragmentSubcomponent.Factory get() {
          return new WalletFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.loginFragmentSubcomponentFactoryProvider = new Provider<LoginFragmentSubcomponent.Factory>() {
        @Override
        public LoginFragmentSubcomponent.Factory get() {
          return new LoginFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.helpFragmentSubcomponentFactoryProvider = new Provider<HelpFragmentSubcomponent.Factory>() {
        @Override
        public HelpFragmentSubcomponent.Factory get() {
          return new HelpFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.transactionListFragmentSubcomponentFactoryProvider = new Provider<TransactionListFragmentSubcomponent.Factory>() {
        @Override
        public TransactionListFragmentSubcomponent.Factory get() {
          return new TransactionListFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.transactionActivitySubcomponentFactoryProvider = new Provider<TransactionActivitySubcomponent.Factory>() {
        @Override
        public TransactionActivitySubcomponent.Factory get() {
          return new TransactionActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.homeActivitySubcomponentFactoryProvider = new Provider<HomeActivitySubcomponent.Factory>() {
        @Override
        public HomeActivitySubcomponent.Factory get() {
          return new HomeActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.oneTimePasswordActivitySubcomponentFactoryProvider = new Provider<OneTimePasswordActivitySubcomponent.Factory>() {
        @Override
        public OneTimePasswordActivitySubcomponent.Factory get() {
          return new OneTimePasswordActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.fAQItemActivitySubcomponentFactoryProvider = new Provider<FAQItemActivitySubcomponent.Factory>() {
        @Override
        public FAQItemActivitySubcomponent.Factory get() {
          return new FAQItemActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.profileActivitySubcomponentFactoryProvider = new Provider<ProfileActivitySubcomponent.Factory>() {
        @Override
        public ProfileActivitySubcomponent.Factory get() {
          return new ProfileActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.marketingMessagesActivitySubcomponentFactoryProvider = new Provider<MarketingMessagesActivitySubcomponent.Factory>() {
        @Override
        public MarketingMessagesActivitySubcomponent.Factory get() {
          return new MarketingMessagesActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.forgotPasswordActivitySubcomponentFactoryProvider = new Provider<ForgotPasswordActivitySubcomponent.Factory>() {
        @Override
        public ForgotPasswordActivitySubcomponent.Factory get() {
          return new ForgotPasswordActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.addCardActivitySubcomponentFactoryProvider = new Provider<AddCardActivitySubcomponent.Factory>() {
        @Override
        public AddCardActivitySubcomponent.Factory get() {
          return new AddCardActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.baseActivitySubcomponentFactoryProvider = new Provider<BaseActivitySubcomponent.Factory>() {
        @Override
        public BaseActivitySubcomponent.Factory get() {
          return new BaseActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.walkthroughActivitySubcomponentFactoryProvider = new Provider<WalkthroughActivitySubcomponent.Factory>() {
        @Override
        public WalkthroughActivitySubcomponent.Factory get() {
          return new WalkthroughActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.appInfoActivitySubcomponentFactoryProvider = new Provider<AppInfoActivitySubcomponent.Factory>() {
        @Override
        public AppInfoActivitySubcomponent.Factory get() {
          return new AppInfoActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.chooseRegionActivitySubcomponentFactoryProvider = new Provider<ChooseRegionActivitySubcomponent.Factory>() {
        @Override
        public ChooseRegionActivitySubcomponent.Factory get() {
          return new ChooseRegionActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.feedbackActivitySubcomponentFactoryProvider = new Provider<FeedbackActivitySubcomponent.Factory>() {
        @Override
        public FeedbackActivitySubcomponent.Factory get() {
          return new FeedbackActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.loginActivitySubcomponentFactoryProvider = new Provider<LoginActivitySubcomponent.Factory>() {
        @Override
        public LoginActivitySubcomponent.Factory get() {
          return new LoginActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.webViewActivitySubcomponentFactoryProvider = new Provider<WebViewActivitySubcomponent.Factory>() {
        @Override
        public WebViewActivitySubcomponent.Factory get() {
          return new WebViewActivitySubcomponentFactory(appComponentImpl);
        }
      };
      this.dejaReceiverSubcomponentFactoryProvider = new Provider<DejaReceiverSubcomponent.Factory>() {
        @Override
        public DejaReceiverSubcomponent.Factory get() {
          return new DejaReceiverSubcomponentFactory(appComponentImpl);
        }
      };
      // Wrapped first because the account store, Deja service, token authenticator, region alert
      // repository, connectivity manager and several use cases below take it.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // Reads the database from DataComponent on every get(); the account store,
      // pending-transaction repository and several use cases are built on top of it.
      this.databaseProvider = new DatabaseProvider(dataComponentParam);
      // DoubleCheck.provider memoizes the first get() with double-checked locking, so concurrent
      // first calls still end with one dispatcher.
      this.provideIODispatcherProvider = DoubleCheck.provider(UseCaseModule_ProvideIODispatcherFactory.create());
      // Depends on the application, database and IO dispatcher, which is why those three are
      // assigned just above. Example: HomeActivity and LoginActivity both inject the account
      // store; the first get() runs the StoreModule method and the second returns that same
      // object.
      this.provideAccountStoreProvider = DoubleCheck.provider(StoreModule_ProvideAccountStoreFactory.create(applicationProvider, databaseProvider, provideIODispatcherProvider));
      // Takes the application and the account store, so it has to follow the account store; the
      // single instance is later injected into the application, several activities, WalletFragment
      // and HomeViewModel.
      this.provideDejaServiceInterfaceProvider = DoubleCheck.provider(DejaModule_ProvideDejaServiceInterfaceFactory.create(applicationProvider, provideAccountStoreProvider));
      // Cached once; the application and the messaging service receive this same repository.
      this.providePendingTransactionRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidePendingTransactionRepositoryFactory.create(databaseProvider, provideIODispatcherProvider));
      this.provideDeletePendingTransactionUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideDeletePendingTransactionUseCaseFactory.create(databaseProvider, provideIODispatcherProvider));
      // Takes only the account store. The one instance goes to the application and
      // TransactionActivity, and it is also wrapped by the process use case used by the messaging
      // service.
      this.provideValidateIncomingTransactionUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideValidateIncomingTransactionUseCaseFactory.create(provideAccountStoreProvider));
      // The network pieces in this block read straight from DataComponent on each get(); they must
      // be assigned before TokenAuthenticator and the MonsoonApi binding capture them.
      this.retrofitBuilderProvider = new RetrofitBuilderProvider(dataComponentParam);
      this.httpLoggingInterceptorProvider = new HttpLoggingInterceptorProvider(dataComponentParam);
      this.trustedOkHttpProvider = new TrustedOkHttpProvider(dataComponentParam);
      // Loggable no-auth API, used by TokenAuthenticator and OTP validation; login,
      // forgot-password and the key store use the other no-auth API.
      this.monsoonNoAuthLoggableApiProvider = new MonsoonNoAuthLoggableApiProvider(dataComponentParam);
      // The default dispatcher must exist before TokenAuthenticator, its only consumer.
      this.provideDefaultDispatcherProvider = DoubleCheck.provider(UseCaseModule_ProvideDefaultDispatcherFactory.create());
      // TokenAuthenticator is built from the no-auth loggable API, not MonsoonApi. It is an input
      // to MonsoonApi two lines down, so taking provideApiProvider here would capture a field that
      // is still null at this point.
      this.tokenAuthenticatorProvider = DoubleCheck.provider(TokenAuthenticator_Factory.create(provideAccountStoreProvider, monsoonNoAuthLoggableApiProvider, applicationProvider, provideDefaultDispatcherProvider));
      // AuthInterceptor needs only the account store; both it and the authenticator are cached, so
      // the single MonsoonApi gets one of each.
      this.authInterceptorProvider = DoubleCheck.provider(AuthInterceptor_Factory.create(provideAccountStoreProvider));
      // Every input here is already assigned; MonsoonApi itself is created on its first get() and
      // reused by all later bindings that take provideApiProvider.
      this.provideApiProvider = DoubleCheck.provider(ApiModule_ProvideApiFactory.create(retrofitBuilderProvider, httpLoggingInterceptorProvider, trustedOkHttpProvider, tokenAuthenticatorProvider, authInterceptorProvider));
      // Delete-all uses only the database and IO dispatcher; it is assigned here because the
      // logout use case takes it.
      this.provideDeleteAllTransactionsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideDeleteAllTransactionsUseCaseFactory.create(databaseProvider, provideIODispatcherProvider));
      // Push-token needs the account store, MonsoonApi and IO dispatcher; its single instance goes
      // to logout, the login and OTP view models, the profile and OTP activities and the messaging
      // service.
      this.providePushDeviceTokenUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidePushDeviceTokenUseCaseFactory.create(provideAccountStoreProvider, provideApiProvider, provideIODispatcherProvider));
      // Logout pulls together the account store, MonsoonApi and the delete-all and push-token use
      // cases, so those four providers must be assigned before this line.
      this.provideLogoutUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideLogoutUseCaseFactory.create(provideAccountStoreProvider, provideApiProvider, provideDeleteAllTransactionsUseCaseProvider, providePushDeviceTokenUseCaseProvider));
      // The process use case wraps the validate provider, so the same validation object serves the
      // messaging service path and TransactionActivity.
      this.provideProcessIncomingTransactionUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideProcessIncomingTransactionUseCaseFactory.create(provideValidateIncomingTransactionUseCaseProvider));
      // Cached use case over the database and IO dispatcher; only the messaging service receives
      // it.
      this.provideSaveUnprocessedTransactionUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideSaveUnprocessedTransactionUseCaseFactory.create(databaseProvider, provideIODispatcherProvider));
      // Second no-auth API handle, distinct from the loggable one; the key store, login and
      // forgot-password bindings below take this one.
      this.monsoonNoAuthApiProvider = new MonsoonNoAuthApiProvider(dataComponentParam);
      // Uncached key store; AddCardUseCase, CardStore and FetchDetailsForCardUseCase each capture
      // whatever it returns when they are first built.
      this.one4AllKeyStoreProvider = One4AllKeyStore_Factory.create(monsoonNoAuthApiProvider);
      // Cached add-card use case combining MonsoonApi, the account store, the key store, the
      // application and the IO dispatcher; every AddCardViewModel receives this one instance.
      this.provideAddCardsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideAddCardsUseCaseFactory.create(provideApiProvider, provideAccountStoreProvider, one4AllKeyStoreProvider, applicationProvider, provideIODispatcherProvider));
      this.addCardViewModelProvider = AddCardViewModel_Factory.create(provideAddCardsUseCaseProvider);
      // LoginUseCase is uncached, so every LoginViewModel built through its factory gets a new use
      // case, while the Deja service, logout and push-token objects inside it are shared.
      this.loginUseCaseProvider = LoginUseCase_Factory.create(provideDejaServiceInterfaceProvider, monsoonNoAuthApiProvider, provideAccountStoreProvider, provideLogoutUseCaseProvider, provideIODispatcherProvider);
      this.loginViewModelProvider = LoginViewModel_Factory.create(loginUseCaseProvider, providePushDeviceTokenUseCaseProvider, provideLogoutUseCaseProvider);
      // Forgot-password takes the plain no-auth API and the IO dispatcher; both it and its view
      // model are uncached.
      this.forgotPasswordUseCaseProvider = ForgotPasswordUseCase_Factory.create(monsoonNoAuthApiProvider, provideIODispatcherProvider);
      this.forgotPasswordViewModelProvider = ForgotPasswordViewModel_Factory.create(forgotPasswordUseCaseProvider);
      // Assigned before FAQStore, TempAlertStore and TransactionStore, which capture it; moving it
      // below them would hand them a null provider.
      this.one4AllApiProvider = new One4AllApiProvider(dataComponentParam);
      this.fAQStoreProvider = FAQStore_Factory.create(one4AllApiProvider);
      this.tempAlertStoreProvider = TempAlertStore_Factory.create(one4AllApiProvider);
      // HelpViewModel depends on two uncached stores, so each new HelpViewModel gets its own
      // FAQStore and TempAlertStore.
      this.helpViewModelProvider = HelpViewModel_Factory.create(fAQStoreProvider, tempAlertStoreProvider);
      // Takes MonsoonApi and the account store directly, with no use case between them.
      this.marketingMessagesViewModelProvider = MarketingMessagesViewModel_Factory.create(provideApiProvider, provideAccountStoreProvider);
      // OTP validation uses the loggable no-auth API, the same handle TokenAuthenticator uses.
      this.validateOTPUseCaseProvider = ValidateOTPUseCase_Factory.create(monsoonNoAuthLoggableApiProvider, provideAccountStoreProvider, provideIODispatcherProvider);
      this.oneTimePasswordViewModelProvider = OneTimePasswordViewModel_Factory.create(providePushDeviceTokenUseCaseProvider, validateOTPUseCaseProvider);
      // The region alert repository is cached, so it keeps the TempAlertStore it got on its first
      // get() while HelpViewModel instances get new ones.
      this.provideRegionAlertRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideRegionAlertRepositoryFactory.create(tempAlertStoreProvider, applicationProvider));
      // HomeViewModel gets the shared push-token use case, Deja service and region alert
      // repository.
      this.homeViewModelProvider = HomeViewModel_Factory.create(providePushDeviceTokenUseCaseProvider, provideDejaServiceInterfaceProvider, provideRegionAlertRepositoryProvider);
      // Both DAOs come from DataComponent on each get(); the Monsoon DAO also feeds the
      // toggle-hidden use case, so it must be set before both CardStore and that use case.
      this.monsoonCardConciseDaoProvider = new MonsoonCardConciseDaoProvider(dataComponentParam);
      this.dejaCardConciseDaoProvider = new DejaCardConciseDaoProvider(dataComponentParam);
      // CardStore combines MonsoonApi, the Deja service, both DAOs, the key store and the account
      // store, and is shared by the refresh and try-add use cases.
      this.cardStoreProvider = DoubleCheck.provider(CardStore_Factory.create(provideApiProvider, provideDejaServiceInterfaceProvider, monsoonCardConciseDaoProvider, dejaCardConciseDaoProvider, one4AllKeyStoreProvider, provideAccountStoreProvider));
      this.provideFetchOne4allCardsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideFetchOne4allCardsUseCaseFactory.create(cardStoreProvider, provideIODispatcherProvider));
      this.provideFetchDetailsForCardUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideFetchDetailsForCardUseCaseFactory.create(one4AllKeyStoreProvider, provideAccountStoreProvider, provideApiProvider, applicationProvider, provideIODispatcherProvider));
      this.provideFetchCardPinUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideFetchCardPinUseCaseFactory.create(provideAccountStoreProvider, provideApiProvider, provideIODispatcherProvider));
      // The main dispatcher is created once here and is used only by the biometrics and
      // set-default use cases.
      this.provideMainDispatcherProvider = DoubleCheck.provider(UseCaseModule_ProvideMainDispatcherFactory.create());
      // Biometrics takes the application and the main dispatcher; the single instance is injected
      // into every activity here through the BaseActivity member and into WalletViewModel.
      this.provideAuthenticateBiometricsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideAuthenticateBiometricsUseCaseFactory.create(applicationProvider, provideMainDispatcherProvider));
      this.provideObserveOne4allCardsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideObserveOne4allCardsUseCaseFactory.create(databaseProvider, provideIODispatcherProvider));
      this.provideSetCardAsDefaultUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideSetCardAsDefaultUseCaseFactory.create(provideDejaServiceInterfaceProvider, provideMainDispatcherProvider));
      this.provideToggleCardHiddenStatusUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideToggleCardHiddenStatusUseCaseFactory.create(monsoonCardConciseDaoProvider, provideIODispatcherProvider));
      this.provideTryAddCardsToWalletUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideTryAddCardsToWalletUseCaseFactory.create(cardStoreProvider, provideIODispatcherProvider));
      // Needs MonsoonApi, One4AllApi, the database and the account store, all assigned above.
      this.transactionStoreProvider = TransactionStore_Factory.create(provideApiProvider, one4AllApiProvider, databaseProvider, provideAccountStoreProvider);
      // WalletViewModel takes nine providers, all assigned above; only transactionStoreProvider is
      // uncached, and the other eight are DoubleCheck singletons.
      this.walletViewModelProvider = WalletViewModel_Factory.create(provideFetchOne4allCardsUseCaseProvider, provideFetchDetailsForCardUseCaseProvider, provideFetchCardPinUseCaseProvider, provideAuthenticateBiometricsUseCaseProvider, provideObserveOne4allCardsUseCaseProvider, provideSetCardAsDefaultUseCaseProvider, provideToggleCardHiddenStatusUseCaseProvider, provideTryAddCardsToWalletUseCaseProvider, transactionStoreProvider);
      // View model class -> provider map handed to the ViewModelFactory
      MapProviderFactory.Builder viewModelProviders = MapProviderFactory.builder(8);
      // Only these eight classes become keys. Example: a request for HomeViewModel.class reaches
      // homeViewModelProvider, which hands the cached push-token use case, Deja service and region
      // alert repository to the HomeViewModel factory.
      viewModelProviders.put(AddCardViewModel.class, addCardViewModelProvider);
      viewModelProviders.put(LoginViewModel.class, loginViewModelProvider);
      viewModelProviders.put(ForgotPasswordViewModel.class, forgotPasswordViewModelProvider);
      viewModelProviders.put(HelpViewModel.class, helpViewModelProvider);
      viewModelProviders.put(MarketingMessagesViewModel.class, marketingMessagesViewModelProvider);
      viewModelProviders.put(OneTimePasswordViewModel.class, oneTimePasswordViewModelProvider);
      viewModelProviders.put(HomeViewModel.class, homeViewModelProvider);
      viewModelProviders.put(WalletViewModel.class, walletViewModelProvider);
      // build() returns a provider whose get() yields the class-to-provider map; the raw cast fits
      // it to the field's declared generic type.
      this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) viewModelProviders.build();
      // Because this factory is cached, the map it receives is fixed here; a new view model needs
      // its put above this line.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
      // The commit-decision use case needs MonsoonApi and the account store; only
      // TransactionActivity receives it.
      this.provideCommitTransactionDecisionUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideCommitTransactionDecisionUseCaseFactory.create(provideApiProvider, provideAccountStoreProvider));
      // ConnectivityManager is obtained once from the application and feeds only the connectivity
      // use case on the next line.
      this.provideConnectivityManagerProvider = DoubleCheck.provider(SystemModule_ProvideConnectivityManagerFactory.create(applicationProvider));
      this.provideIsDeviceConnectedToInternetProvider = DoubleCheck.provider(UseCaseModule_ProvideIsDeviceConnectedToInternetFactory.create(provideConnectivityManagerProvider));
    }

    /**
     * Entry point for the application object; it delegates to injectOne4AllApplication, which sets
     * the injector first and then the shared collaborators.
     */
    @Override
    public void inject(One4AllApplication app) {
      injectOne4AllApplication(app);
    }

    /**
     * Builds a new 21-entry Guava ImmutableMap on each call, keyed by the concrete class to be
     * injected. Guava rejects a repeated key at build() with IllegalArgumentException, so two puts
     * for one class would fail at runtime.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The raw casts widen each typed factory provider to the map's value type. Example:
      // injecting a HomeActivity finds HomeActivity.class, gets a new
      // HomeActivitySubcomponentFactory, creates a subcomponent for that instance and calls its
      // inject.
      return (Map) ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(21).put(FirebaseMessageService.class, (Provider) firebaseMessageServiceSubcomponentFactoryProvider).put(WalletFragment.class, (Provider) walletFragmentSubcomponentFactoryProvider).put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider).put(HelpFragment.class, (Provider) helpFragmentSubcomponentFactoryProvider).put(TransactionListFragment.class, (Provider) transactionListFragmentSubcomponentFactoryProvider).put(TransactionActivity.class, (Provider) transactionActivitySubcomponentFactoryProvider).put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider).put(OneTimePasswordActivity.class, (Provider) oneTimePasswordActivitySubcomponentFactoryProvider).put(FAQItemActivity.class, (Provider) fAQItemActivitySubcomponentFactoryProvider).put(ProfileActivity.class, (Provider) profileActivitySubcomponentFactoryProvider).put(MarketingMessagesActivity.class, (Provider) marketingMessagesActivitySubcomponentFactoryProvider).put(ForgotPasswordActivity.class, (Provider) forgotPasswordActivitySubcomponentFactoryProvider).put(AddCardActivity.class, (Provider) addCardActivitySubcomponentFactoryProvider).put(BaseActivity.class, (Provider) baseActivitySubcomponentFactoryProvider).put(WalkthroughActivity.class, (Provider) walkthroughActivitySubcomponentFactoryProvider).put(AppInfoActivity.class, (Provider) appInfoActivitySubcomponentFactoryProvider).put(ChooseRegionActivity.class, (Provider) chooseRegionActivitySubcomponentFactoryProvider).put(FeedbackActivity.class, (Provider) feedbackActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).put(WebViewActivity.class, (Provider) webViewActivitySubcomponentFactoryProvider).put(DejaReceiver.class, (Provider) dejaReceiverSubcomponentFactoryProvider).build();
    }

    /**
     * Creates a new DispatchingAndroidInjector on each call, from the class-keyed map and an empty
     * string-keyed map, so only the class keys supply factories.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.<Object>newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Builds a new TransactionStore on each call instead of using transactionStoreProvider,
     * reading One4AllApi and the database from DataComponent and throwing NullPointerException if
     * either comes back null.
     */
    private TransactionStore transactionStore() {
      return new TransactionStore(provideApiProvider.get(), Preconditions.checkNotNull(dataComponent.one4AllApi()), Preconditions.checkNotNull(dataComponent.database()), provideAccountStoreProvider.get());
    }

    /**
     * Sets the dispatching injector first, then five collaborators. Every value except the
     * injector comes from a DoubleCheck provider, so the application and later screens see the
     * same Deja service, repository and use cases.
     */
    private One4AllApplication injectOne4AllApplication(One4AllApplication instance) {
      One4AllApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      One4AllApplication_MembersInjector.injectDejaService(instance, provideDejaServiceInterfaceProvider.get());
      One4AllApplication_MembersInjector.injectPendingTransactionRepository(instance, providePendingTransactionRepositoryProvider.get());
      One4AllApplication_MembersInjector.injectDeletePendingTransactionUseCase(instance, provideDeletePendingTransactionUseCaseProvider.get());
      One4AllApplication_MembersInjector.injectValidateIncomingTransactionUseCase(instance, provideValidateIncomingTransactionUseCaseProvider.get());
      One4AllApplication_MembersInjector.injectLogoutUseCase(instance, provideLogoutUseCaseProvider.get());
      return instance;
    }

    /**
     * Adapts one DataComponent accessor into a Provider: it keeps the component and calls the
     * accessor on every get(), throwing NullPointerException when the accessor returns null.
     */
    public static final class DatabaseProvider implements Provider<One4AllDatabase> {
      private final DataComponent dataComponent;

      public DatabaseProvider(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
      }

      @Override
      public One4AllDatabase get() {
        // Nothing is cached here; repeated get() calls go back to DataComponent.database() each
        // time.
        return Preconditions.checkNotNull(dataComponent.database());
      }
    }

    /**
     * Same delegation as DatabaseProvider, for the Retrofit builder; the MonsoonApi binding is its
     * only consumer.
     */
    public static final class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
      private final DataComponent dataComponent;

      public RetrofitBuilderProvider(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
      }

      @Override
      public Retrofit.Builder get() {
        return Preconditions.checkNotNull(dataComponent.retrofitBuilder());
      }
    }

    /**
     * Same delegation, for the logging interceptor; it is passed only to the MonsoonApi binding.
     */
    public static final class HttpLoggingInterceptorProvider implements Provider<HttpLoggingInterceptor> {
      private final DataComponent dataComponent;

      public HttpLoggingInterceptorProvider(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
      }

      @Override
      public HttpLoggingInterceptor get() {
        return Preconditions.checkNotNull(dataComponent.httpLoggingInterceptor());
      }
    }

    /**
     * Same delegation, for the OkHttp client builder; it is likewise consumed only by the
     * MonsoonApi binding.
     */
    public static final class TrustedOkHttpProvider implements Provider<OkHttpClient.Builder> {
      private final DataComponent dataComponent;

      public TrustedOkHttpProvider(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
      }

      @Override
      public OkHttpClient.Builder get() {
        return Preconditions.checkNotNull(dataComponent.trustedOkHttp());
      }
    }

    /**
     * Same delegation, for the loggable no-auth API; TokenAuthenticator and ValidateOTPUseCase
     * take it.
     */
    public static final class MonsoonNoAuthLoggableApiProvider implements Provider<MonsoonNoAuthLoggableApi> {
      private final DataComponent dataComponent;

      public MonsoonNoAuthLoggableApiProvider(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
      }

      @Override
      public MonsoonNoAuthLoggableApi get() {
        return Preconditions.checkNotNull(dataComponent.monsoonNoAuthLoggableApi());
      }
    }

    /**
     * Same delegation, for the plain no-auth API; the key store, login and forgot-password use
     * cases take it.
     */
    public static final class MonsoonNoAuthApiProvider implements Provider<MonsoonNoAuthApi> {
      private final DataComponent dataComponent;

      public MonsoonNoAuthApiProvider(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
      }

      @Override
      public MonsoonNoAuthApi get() {
        return Preconditions.checkNotNull(dataComponent.monsoonNoAuthApi());
      }
    }

    /**
     * Same delegation, for One4AllApi; FAQStore, TempAlertStore and TransactionStore take it.
     */
    public static final class One4AllApiProvider implements Provider<One4AllApi> {
      private final DataComponent dataComponent;

      public One4AllApiProvider(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
      }

      @Override
      public One4AllApi get() {
        return Preconditions.checkNotNull(dataComponent.one4AllApi());
      }
    }

    /**
     * Same delegation, for the Monsoon card DAO; CardStore and the toggle-hidden use case take it.
     */
    public static final class MonsoonCardConciseDaoProvider implements Provider<MonsoonCardConciseDao> {
      private final DataComponent dataComponent;

      public MonsoonCardConciseDaoProvider(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
      }

      @Override
      public MonsoonCardConciseDao get() {
        return Preconditions.checkNotNull(dataComponent.monsoonCardConciseDao());
      }
    }

    /**
     * Same delegation, for the Deja card DAO; CardStore is its only consumer.
     */
    public static final class DejaCardConciseDaoProvider implements Provider<DejaCardConciseDao> {
      private final DataComponent dataComponent;

      public DejaCardConciseDaoProvider(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
      }

      @Override
      public DejaCardConciseDao get() {
        return Preconditions.checkNotNull(dataComponent.dejaCardConciseDao());
      }
    }
  }

  // Factory for WalletFragment subcomponents; it holds the root graph so every subcomponent it
  // creates reads the same shared providers.
  public static final class WalletFragmentSubcomponentFactory implements WalletFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    /**
     * Private, so only the anonymous providers in AppComponentImpl.initialize create these,
     * passing the root graph.
     */
    private WalletFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Rejects a null target with NullPointerException, then casts it; a non-WalletFragment
     * argument throws ClassCastException. Each call returns a new subcomponent.
     */
    @Override
    public WalletFragmentSubcomponent create(Object walletFragment) {
      Preconditions.checkNotNull(walletFragment);
      return new WalletFragmentSubcomponentImpl(appComponentImpl, (WalletFragment) walletFragment);
    }
  }

  // Same create-and-cast pattern as the WalletFragment factory, for LoginFragment.
  public static final class LoginFragmentSubcomponentFactory implements LoginFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private LoginFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LoginFragmentSubcomponent create(Object loginFragment) {
      Preconditions.checkNotNull(loginFragment);
      return new LoginFragmentSubcomponentImpl(appComponentImpl, (LoginFragment) loginFragment);
    }
  }

  // Same pattern, for HelpFragment.
  public static final class HelpFragmentSubcomponentFactory implements HelpFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private HelpFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public HelpFragmentSubcomponent create(Object helpFragment) {
      Preconditions.checkNotNull(helpFragment);
      return new HelpFragmentSubcomponentImpl(appComponentImpl, (HelpFragment) helpFragment);
    }
  }

  // Same pattern, for TransactionListFragment.
  public static final class TransactionListFragmentSubcomponentFactory implements TransactionListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TransactionListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public TransactionListFragmentSubcomponent create(Object transactionListFragment) {
      Preconditions.checkNotNull(transactionListFragment);
      return new TransactionListFragmentSubcomponentImpl(appComponentImpl, (TransactionListFragment) transactionListFragment);
    }
  }

  // Same pattern, for TransactionActivity.
  public static final class TransactionActivitySubcomponentFactory implements TransactionActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private TransactionActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public TransactionActivitySubcomponent create(Object transactionActivity) {
      Preconditions.checkNotNull(transactionActivity);
      return new TransactionActivitySubcomponentImpl(appComponentImpl, (TransactionActivity) transactionActivity);
    }
  }

  // Same pattern, for HomeActivity.
  public static final class HomeActivitySubcomponentFactory implements HomeActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private HomeActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public HomeActivitySubcomponent create(Object homeActivity) {
      Preconditions.checkNotNull(homeActivity);
      return new HomeActivitySubcomponentImpl(appComponentImpl, (HomeActivity) homeActivity);
    }
  }

  // Same pattern, for OneTimePasswordActivity.
  public static final class OneTimePasswordActivitySubcomponentFactory implements OneTimePasswordActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private OneTimePasswordActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public OneTimePasswordActivitySubcomponent create(Object oneTimePasswordActivity) {
      Preconditions.checkNotNull(oneTimePasswordActivity);
      return new OneTimePasswordActivitySubcomponentImpl(appComponentImpl, (OneTimePasswordActivity) oneTimePasswordActivity);
    }
  }

  // Same pattern, for FAQItemActivity.
  public static final class FAQItemActivitySubcomponentFactory implements FAQItemActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FAQItemActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FAQItemActivitySubcomponent create(Object fAQItemActivity) {
      Preconditions.checkNotNull(fAQItemActivity);
      return new FAQItemActivitySubcomponentImpl(appComponentImpl, (FAQItemActivity) fAQItemActivity);
    }
  }

  // Same pattern, for ProfileActivity.
  public static final class ProfileActivitySubcomponentFactory implements ProfileActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProfileActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ProfileActivitySubcomponent create(Object profileActivity) {
      Preconditions.checkNotNull(profileActivity);
      return new ProfileActivitySubcomponentImpl(appComponentImpl, (ProfileActivity) profileActivity);
    }
  }

  // Same pattern, for MarketingMessagesActivity.
  public static final class MarketingMessagesActivitySubcomponentFactory implements MarketingMessagesActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private MarketingMessagesActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public MarketingMessagesActivitySubcomponent create(Object marketingMessagesActivity) {
      Preconditions.checkNotNull(marketingMessagesActivity);
      return new MarketingMessagesActivitySubcomponentImpl(appComponentImpl, (MarketingMessagesActivity) marketingMessagesActivity);
    }
  }

  // Same pattern, for ForgotPasswordActivity.
  public static final class ForgotPasswordActivitySubcomponentFactory implements ForgotPasswordActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ForgotPasswordActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ForgotPasswordActivitySubcomponent create(Object forgotPasswordActivity) {
      Preconditions.checkNotNull(forgotPasswordActivity);
      return new ForgotPasswordActivitySubcomponentImpl(appComponentImpl, (ForgotPasswordActivity) forgotPasswordActivity);
    }
  }

  // Same pattern, for AddCardActivity.
  public static final class AddCardActivitySubcomponentFactory implements AddCardActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AddCardActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AddCardActivitySubcomponent create(Object addCardActivity) {
      Preconditions.checkNotNull(addCardActivity);
      return new AddCardActivitySubcomponentImpl(appComponentImpl, (AddCardActivity) addCardActivity);
    }
  }

  // Same pattern, for BaseActivity; the map keys on the exact class, so this entry serves
  // BaseActivity instances themselves.
  public static final class BaseActivitySubcomponentFactory implements BaseActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private BaseActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public BaseActivitySubcomponent create(Object baseActivity) {
      Preconditions.checkNotNull(baseActivity);
      return new BaseActivitySubcomponentImpl(appComponentImpl, (BaseActivity) baseActivity);
    }
  }

  // Same pattern, for WalkthroughActivity.
  public static final class WalkthroughActivitySubcomponentFactory implements WalkthroughActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WalkthroughActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public WalkthroughActivitySubcomponent create(Object walkthroughActivity) {
      Preconditions.checkNotNull(walkthroughActivity);
      return new WalkthroughActivitySubcomponentImpl(appComponentImpl, (WalkthroughActivity) walkthroughActivity);
    }
  }

  // Same pattern, for AppInfoActivity.
  public static final class AppInfoActivitySubcomponentFactory implements AppInfoActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private AppInfoActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AppInfoActivitySubcomponent create(Object appInfoActivity) {
      Preconditions.checkNotNull(appInfoActivity);
      return new AppInfoActivitySubcomponentImpl(appComponentImpl, (AppInfoActivity) appInfoActivity);
    }
  }

  // Same pattern, for ChooseRegionActivity.
  public static final class ChooseRegionActivitySubcomponentFactory implements ChooseRegionActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ChooseRegionActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ChooseRegionActivitySubcomponent create(Object chooseRegionActivity) {
      Preconditions.checkNotNull(chooseRegionActivity);
      return new ChooseRegionActivitySubcomponentImpl(appComponentImpl, (ChooseRegionActivity) chooseRegionActivity);
    }
  }

  // Same pattern, for FeedbackActivity.
  public static final class FeedbackActivitySubcomponentFactory implements FeedbackActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FeedbackActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FeedbackActivitySubcomponent create(Object feedbackActivity) {
      Preconditions.checkNotNull(feedbackActivity);
      return new FeedbackActivitySubcomponentImpl(appComponentImpl, (FeedbackActivity) feedbackActivity);
    }
  }

  // Same pattern, for LoginActivity.
  public static final class LoginActivitySubcomponentFactory implements LoginActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private LoginActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LoginActivitySubcomponent create(Object loginActivity) {
      Preconditions.checkNotNull(loginActivity);
      return new LoginActivitySubcomponentImpl(appComponentImpl, (LoginActivity) loginActivity);
    }
  }

  // Same pattern, for WebViewActivity.
  public static final class WebViewActivitySubcomponentFactory implements WebViewActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private WebViewActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public WebViewActivitySubcomponent create(Object webViewActivity) {
      Preconditions.checkNotNull(webViewActivity);
      return new WebViewActivitySubcomponentImpl(appComponentImpl, (WebViewActivity) webViewActivity);
    }
  }

  // Same pattern, for the DejaReceiver broadcast receiver.
  public static final class DejaReceiverSubcomponentFactory implements DejaReceiverSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DejaReceiverSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public DejaReceiverSubcomponent create(Object dejaReceiver) {
      Preconditions.checkNotNull(dejaReceiver);
      return new DejaReceiverSubcomponentImpl(appComponentImpl, (DejaReceiver) dejaReceiver);
    }
  }

  // Same pattern, for FirebaseMessageService, whose subcomponent type is nested in
  // ServiceModule_ContributeMyService.
  public static final class FirebaseMessageServiceSubcomponentFactory implements ServiceModule_ContributeMyService.FirebaseMessageServiceSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FirebaseMessageServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ServiceModule_ContributeMyService.FirebaseMessageServiceSubcomponent create(Object firebaseMessageService) {
      Preconditions.checkNotNull(firebaseMessageService);
      return new FirebaseMessageServiceSubcomponentImpl(appComponentImpl, (FirebaseMessageService) firebaseMessageService);
    }
  }

  // Per-injection subcomponent for WalletFragment; it holds only the root graph and pulls every
  // value from it when inject runs.
  public static final class WalletFragmentSubcomponentImpl implements WalletFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final WalletFragmentSubcomponentImpl walletFragmentSubcomponentImpl = this;

    private WalletFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        WalletFragment walletFragmentParam) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Same construction as AppComponentImpl.transactionStore(): each injection gets a new
     * TransactionStore built from the shared MonsoonApi and account store plus One4AllApi and the
     * database read from DataComponent.
     */
    private TransactionStore transactionStore() {
      return new TransactionStore(appComponentImpl.provideApiProvider.get(), Preconditions.checkNotNull(appComponentImpl.dataComponent.one4AllApi()), Preconditions.checkNotNull(appComponentImpl.dataComponent.database()), appComponentImpl.provideAccountStoreProvider.get());
    }

    /**
     * Casts the argument; passing anything other than a WalletFragment throws ClassCastException.
     */
    @Override
    public void inject(Object fragment) {
      injectWalletFragment((WalletFragment) fragment);
    }

    /**
     * The account store, Deja service and ViewModelFactory are shared singletons; only the
     * TransactionStore is new for each fragment.
     */
    private WalletFragment injectWalletFragment(WalletFragment instance) {
      WalletFragment_MembersInjector.injectAccountStore(instance, appComponentImpl.provideAccountStoreProvider.get());
      WalletFragment_MembersInjector.injectDejaService(instance, appComponentImpl.provideDejaServiceInterfaceProvider.get());
      WalletFragment_MembersInjector.injectTransactionStore(instance, transactionStore());
      WalletFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  public static final class LoginFragmentSubcomponentImpl implements LoginFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final LoginFragmentSubcomponentImpl loginFragmentSubcomponentImpl = this;

    private LoginFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LoginFragment loginFragmentParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object fragment) {
      injectLoginFragment((LoginFragment) fragment);
    }

    /**
     * Gives LoginFragment the shared ViewModelFactory and account store; a LoginViewModel built
     * through that factory gets its own LoginUseCase.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      LoginFragment_MembersInjector.injectAccountStore(instance, appComponentImpl.provideAccountStoreProvider.get());
      return instance;
    }
  }

  public static final class HelpFragmentSubcomponentImpl implements HelpFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final HelpFragmentSubcomponentImpl helpFragmentSubcomponentImpl = this;

    private HelpFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        HelpFragment helpFragmentParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object fragment) {
      injectHelpFragment((HelpFragment) fragment);
    }

    /**
     * HelpFragment receives only the factory; its view model is built from the FAQ and alert
     * stores.
     */
    private HelpFragment injectHelpFragment(HelpFragment instance) {
      HelpFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  public static final class TransactionListFragmentSubcomponentImpl implements TransactionListFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final TransactionListFragmentSubcomponentImpl transactionListFragmentSubcomponentImpl = this;

    private TransactionListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        TransactionListFragment transactionListFragmentParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object fragment) {
      injectTransactionListFragment((TransactionListFragment) fragment);
    }

    /**
     * Uses the root's transactionStore() helper, so each list fragment gets its own store
     * instance.
     */
    private TransactionListFragment injectTransactionListFragment(TransactionListFragment instance) {
      TransactionListFragment_MembersInjector.injectTransactionStore(instance, appComponentImpl.transactionStore());
      return instance;
    }
  }

  public static final class TransactionActivitySubcomponentImpl implements TransactionActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final TransactionActivitySubcomponentImpl transactionActivitySubcomponentImpl = this;

    private TransactionActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        TransactionActivity transactionActivityParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object activity) {
      injectTransactionActivity((TransactionActivity) activity);
    }

    /**
     * The superclass member is set first, then TransactionActivity's own four use cases; all five
     * are shared singletons, and the validation use case is the same object the application holds.
     */
    private TransactionActivity injectTransactionActivity(TransactionActivity instance) {
      BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, appComponentImpl.provideAuthenticateBiometricsUseCaseProvider.get());
      TransactionActivity_MembersInjector.injectCommitTransactionDecisionUseCase(instance, appComponentImpl.provideCommitTransactionDecisionUseCaseProvider.get());
      TransactionActivity_MembersInjector.injectDeletePendingTransactionUseCase(instance, appComponentImpl.provideDeletePendingTransactionUseCaseProvider.get());
      TransactionActivity_MembersInjector.injectIsDeviceConnectedToInternetUseCase(instance, appComponentImpl.provideIsDeviceConnectedToInternetProvider.get());
      TransactionActivity_MembersInjector.injectValidateTransactionUseCase(instance, appComponentImpl.provideValidateIncomingTransactionUseCaseProvider.get());
      return instance;
    }
  }

  public static final class HomeActivitySubcomponentImpl implements HomeActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl = this;

    private HomeActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        HomeActivity homeActivityParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object activity) {
      injectHomeActivity((HomeActivity) activity);
    }

    /**
     * HomeActivity gets biometrics through BaseActivity, then the factory, the Deja service and
     * the account store, all shared.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, appComponentImpl.provideAuthenticateBiometricsUseCaseProvider.get());
      HomeActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      HomeActivity_MembersInjector.injectDejaService(instance, appComponentImpl.provideDejaServiceInterfaceProvider.get());
      HomeActivity_MembersInjector.injectAccountStore(instance, appComponentImpl.provideAccountStoreProvider.get());
      return instance;
    }
  }

  public static final class OneTimePasswordActivitySubcomponentImpl implements OneTimePasswordActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final OneTimePasswordActivitySubcomponentImpl oneTimePasswordActivitySubcomponentImpl = this;

    private OneTimePasswordActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        OneTimePasswordActivity oneTimePasswordActivityParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object activity) {
      injectOneTimePasswordActivity((OneTimePasswordActivity) activity);
    }

    /**
     * The push-token use case here is the same instance OneTimePasswordViewModel receives through
     * its factory.
     */
    private OneTimePasswordActivity injectOneTimePasswordActivity(OneTimePasswordActivity instance) {
      BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, appComponentImpl.provideAuthenticateBiometricsUseCaseProvider.get());
      OneTimePasswordActivity_MembersInjector.injectPushDeviceTokenUseCase(instance, appComponentImpl.providePushDeviceTokenUseCaseProvider.get());
      OneTimePasswordActivity_MembersInjector.injectDejaService(instance, appComponentImpl.provideDejaServiceInterfaceProvider.get());
      OneTimePasswordActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  public static final class FAQItemActivitySubcomponentImpl implements FAQItemActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FAQItemActivitySubcomponentImpl fAQItemActivitySubcomponentImpl = this;

    private FAQItemActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        FAQItemActivity fAQItemActivityParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object activity) {
      injectFAQItemActivity((FAQItemActivity) activity);
    }

    /**
     * FAQItemActivity receives only the BaseActivity member.
     */
    private FAQItemActivity injectFAQItemActivity(FAQItemActivity instance) {
      BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, appComponentImpl.provideAuthenticateBiometricsUseCaseProvider.get());
      return instance;
    }
  }

  public static final class ProfileActivitySubcomponentImpl implements ProfileActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl = this;

    private ProfileActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ProfileActivity profileActivityParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object activity) {
      injectProfileActivity((ProfileActivity) activity);
    }

    /**
     * ProfileActivity receives six members, more than any other activity here: biometrics, the
     * Deja service, the account store, MonsoonApi and the logout and push-token use cases, all
     * shared singletons.
     */
    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, appComponentImpl.provideAuthenticateBiometricsUseCaseProvider.get());
      ProfileActivity_MembersInjector.injectDejaService(instance, appComponentImpl.provideDejaServiceInterfaceProvider.get());
      ProfileActivity_MembersInjector.injectAccountStore(instance, appComponentImpl.provideAccountStoreProvider.get());
      ProfileActivity_MembersInjector.injectMonsoonApi(instance, appComponentImpl.provideApiProvider.get());
      ProfileActivity_MembersInjector.injectLogoutCurrentUserUseCase(instance, appComponentImpl.provideLogoutUseCaseProvider.get());
      ProfileActivity_MembersInjector.injectPushDeviceTokenUseCase(instance, appComponentImpl.providePushDeviceTokenUseCaseProvider.get());
      return instance;
    }
  }

  public static final class MarketingMessagesActivitySubcomponentImpl implements MarketingMessagesActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final MarketingMessagesActivitySubcomponentImpl marketingMessagesActivitySubcomponentImpl = this;

    private MarketingMessagesActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        MarketingMessagesActivity marketingMessagesActivityParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object activity) {
      injectMarketingMessagesActivity((MarketingMessagesActivity) activity);
    }

    /**
     * BaseActivity's member first, then the shared factory that serves MarketingMessagesViewModel.
     */
    private MarketingMessagesActivity injectMarketingMessagesActivity(
        MarketingMessagesActivity instance) {
      BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, appComponentImpl.provideAuthenticateBiometricsUseCaseProvider.get());
      MarketingMessagesActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  public static final class ForgotPasswordActivitySubcomponentImpl implements ForgotPasswordActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ForgotPasswordActivitySubcomponentImpl forgotPasswordActivitySubcomponentImpl = this;

    private ForgotPasswordActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ForgotPasswordActivity forgotPasswordActivityParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object activity) {
      injectForgotPasswordActivity((ForgotPasswordActivity) activity);
    }

    /**
     * BaseActivity's member first, then the shared factory that serves ForgotPasswordViewModel.
     */
    private ForgotPasswordActivity injectForgotPasswordActivity(
        ForgotPasswordActivity instance) {
      BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, appComponentImpl.provideAuthenticateBiometricsUseCaseProvider.get());
      ForgotPasswordActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  public static final class AddCardActivitySubcomponentImpl implements AddCardActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final AddCardActivitySubcomponentImpl addCardActivitySubcomponentImpl = this;

    private AddCardActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        AddCardActivity addCardActivityParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object activity) {
      injectAddCardActivity((AddCardActivity) activity);
    }

    /**
     * BaseActivity's member first, then the shared factory that serves AddCardViewModel.
     */
    private AddCardActivity injectAddCardActivity(AddCardActivity instance) {
      BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, appComponentImpl.provideAuthenticateBiometricsUseCaseProvider.get());
      AddCardActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      return instance;
    }
  }

  public static final class BaseActivitySubcomponentImpl implements BaseActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final BaseActivitySubcomponentImpl baseActivitySubcomponentImpl = this;

    private BaseActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        BaseActivity baseActivityParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object activity) {
      injectBaseActivity((BaseActivity) activity);
    }

    /**
     * A BaseActivity instance itself receives just its one member.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, appComponentImpl.provideAuthenticateBiometricsUseCaseProvider.get());
      return instance;
    }
  }

  public static final class WalkthroughActivitySubcomponentImpl implements WalkthroughActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final WalkthroughActivitySubcomponentImpl walkthroughActivitySubcomponentImpl = this;

    private WalkthroughActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        WalkthroughActivity walkthroughActivityParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object activity) {
      injectWalkthroughActivity((WalkthroughActivity) activity);
    }

    /**
     * WalkthroughActivity receives only the BaseActivity member.
     */
    private WalkthroughActivity injectWalkthroughActivity(WalkthroughActivity instance) {
      BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, appComponentImpl.provideAuthenticateBiometricsUseCaseProvider.get());
      return instance;
    }
  }

  public static final class AppInfoActivitySubcomponentImpl implements AppInfoActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final AppInfoActivitySubcomponentImpl appInfoActivitySubcomponentImpl = this;

    private AppInfoActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        AppInfoActivity appInfoActivityParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object activity) {
      injectAppInfoActivity((AppInfoActivity) activity);
    }

    /**
     * AppInfoActivity receives only the BaseActivity member.
     */
    private AppInfoActivity injectAppInfoActivity(AppInfoActivity instance) {
      BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, appComponentImpl.provideAuthenticateBiometricsUseCaseProvider.get());
      return instance;
    }
  }

  public static final class ChooseRegionActivitySubcomponentImpl implements ChooseRegionActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ChooseRegionActivitySubcomponentImpl chooseRegionActivitySubcomponentImpl = this;

    private ChooseRegionActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ChooseRegionActivity chooseRegionActivityParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object activity) {
      injectChooseRegionActivity((ChooseRegionActivity) activity);
    }

    /**
     * ChooseRegionActivity receives only the BaseActivity member.
     */
    private ChooseRegionActivity injectChooseRegionActivity(ChooseRegionActivity instance) {
      BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, appComponentImpl.provideAuthenticateBiometricsUseCaseProvider.get());
      return instance;
    }
  }

  public static final class FeedbackActivitySubcomponentImpl implements FeedbackActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FeedbackActivitySubcomponentImpl feedbackActivitySubcomponentImpl = this;

    private FeedbackActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        FeedbackActivity feedbackActivityParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object activity) {
      injectFeedbackActivity((FeedbackActivity) activity);
    }

    /**
     * FeedbackActivity receives only the BaseActivity member.
     */
    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
      BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, appComponentImpl.provideAuthenticateBiometricsUseCaseProvider.get());
      return instance;
    }
  }

  public static final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final LoginActivitySubcomponentImpl loginActivitySubcomponentImpl = this;

    private LoginActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        LoginActivity loginActivityParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object activity) {
      injectLoginActivity((LoginActivity) activity);
    }

    /**
     * The account store is added after the BaseActivity member.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, appComponentImpl.provideAuthenticateBiometricsUseCaseProvider.get());
      LoginActivity_MembersInjector.injectAccountStore(instance, appComponentImpl.provideAccountStoreProvider.get());
      return instance;
    }
  }

  public static final class WebViewActivitySubcomponentImpl implements WebViewActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final WebViewActivitySubcomponentImpl webViewActivitySubcomponentImpl = this;

    private WebViewActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        WebViewActivity webViewActivityParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object activity) {
      injectWebViewActivity((WebViewActivity) activity);
    }

    /**
     * WebViewActivity receives only the BaseActivity member.
     */
    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      BaseActivity_MembersInjector.injectAuthenticateBiometricsUseCase(instance, appComponentImpl.provideAuthenticateBiometricsUseCaseProvider.get());
      return instance;
    }
  }

  public static final class DejaReceiverSubcomponentImpl implements DejaReceiverSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final DejaReceiverSubcomponentImpl dejaReceiverSubcomponentImpl = this;

    private DejaReceiverSubcomponentImpl(AppComponentImpl appComponentImpl,
        DejaReceiver dejaReceiverParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object dejaReceiver) {
      injectDejaReceiver((DejaReceiver) dejaReceiver);
    }

    /**
     * The receiver gets the database straight from DataComponent instead of through
     * databaseProvider; a null database throws NullPointerException here.
     */
    private DejaReceiver injectDejaReceiver(DejaReceiver instance) {
      DejaReceiver_MembersInjector.injectDb(instance, Preconditions.checkNotNull(appComponentImpl.dataComponent.database()));
      return instance;
    }
  }

  public static final class FirebaseMessageServiceSubcomponentImpl implements ServiceModule_ContributeMyService.FirebaseMessageServiceSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FirebaseMessageServiceSubcomponentImpl firebaseMessageServiceSubcomponentImpl = this;

    private FirebaseMessageServiceSubcomponentImpl(AppComponentImpl appComponentImpl,
        FirebaseMessageService firebaseMessageServiceParam) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(Object firebaseMessageService) {
      injectFirebaseMessageService((FirebaseMessageService) firebaseMessageService);
    }

    /**
     * The messaging service receives five shared objects; the pending-transaction repository and
     * delete use case are the same instances the application holds, and the process use case wraps
     * the shared validator.
     */
    private FirebaseMessageService injectFirebaseMessageService(FirebaseMessageService instance) {
      FirebaseMessageService_MembersInjector.injectPushDeviceTokenUseCase(instance, appComponentImpl.providePushDeviceTokenUseCaseProvider.get());
      FirebaseMessageService_MembersInjector.injectProcessTransactionUseCase(instance, appComponentImpl.provideProcessIncomingTransactionUseCaseProvider.get());
      FirebaseMessageService_MembersInjector.injectPendingTransactionRepo(instance, appComponentImpl.providePendingTransactionRepositoryProvider.get());
      FirebaseMessageService_MembersInjector.injectDeletePendingTransactionUseCase(instance, appComponentImpl.provideDeletePendingTransactionUseCaseProvider.get());
      FirebaseMessageService_MembersInjector.injectSaveUnprocessedTransactionUseCase(instance, appComponentImpl.provideSaveUnprocessedTransactionUseCaseProvider.get());
      return instance;
    }
  }
}
