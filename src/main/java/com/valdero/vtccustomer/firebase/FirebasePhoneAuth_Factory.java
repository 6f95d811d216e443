/*
 * Builds FirebasePhoneAuth objects for Dagger. get() asks the stored provider for a
 * UserPreferences on each call and passes it to newInstance, which calls the constructor, so every
 * call returns a new object.
 */
package com.valdero.vtccustomer.firebase;

import com.valdero.vtccustomer.data.pref.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebasePhoneAuth_Factory implements Factory<FirebasePhoneAuth> {
  private final Provider<UserPreferences> sessionProvider;

  public FirebasePhoneAuth_Factory(Provider<UserPreferences> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public FirebasePhoneAuth get() {
    return newInstance(sessionProvider.get());
  }

  /**
   * Stores the provider without resolving it; resolution waits for get().
   */
  public static FirebasePhoneAuth_Factory create(Provider<UserPreferences> sessionProvider) {
    return new FirebasePhoneAuth_Factory(sessionProvider);
  }

  public static FirebasePhoneAuth newInstance(UserPreferences session) {
    return new FirebasePhoneAuth(session);
  }
}
