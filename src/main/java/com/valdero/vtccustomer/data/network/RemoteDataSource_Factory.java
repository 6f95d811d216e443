/*
 * Supplies a RemoteDataSource to Dagger, built from UserPreferences and a TokenAuthenticator. The
 * factory keeps only the providers. Every get() resolves both of them and constructs a new
 * RemoteDataSource through newInstance, so no instance is cached here.
 */
package com.valdero.vtccustomer.data.network;

import com.valdero.vtccustomer.data.network.client.TokenAuthenticator;
import com.valdero.vtccustomer.data.pref.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteDataSource_Factory implements Factory<RemoteDataSource> {
  private final Provider<UserPreferences> prefProvider;

  private final Provider<TokenAuthenticator> authenticatorProvider;

  public RemoteDataSource_Factory(Provider<UserPreferences> prefProvider,
      Provider<TokenAuthenticator> authenticatorProvider) {
    this.prefProvider = prefProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public RemoteDataSource get() {
    // Arguments are resolved in the constructor's parameter order, preferences first and then the
    // authenticator.
    return newInstance(prefProvider.get(), authenticatorProvider.get());
  }

  public static RemoteDataSource_Factory create(Provider<UserPreferences> prefProvider,
      Provider<TokenAuthenticator> authenticatorProvider) {
    return new RemoteDataSource_Factory(prefProvider, authenticatorProvider);
  }

  public static RemoteDataSource newInstance(UserPreferences pref,
      TokenAuthenticator authenticator) {
    return new RemoteDataSource(pref, authenticator);
  }
}
