/*
 * Hands out the FirebaseMessaging object that SystemModule.INSTANCE returns. With no inputs, the
 * factory needs no fields, and create() returns one shared factory held by InstanceHolder.
 */
package com.aldedor.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.firebase.messaging.FirebaseMessaging;

public final class SystemModule_ProvideFirebaseMessagingInstanceFactory implements Factory<FirebaseMessaging> {
  @Override
  public FirebaseMessaging get() {
    return provideFirebaseMessagingInstance();
  }

  public static SystemModule_ProvideFirebaseMessagingInstanceFactory create() {
    return InstanceHolder.getInstance();
  }

  public static FirebaseMessaging provideFirebaseMessagingInstance() {
    FirebaseMessaging messaging = SystemModule.INSTANCE.provideFirebaseMessagingInstance();
    Preconditions.checkNotNull(messaging);
    return messaging;
  }

  /**
   * The JVM initializes this nested class on the first call to getInstance(), so the shared
   * factory is created lazily and only once.
   */
  public static final class InstanceHolder {
    private static final SystemModule_ProvideFirebaseMessagingInstanceFactory INSTANCE = new SystemModule_ProvideFirebaseMessagingInstanceFactory();

    public static SystemModule_ProvideFirebaseMessagingInstanceFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
