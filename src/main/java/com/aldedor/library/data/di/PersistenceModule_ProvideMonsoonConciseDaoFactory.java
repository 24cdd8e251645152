/*
 * Supplies MonsoonCardConciseDao through Dagger by building on the database binding. get()
 * resolves One4AllDatabase from dbProvider and hands it to the static provideMonsoonConciseDao.
 * That method asks PersistenceModule.INSTANCE for the DAO and fails through Preconditions if it is
 * null. No DAO is stored here, so each get() repeats both lookups; reuse of instances depends
 * entirely on what dbProvider and PersistenceModule return.
 */
package com.aldedor.library.data.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.aldedor.library.data.persistence.One4AllDatabase;
import com.aldedor.library.data.persistence.entities.MonsoonCardConciseDao;

public final class PersistenceModule_ProvideMonsoonConciseDaoFactory implements Factory<MonsoonCardConciseDao> {
    private final Provider<One4AllDatabase> dbProvider;

    public PersistenceModule_ProvideMonsoonConciseDaoFactory(Provider<One4AllDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    public static PersistenceModule_ProvideMonsoonConciseDaoFactory create(Provider<One4AllDatabase> dbProvider) {
        return new PersistenceModule_ProvideMonsoonConciseDaoFactory(dbProvider);
    }

    /**
     * Gets the DAO from PersistenceModule for the given database. Preconditions.checkNotNullFromProvides stops a null
     * DAO from reaching callers.
     */
    public static MonsoonCardConciseDao provideMonsoonConciseDao(One4AllDatabase database) {
        MonsoonCardConciseDao dao = PersistenceModule.INSTANCE.provideMonsoonConciseDao(database);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }

    @Override
    public MonsoonCardConciseDao get() {
        return provideMonsoonConciseDao(dbProvider.get());
    }
}
