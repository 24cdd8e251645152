/*
 * Wires the data layer's objects together and hands them out through the DataComponent methods. A
 * Builder collects the Application, its one required input, and build passes it to
 * DataComponentImpl, whose constructor runs initialize once to create every provider. In
 * initialize, Moshi feeds the Retrofit builder, and the Retrofit builder, logging interceptor and
 * an OkHttp builder feed each API. The Application feeds the OkHttp builders and the database,
 * which in turn feeds both DAOs. Most accessor methods simply read from these providers.
 */
package com.aldedor.library.data.di;

import android.app.Application;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import com.aldedor.library.data.networking.MonsoonNoAuthApi;
import com.aldedor.library.data.networking.MonsoonNoAuthLoggableApi;
import com.aldedor.library.data.networking.One4AllApi;
import com.aldedor.library.data.persistence.One4AllDatabase;
import com.aldedor.library.data.persistence.entities.DejaCardConciseDao;
import com.aldedor.library.data.persistence.entities.MonsoonCardConciseDao;
import com.squareup.moshi.Moshi;

import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public final class DaggerDataComponent {
  private DaggerDataComponent() {
  }

  /**
   * Returns a fresh Builder each time; the Builder's constructor is private, so code outside this
   * class has no other way to get one.
   */
  public static DataComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements DataComponent.Builder {
    private Application application;

    private Builder() {
    }

    @Override
    public Builder application(Application application) {
      // Rejects null at once with NullPointerException, so a bad Application fails here rather
      // than later in build.
      this.application = Objects.requireNonNull(application);
      return this;
    }

    @Override
    public DataComponent build() {
      // Throws IllegalStateException when application was never set, so no component can be built
      // without it.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DataComponentImpl(application);
    }
  }

  public static final class DataComponentImpl implements DataComponent {
    private final DataComponentImpl dataComponentImpl = this;

    private final Application application;

    private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

    private Provider<Moshi> provideMoshiProvider;

    private Provider<Retrofit.Builder> provideRetrofitProvider;

    private Provider<Application> applicationProvider;

    private Provider<OkHttpClient.Builder> provideOkHttpProvider;

    private Provider<OkHttpClient.Builder> noCertOkHttpClientProvider;

    private Provider<MonsoonNoAuthApi> provideNoAuthApiProvider;

    private Provider<MonsoonNoAuthLoggableApi> provideNoAuthLoggableApiProvider;

    private Provider<One4AllApi> provideOne4AllApiProvider;

    private Provider<One4AllDatabase> provideDatabaseProvider;

    private Provider<MonsoonCardConciseDao> provideMonsoonConciseDaoProvider;

    private Provider<DejaCardConciseDao> provideDejaConciseDaoProvider;

    /**
     * initialize has to run in the constructor because every provider field starts as null and the
     * accessors below read them without checks.
     */
    private DataComponentImpl(Application application) {
      this.application = application;
      initialize(application);
    }

    private void initialize(final Application application) {
      // DoubleCheck.provider caches the first object the wrapped factory returns and hands back
      // that same object afterwards, so each wrapped binding exists once per component; all three
      // APIs therefore share one Retrofit builder and one logging interceptor.
      this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(NetworkingModule_ProvideHttpLoggingInterceptorFactory.create());
      this.provideMoshiProvider = DoubleCheck.provider(NetworkingModule_ProvideMoshiFactory.create());
      // Order matters here: each factory keeps the provider reference it gets at create time, so a
      // provider must be assigned before it is passed on; putting this line above the Moshi line
      // would store null and fail on the first get.
      this.provideRetrofitProvider = DoubleCheck.provider(NetworkingModule_ProvideRetrofitFactory.create(provideMoshiProvider));
      this.applicationProvider = InstanceFactory.create(application);
      // Unlike most providers in this method, the two OkHttp builder factories are not wrapped in
      // DoubleCheck.provider.
      this.provideOkHttpProvider = NetworkingModule_ProvideOkHttpFactory.create(applicationProvider);
      this.provideNoAuthApiProvider = DoubleCheck.provider(NetworkingModule_ProvideNoAuthApiFactory.create(provideRetrofitProvider, provideHttpLoggingInterceptorProvider, provideOkHttpProvider));
      this.provideNoAuthLoggableApiProvider = DoubleCheck.provider(NetworkingModule_ProvideNoAuthLoggableApiFactory.create(provideRetrofitProvider, provideHttpLoggingInterceptorProvider, provideOkHttpProvider));
      this.noCertOkHttpClientProvider = NetworkingModule_NoCertOkHttpClientFactory.create(applicationProvider);
      this.provideOne4AllApiProvider = DoubleCheck.provider(NetworkingModule_ProvideOne4AllApiFactory.create(provideRetrofitProvider, provideHttpLoggingInterceptorProvider, noCertOkHttpClientProvider));
      // The database provider is cached, so both DAO providers below draw from one One4AllDatabase
      // instance.
      this.provideDatabaseProvider = DoubleCheck.provider(PersistenceModule_ProvideDatabaseFactory.create(applicationProvider));
      this.provideMonsoonConciseDaoProvider = DoubleCheck.provider(PersistenceModule_ProvideMonsoonConciseDaoFactory.create(provideDatabaseProvider));
      this.provideDejaConciseDaoProvider = DoubleCheck.provider(PersistenceModule_ProvideDejaConciseDaoFactory.create(provideDatabaseProvider));
    }

    @Override
    public HttpLoggingInterceptor httpLoggingInterceptor() {
      return provideHttpLoggingInterceptorProvider.get();
    }

    @Override
    public Retrofit.Builder retrofitBuilder() {
      return provideRetrofitProvider.get();
    }

    @Override
    public OkHttpClient.Builder trustedOkHttp() {
      // Calls the module directly with the stored Application instead of going through
      // provideOkHttpProvider; since that provider is not cached either, both paths ask the module
      // anew on each call.
      return NetworkingModule_ProvideOkHttpFactory.provideOkHttp(application);
    }

    @Override
    public MonsoonNoAuthApi monsoonNoAuthApi() {
      return provideNoAuthApiProvider.get();
    }

    @Override
    public MonsoonNoAuthLoggableApi monsoonNoAuthLoggableApi() {
      return provideNoAuthLoggableApiProvider.get();
    }

    @Override
    public One4AllApi one4AllApi() {
      return provideOne4AllApiProvider.get();
    }

    @Override
    public One4AllDatabase database() {
      return provideDatabaseProvider.get();
    }

    @Override
    public MonsoonCardConciseDao monsoonCardConciseDao() {
      return provideMonsoonConciseDaoProvider.get();
    }

    @Override
    public DejaCardConciseDao dejaCardConciseDao() {
      return provideDejaConciseDaoProvider.get();
    }
  }
}
