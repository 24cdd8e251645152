/*
 * Sets the db field of an existing DejaReceiver: injectMembers takes a One4AllDatabase from the
 * stored provider on every call, while injectDb sets one the caller already holds.
 */
package com.aldedor.app.service;

import javax.inject.Provider;
import dagger.MembersInjector;

import com.aldedor.library.data.persistence.One4AllDatabase;

public final class DejaReceiver_MembersInjector implements MembersInjector<DejaReceiver> {
  private final Provider<One4AllDatabase> dbProvider;

  public DejaReceiver_MembersInjector(Provider<One4AllDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<DejaReceiver> create(Provider<One4AllDatabase> dbProvider) {
    return new DejaReceiver_MembersInjector(dbProvider);
  }

  public static void injectDb(DejaReceiver instance, One4AllDatabase db) {
    // Writes the field directly, so db cannot be private in DejaReceiver.
    instance.db = db;
  }

  @Override
  public void injectMembers(DejaReceiver instance) {
    injectDb(instance, dbProvider.get());
  }
}
