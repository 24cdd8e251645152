package com.aldedor.app.service;

import app.util.uy1;
import app.util.wf1;

import com.aldedor.library.data.persistence.One4AllDatabase;

/**
 * Sets the single database field of a DejaReceiver.
 */
public final class DejaReceiver_MembersInjector implements wf1<DejaReceiver> {
  private final uy1<One4AllDatabase> dbProvider;

  public DejaReceiver_MembersInjector(uy1<One4AllDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  public static wf1<DejaReceiver> create(uy1<One4AllDatabase> dbProvider) {
    return new DejaReceiver_MembersInjector(dbProvider);
  }

  /**
   * Writes the field directly, so DejaReceiver.db must stay non-private and in this package for
   * this setter to compile.
   */
  public static void injectDb(DejaReceiver instance, One4AllDatabase db) {
    instance.db = db;
  }

  @Override
  public void injectMembers(DejaReceiver instance) {
    injectDb(instance, dbProvider.get());
  }
}
