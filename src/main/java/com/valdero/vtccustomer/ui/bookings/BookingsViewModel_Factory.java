/*
 * Creates BookingsViewModel instances in two stages. First the constructor receives the user and
 * trip-request repositories. Then four further members are set through
 * BaseViewModel_MembersInjector: location manager, user preferences, encryption manager and
 * coroutine scope. All six dependencies sit behind Provider objects held in final fields, and each
 * get() call asks every provider again.
 */
package com.valdero.vtccustomer.ui.bookings;

import com.veldarex.arbincommon.locationProviderManager.LocationProviderManger;
import com.valdero.vtccustomer.base.BaseViewModel_MembersInjector;
import com.valdero.vtccustomer.data.pref.EncryptionManager;
import com.valdero.vtccustomer.data.pref.UserPreferences;
import com.valdero.vtccustomer.data.repository.TripRequestRepository;
import com.valdero.vtccustomer.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class BookingsViewModel_Factory implements Factory<BookingsViewModel> {
  private final Provider<UserRepository> userRepoProvider;

  private final Provider<TripRequestRepository> tripRequestRepoProvider;

  private final Provider<LocationProviderManger> locationProvider;

  private final Provider<UserPreferences> dataStoreProvider;

  /**
   * Supplies the EncryptionManager; the UserPreferences come from dataStoreProvider instead.
   */
  private final Provider<EncryptionManager> prefProvider;

  private final Provider<CoroutineScope> globalScopeProvider;

  public BookingsViewModel_Factory(Provider<UserRepository> userRepoProvider,
      Provider<TripRequestRepository> tripRequestRepoProvider,
      Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    this.userRepoProvider = userRepoProvider;
    this.tripRequestRepoProvider = tripRequestRepoProvider;
    this.locationProvider = locationProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.prefProvider = prefProvider;
    this.globalScopeProvider = globalScopeProvider;
  }

  @Override
  public BookingsViewModel get() {
    // Only the two repositories go through the constructor. The other four members are written
    // afterwards, so BookingsViewModel's constructor cannot find them set yet.
    BookingsViewModel instance = newInstance(userRepoProvider.get(), tripRequestRepoProvider.get());
    // Uses the same order as BookingsViewModel_MembersInjector.injectMembers. Each value is taken
    // from its provider at this moment, not when the factory was built.
    BaseViewModel_MembersInjector.injectLocationProvider(instance, locationProvider.get());
    BaseViewModel_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectGlobalScope(instance, globalScopeProvider.get());
    return instance;
  }

  /**
   * Parameter order matches the constructor's. The providers are stored unresolved, so creating
   * the factory touches no dependency.
   */
  public static BookingsViewModel_Factory create(Provider<UserRepository> userRepoProvider,
      Provider<TripRequestRepository> tripRequestRepoProvider,
      Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    return new BookingsViewModel_Factory(userRepoProvider, tripRequestRepoProvider, locationProvider, dataStoreProvider, prefProvider, globalScopeProvider);
  }

  /**
   * Calls the constructor alone. An instance made here lacks the four members that get() injects
   * unless a members injector is applied afterwards.
   */
  public static BookingsViewModel newInstance(UserRepository userRepo,
      TripRequestRepository tripRequestRepo) {
    return new BookingsViewModel(userRepo, tripRequestRepo);
  }
}
