/*
 * Fills the four injectable fields of a BaseViewModel after it has been constructed: a location
 * provider manager, UserPreferences, EncryptionManager and a CoroutineScope. injectMembers reads
 * one value from each provider and writes it straight into the instance through the static inject
 * methods, which can also be called one at a time. The type parameter T is only carried through so
 * the injector matches the view model's generic type.
 */
package com.valdero.vtccustomer.base;

import com.veldarex.arbincommon.locationProviderManager.LocationProviderManger;
import com.valdero.vtccustomer.data.pref.EncryptionManager;
import com.valdero.vtccustomer.data.pref.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings("KotlinInternal")
public final class BaseViewModel_MembersInjector<T> implements MembersInjector<BaseViewModel<T>> {
  private final Provider<LocationProviderManger> locationProvider;

  private final Provider<UserPreferences> dataStoreProvider;

  private final Provider<EncryptionManager> prefProvider;

  private final Provider<CoroutineScope> globalScopeProvider;

  public BaseViewModel_MembersInjector(Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    this.locationProvider = locationProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.prefProvider = prefProvider;
    this.globalScopeProvider = globalScopeProvider;
  }

  public static <T> MembersInjector<BaseViewModel<T>> create(
      Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    return new BaseViewModel_MembersInjector<T>(locationProvider, dataStoreProvider, prefProvider, globalScopeProvider);
  }

  /**
   * Fields are set in a fixed order with no null checks, so the view model should not use them
   * until this returns. A provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(BaseViewModel<T> instance) {
    injectLocationProvider(instance, locationProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectPref(instance, prefProvider.get());
    injectGlobalScope(instance, globalScopeProvider.get());
  }

  /**
   * Each static setter assigns the field directly, so these BaseViewModel fields must stay
   * non-private and reachable from this package.
   */
  public static <T> void injectLocationProvider(BaseViewModel<T> instance,
      LocationProviderManger locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static <T> void injectDataStore(BaseViewModel<T> instance, UserPreferences dataStore) {
    instance.dataStore = dataStore;
  }

  public static <T> void injectPref(BaseViewModel<T> instance, EncryptionManager pref) {
    instance.pref = pref;
  }

  public static <T> void injectGlobalScope(BaseViewModel<T> instance, CoroutineScope globalScope) {
    instance.globalScope = globalScope;
  }
}
