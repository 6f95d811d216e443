/*
 * Builds a TripRequestCreationViewModel in two stages. First, get() passes the application, a
 * UserRepository, a LocationProviderManger and an AnalyticsHelper to the constructor through
 * newInstance. Then it sets four members inherited from BaseViewModel through
 * BaseViewModel_MembersInjector. The constructor and create() only store the providers. Each get()
 * call builds a new ViewModel and asks each of the eight providers once.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create;

import android.app.Application;

import com.veldarex.arbincommon.locationProviderManager.LocationProviderManger;
import com.valdero.vtccustomer.analytics.AnalyticsHelper;
import com.valdero.vtccustomer.base.BaseViewModel_MembersInjector;
import com.valdero.vtccustomer.data.pref.EncryptionManager;
import com.valdero.vtccustomer.data.pref.UserPreferences;
import com.valdero.vtccustomer.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TripRequestCreationViewModel_Factory implements Factory<TripRequestCreationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> repositoryProvider;

  // Both this field and locationProvider supply LocationProviderManger. This one becomes a
  // constructor argument and locationProvider feeds the inherited base member. Each is asked once
  // per get(), so the ViewModel receives two separately obtained references.
  private final Provider<LocationProviderManger> locationManagerProvider;

  private final Provider<AnalyticsHelper> analyticsProvider;

  private final Provider<LocationProviderManger> locationProvider;

  private final Provider<UserPreferences> dataStoreProvider;

  private final Provider<EncryptionManager> prefProvider;

  private final Provider<CoroutineScope> globalScopeProvider;

  public TripRequestCreationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<LocationProviderManger> locationManagerProvider,
      Provider<AnalyticsHelper> analyticsProvider, Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.locationProvider = locationProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.prefProvider = prefProvider;
    this.globalScopeProvider = globalScopeProvider;
  }

  @Override
  @SuppressWarnings("GoodTime")
  public TripRequestCreationViewModel get() {
    // The constructor arguments are application, repository, location manager, analytics, which is
    // a different order from TripFlowViewModel_Factory. newInstance must keep that order. The
    // constructor runs before the inject calls, so the inherited members are unset during its
    // body.
    TripRequestCreationViewModel instance = newInstance(applicationProvider.get(), repositoryProvider.get(), locationManagerProvider.get(), analyticsProvider.get());
    // Uses the same inject order as TripRequestCreationViewModel_MembersInjector.injectMembers:
    // location, data store, pref, global scope.
    BaseViewModel_MembersInjector.injectLocationProvider(instance, locationProvider.get());
    BaseViewModel_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectGlobalScope(instance, globalScopeProvider.get());
    return instance;
  }

  public static TripRequestCreationViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> repositoryProvider,
      Provider<LocationProviderManger> locationManagerProvider,
      Provider<AnalyticsHelper> analyticsProvider, Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    return new TripRequestCreationViewModel_Factory(applicationProvider, repositoryProvider, locationManagerProvider, analyticsProvider, locationProvider, dataStoreProvider, prefProvider, globalScopeProvider);
  }

  // Builds from ready values instead of providers. It applies none of the four inherited members,
  // so an object built only through this method has those base members unset.
  public static TripRequestCreationViewModel newInstance(Application application,
      UserRepository repository, LocationProviderManger locationManager,
      AnalyticsHelper analytics) {
    return new TripRequestCreationViewModel(application, repository, locationManager, analytics);
  }
}
