/*
 * Builds RidesHistoryViewModel instances for Dagger from five providers. get() constructs the view
 * model with only the user repository. It then passes the new instance, with one value each from
 * the location, preferences, encryption and coroutine-scope providers, to the base-class
 * injector's static methods. The constructor and create() only store the providers, so nothing is
 * fetched until get() runs.
 */
package com.valdero.vtccustomer.ui.ridesHistory;

import com.veldarex.arbincommon.locationProviderManager.LocationProviderManger;
import com.valdero.vtccustomer.base.BaseViewModel_MembersInjector;
import com.valdero.vtccustomer.data.pref.EncryptionManager;
import com.valdero.vtccustomer.data.pref.UserPreferences;
import com.valdero.vtccustomer.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class RidesHistoryViewModel_Factory implements Factory<RidesHistoryViewModel> {
  /**
   * Only this provider feeds the constructor; the other four are used after construction.
   */
  private final Provider<UserRepository> repositoryProvider;

  private final Provider<LocationProviderManger> locationProvider;

  private final Provider<UserPreferences> dataStoreProvider;

  private final Provider<EncryptionManager> prefProvider;

  private final Provider<CoroutineScope> globalScopeProvider;

  public RidesHistoryViewModel_Factory(Provider<UserRepository> repositoryProvider,
      Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.locationProvider = locationProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.prefProvider = prefProvider;
    this.globalScopeProvider = globalScopeProvider;
  }

  /**
   * The view model exists before the four base-class values are passed in, so its constructor
   * cannot rely on them. One get() call reads each of the five providers exactly once.
   */
  @Override
  public RidesHistoryViewModel get() {
    RidesHistoryViewModel instance = newInstance(repositoryProvider.get());
    BaseViewModel_MembersInjector.injectLocationProvider(instance, locationProvider.get());
    BaseViewModel_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectGlobalScope(instance, globalScopeProvider.get());
    return instance;
  }

  public static RidesHistoryViewModel_Factory create(Provider<UserRepository> repositoryProvider,
      Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    return new RidesHistoryViewModel_Factory(repositoryProvider, locationProvider, dataStoreProvider, prefProvider, globalScopeProvider);
  }

  /**
   * Constructs the view model with the repository alone and skips the four base-class values that
   * get() passes in.
   */
  public static RidesHistoryViewModel newInstance(UserRepository repository) {
    return new RidesHistoryViewModel(repository);
  }
}
