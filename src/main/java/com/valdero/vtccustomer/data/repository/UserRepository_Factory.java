/*
 * Creates a UserRepository for Dagger from a UserApi provider and a PlacesHistoryDao provider, so
 * the repository receives both a network API and the place-history DAO interface that
 * PlacesHistoryDao_Impl implements. Each get() resolves both and constructs a fresh repository
 * through newInstance.
 */
package com.valdero.vtccustomer.data.repository;

import com.valdero.vtccustomer.data.network.UserApi;
import com.valdero.vtccustomer.data.room.PlacesHistoryDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserApi> apiProvider;

  private final Provider<PlacesHistoryDao> daoProvider;

  public UserRepository_Factory(Provider<UserApi> apiProvider,
      Provider<PlacesHistoryDao> daoProvider) {
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public UserRepository get() {
    // The API comes first and the DAO second, matching the constructor.
    return newInstance(apiProvider.get(), daoProvider.get());
  }

  public static UserRepository_Factory create(Provider<UserApi> apiProvider,
      Provider<PlacesHistoryDao> daoProvider) {
    return new UserRepository_Factory(apiProvider, daoProvider);
  }

  public static UserRepository newInstance(UserApi api, PlacesHistoryDao dao) {
    return new UserRepository(api, dao);
  }
}
