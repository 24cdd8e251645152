/*
 * Supplies the app's One4AllDatabase to the Dagger graph: get() takes an Application from
 * contextProvider and passes it to the static provideDatabase, which asks
 * PersistenceModule.INSTANCE for the database and rejects a null result. The constructor and
 * create() only wrap the provider. Nothing is cached in this class, so each get() call asks
 * PersistenceModule again.
 */
package com.aldedor.library.data.di;

import android.app.Application;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.persistence.One4AllDatabase;

public final class PersistenceModule_ProvideDatabaseFactory implements Factory<One4AllDatabase> {
    private final Provider<Application> contextProvider;

    public PersistenceModule_ProvideDatabaseFactory(Provider<Application> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PersistenceModule_ProvideDatabaseFactory create(Provider<Application> contextProvider) {
        return new PersistenceModule_ProvideDatabaseFactory(contextProvider);
    }

    /**
     * Returns the database from PersistenceModule. Preconditions.checkNotNullFromProvides fails at once instead of
     * passing a null on to callers.
     */
    public static One4AllDatabase provideDatabase(Application application) {
        One4AllDatabase database = PersistenceModule.INSTANCE.provideDatabase(application);
        Preconditions.checkNotNullFromProvides(database);
        return database;
    }

    @Override
    public One4AllDatabase get() {
        return provideDatabase(contextProvider.get());
    }
}
