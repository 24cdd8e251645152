package com.aldedor.library.data.di;

import app.util.Utils;

import app.util.lc0;
import app.util.uy1;

import com.aldedor.library.data.persistence.One4AllDatabase;
import com.aldedor.library.data.persistence.entities.MonsoonCardConciseDao;

public final class PersistenceModule_ProvideMonsoonConciseDaoFactory implements lc0<MonsoonCardConciseDao> {
    private final uy1<One4AllDatabase> dbProvider;

    public PersistenceModule_ProvideMonsoonConciseDaoFactory(uy1<One4AllDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    public static PersistenceModule_ProvideMonsoonConciseDaoFactory create(uy1<One4AllDatabase> dbProvider) {
        return new PersistenceModule_ProvideMonsoonConciseDaoFactory(dbProvider);
    }

    /**
     * Gets the DAO from PersistenceModule for the given database. Utils.checkNotNull stops a null
     * DAO from reaching callers.
     */
    public static MonsoonCardConciseDao provideMonsoonConciseDao(One4AllDatabase database) {
        MonsoonCardConciseDao dao = PersistenceModule.INSTANCE.provideMonsoonConciseDao(database);
        Utils.checkNotNull(dao);
        return dao;
    }

    @Override
    public MonsoonCardConciseDao get() {
        // No instance is held here, so each get() resolves the database through dbProvider and
        // asks for the DAO again.
        return provideMonsoonConciseDao(dbProvider.get());
    }
}
