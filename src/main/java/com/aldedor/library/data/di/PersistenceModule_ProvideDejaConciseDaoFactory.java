/*
 * Supplies DejaCardConciseDao through Dagger by building on the database binding. get() first
 * resolves One4AllDatabase from dbProvider, then the static provideDejaConciseDao asks
 * PersistenceModule.INSTANCE for the DAO and fails through Preconditions if it is null. The
 * factory keeps no DAO of its own, so every get() resolves the database and the DAO again; whether
 * the same objects come back depends on dbProvider and PersistenceModule.
 */
package com.aldedor.library.data.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.persistence.One4AllDatabase;
import com.aldedor.library.data.persistence.entities.DejaCardConciseDao;

public final class PersistenceModule_ProvideDejaConciseDaoFactory implements Factory<DejaCardConciseDao> {
    private final Provider<One4AllDatabase> dbProvider;

    public PersistenceModule_ProvideDejaConciseDaoFactory(Provider<One4AllDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    public static PersistenceModule_ProvideDejaConciseDaoFactory create(Provider<One4AllDatabase> dbProvider) {
        return new PersistenceModule_ProvideDejaConciseDaoFactory(dbProvider);
    }

    /**
     * Gets the DAO from PersistenceModule for the given database. Preconditions.checkNotNullFromProvides stops a null
     * DAO from reaching injected callers.
     */
    public static DejaCardConciseDao provideDejaConciseDao(One4AllDatabase database) {
        DejaCardConciseDao dao = PersistenceModule.INSTANCE.provideDejaConciseDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    @Override
    public DejaCardConciseDao get() {
        return provideDejaConciseDao(dbProvider.get());
    }
}
