/*
 * Supplies a TokenAuthenticator to Dagger from a FirebasePhoneAuth provider and a UserPreferences
 * provider. get() resolves both providers on each call and passes the values to newInstance, which
 * simply calls the constructor. RemoteDataSource_Factory takes a Provider<TokenAuthenticator>, the
 * type this class builds.
 */
package com.valdero.vtccustomer.data.network.client;

import com.valdero.vtccustomer.data.pref.UserPreferences;
import com.valdero.vtccustomer.firebase.FirebasePhoneAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenAuthenticator_Factory implements Factory<TokenAuthenticator> {
  private final Provider<FirebasePhoneAuth> firebasePhoneAuthProvider;

  private final Provider<UserPreferences> dataStoreProvider;

  public TokenAuthenticator_Factory(Provider<FirebasePhoneAuth> firebasePhoneAuthProvider,
      Provider<UserPreferences> dataStoreProvider) {
    this.firebasePhoneAuthProvider = firebasePhoneAuthProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public TokenAuthenticator get() {
    return newInstance(firebasePhoneAuthProvider.get(), dataStoreProvider.get());
  }

  public static TokenAuthenticator_Factory create(
      Provider<FirebasePhoneAuth> firebasePhoneAuthProvider,
      Provider<UserPreferences> dataStoreProvider) {
    return new TokenAuthenticator_Factory(firebasePhoneAuthProvider, dataStoreProvider);
  }

  /**
   * Builds the authenticator without providers, for callers that already hold both values.
   */
  public static TokenAuthenticator newInstance(FirebasePhoneAuth firebasePhoneAuth,
      UserPreferences dataStore) {
    return new TokenAuthenticator(firebasePhoneAuth, dataStore);
  }
}
