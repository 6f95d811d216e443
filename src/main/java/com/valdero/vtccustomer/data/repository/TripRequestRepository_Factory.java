/*
 * Creates a TripRequestRepository for Dagger from a single TripRequestApi provider. get() resolves
 * the API on each call and constructs a new repository through newInstance, with nothing cached
 * here.
 */
package com.valdero.vtccustomer.data.repository;

import com.valdero.vtccustomer.data.network.TripRequestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripRequestRepository_Factory implements Factory<TripRequestRepository> {
  private final Provider<TripRequestApi> apiProvider;

  public TripRequestRepository_Factory(Provider<TripRequestApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TripRequestRepository get() {
    return newInstance(apiProvider.get());
  }

  /**
   * create only stores the provider, and nothing is resolved until get() runs.
   */
  public static TripRequestRepository_Factory create(Provider<TripRequestApi> apiProvider) {
    return new TripRequestRepository_Factory(apiProvider);
  }

  public static TripRequestRepository newInstance(TripRequestApi api) {
    return new TripRequestRepository(api);
  }
}
