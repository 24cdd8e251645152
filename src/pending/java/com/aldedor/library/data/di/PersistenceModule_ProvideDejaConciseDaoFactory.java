package com.aldedor.library.data.di;

import app.util.Utils;

import app.util.lc0;
import app.util.uy1;

import com.aldedor.library.data.persistence.One4AllDatabase;
import com.aldedor.library.data.persistence.entities.DejaCardConciseDao;

public final class PersistenceModule_ProvideDejaConciseDaoFactory implements lc0<DejaCardConciseDao> {
    private final uy1<One4AllDatabase> dbProvider;

    public PersistenceModule_ProvideDejaConciseDaoFactory(uy1<One4AllDatabase> dbProvider) {
        this.dbProvider = dbProvider;
    }

    public static PersistenceModule_ProvideDejaConciseDaoFactory create(uy1<One4AllDatabase> dbProvider) {
        return new PersistenceModule_ProvideDejaConciseDaoFactory(dbProvider);
    }

    /**
     * Gets the DAO from PersistenceModule for the given database. Utils.checkNotNull stops a null
     * DAO from reaching injected callers.
     */
    public static DejaCardConciseDao provideDejaConciseDao(One4AllDatabase database) {
        DejaCardConciseDao dao = PersistenceModule.INSTANCE.provideDejaConciseDao(database);
        Utils.checkNotNull(dao);
        return dao;
    }

    @Override
    public DejaCardConciseDao get() {
        // The DAO is bound to whichever database dbProvider yields, and this factory keeps no
        // reference between calls.
        return provideDejaConciseDao(dbProvider.get());
    }
}
