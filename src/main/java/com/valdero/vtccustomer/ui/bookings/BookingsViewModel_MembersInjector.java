/*
 * Sets four members on a BookingsViewModel that already exists: location manager, user
 * preferences, encryption manager and coroutine scope. Each injectMembers call pulls one value
 * from each stored provider and hands it to the matching static setter in
 * BaseViewModel_MembersInjector. The steps follow the same order that
 * BookingsViewModel_Factory.get() uses after construction. The providers are fixed when the
 * injector is created and are resolved only during injection.
 */
package com.valdero.vtccustomer.ui.bookings;

import com.veldarex.arbincommon.locationProviderManager.LocationProviderManger;
import com.valdero.vtccustomer.base.BaseViewModel_MembersInjector;
import com.valdero.vtccustomer.data.pref.EncryptionManager;
import com.valdero.vtccustomer.data.pref.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class BookingsViewModel_MembersInjector implements MembersInjector<BookingsViewModel> {
  private final Provider<LocationProviderManger> locationProvider;

  private final Provider<UserPreferences> dataStoreProvider;

  private final Provider<EncryptionManager> prefProvider;

  private final Provider<CoroutineScope> globalScopeProvider;

  public BookingsViewModel_MembersInjector(Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    this.locationProvider = locationProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.prefProvider = prefProvider;
    this.globalScopeProvider = globalScopeProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers can reach only injectMembers. The
   * providers stay unresolved until injection.
   */
  public static MembersInjector<BookingsViewModel> create(
      Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    return new BookingsViewModel_MembersInjector(locationProvider, dataStoreProvider, prefProvider, globalScopeProvider);
  }

  @Override
  public void injectMembers(BookingsViewModel instance) {
    // Each line calls its provider at injection time, so a second injectMembers call fetches fresh
    // values rather than reusing earlier ones.
    BaseViewModel_MembersInjector.injectLocationProvider(instance, locationProvider.get());
    BaseViewModel_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectGlobalScope(instance, globalScopeProvider.get());
  }
}
