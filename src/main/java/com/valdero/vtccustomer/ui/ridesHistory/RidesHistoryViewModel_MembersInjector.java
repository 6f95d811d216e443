/*
 * Passes the four base-class values to a RidesHistoryViewModel that already exists. The
 * constructor and create() only keep the providers. injectMembers() fetches one value from each
 * provider and hands it, with the instance, to the matching static method of the base-class
 * injector, in the order location, data store, pref, global scope.
 * RidesHistoryViewModel_Factory.get() runs the same four steps inline after it constructs the view
 * model, whereas this class leaves construction to the caller.
 */
package com.valdero.vtccustomer.ui.ridesHistory;

import com.veldarex.arbincommon.locationProviderManager.LocationProviderManger;
import com.valdero.vtccustomer.base.BaseViewModel_MembersInjector;
import com.valdero.vtccustomer.data.pref.EncryptionManager;
import com.valdero.vtccustomer.data.pref.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class RidesHistoryViewModel_MembersInjector implements MembersInjector<RidesHistoryViewModel> {
  private final Provider<LocationProviderManger> locationProvider;

  private final Provider<UserPreferences> dataStoreProvider;

  private final Provider<EncryptionManager> prefProvider;

  private final Provider<CoroutineScope> globalScopeProvider;

  public RidesHistoryViewModel_MembersInjector(Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    this.locationProvider = locationProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.prefProvider = prefProvider;
    this.globalScopeProvider = globalScopeProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers can hold the result without depending
   * on this class.
   */
  public static MembersInjector<RidesHistoryViewModel> create(
      Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    return new RidesHistoryViewModel_MembersInjector(locationProvider, dataStoreProvider, prefProvider, globalScopeProvider);
  }

  /**
   * Every call reads each provider again, so calling it twice repeats all four calls with whatever
   * the providers return at that moment.
   */
  @Override
  public void injectMembers(RidesHistoryViewModel instance) {
    BaseViewModel_MembersInjector.injectLocationProvider(instance, locationProvider.get());
    BaseViewModel_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectGlobalScope(instance, globalScopeProvider.get());
  }
}
