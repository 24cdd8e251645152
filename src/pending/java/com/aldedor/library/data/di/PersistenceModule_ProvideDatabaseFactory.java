package com.aldedor.library.data.di;

import android.app.Application;

import app.util.Utils;

import app.util.lc0;
import app.util.uy1;

import com.aldedor.library.data.persistence.One4AllDatabase;

public final class PersistenceModule_ProvideDatabaseFactory implements lc0<One4AllDatabase> {
    private final uy1<Application> contextProvider;

    public PersistenceModule_ProvideDatabaseFactory(uy1<Application> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PersistenceModule_ProvideDatabaseFactory create(uy1<Application> contextProvider) {
        return new PersistenceModule_ProvideDatabaseFactory(contextProvider);
    }

    /**
     * Returns the database from PersistenceModule. Utils.checkNotNull fails at once instead of
     * passing a null on to callers.
     */
    public static One4AllDatabase provideDatabase(Application application) {
        One4AllDatabase database = PersistenceModule.INSTANCE.provideDatabase(application);
        Utils.checkNotNull(database);
        return database;
    }

    @Override
    public One4AllDatabase get() {
        // This factory keeps no instance of its own, so every get() fetches the Application and
        // goes through provideDatabase again.
        return provideDatabase(contextProvider.get());
    }
}
