/*
 * Builds a TripFlowViewModel in two stages. First, get() passes four provider values to the
 * constructor through newInstance. Then it sets four members inherited from BaseViewModel through
 * BaseViewModel_MembersInjector. The constructor and create() only store the providers, and
 * nothing is read from them until get() runs. Every get() call builds a new ViewModel and asks
 * each of the eight providers once.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow;

import android.app.Application;

import com.veldarex.arbincommon.locationProviderManager.LocationProviderManger;
import com.valdero.vtccustomer.analytics.AnalyticsHelper;
import com.valdero.vtccustomer.base.BaseViewModel_MembersInjector;
import com.valdero.vtccustomer.data.pref.EncryptionManager;
import com.valdero.vtccustomer.data.pref.UserPreferences;
import com.valdero.vtccustomer.data.repository.TripRequestRepository;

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
public final class TripFlowViewModel_Factory implements Factory<TripFlowViewModel> {
  // The first four providers feed constructor arguments. The last four feed members declared on
  // the base class, which are applied only after the object exists.
  private final Provider<TripRequestRepository> repositoryProvider;

  private final Provider<EncryptionManager> encryptionManagerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<AnalyticsHelper> analyticsProvider;

  private final Provider<LocationProviderManger> locationProvider;

  private final Provider<UserPreferences> dataStoreProvider;

  // Both this field and encryptionManagerProvider supply EncryptionManager, but they are held
  // separately. That one becomes a constructor argument, while this one goes to the inherited pref
  // member, and each is asked once per get().
  private final Provider<EncryptionManager> prefProvider;

  private final Provider<CoroutineScope> globalScopeProvider;

  public TripFlowViewModel_Factory(Provider<TripRequestRepository> repositoryProvider,
      Provider<EncryptionManager> encryptionManagerProvider,
      Provider<Application> applicationProvider, Provider<AnalyticsHelper> analyticsProvider,
      Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.encryptionManagerProvider = encryptionManagerProvider;
    this.applicationProvider = applicationProvider;
    this.analyticsProvider = analyticsProvider;
    this.locationProvider = locationProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.prefProvider = prefProvider;
    this.globalScopeProvider = globalScopeProvider;
  }

  @Override
  @SuppressWarnings("GoodTime")
  public TripFlowViewModel get() {
    // The constructor runs before any inject call below, so the four inherited members have not
    // been set by this factory while its body executes.
    TripFlowViewModel instance = newInstance(repositoryProvider.get(), encryptionManagerProvider.get(), applicationProvider.get(), analyticsProvider.get());
    // The order here is location, data store, pref, global scope. It matches injectMembers in
    // TripFlowViewModel_MembersInjector, so both routes make the same calls in the same sequence.
    BaseViewModel_MembersInjector.injectLocationProvider(instance, locationProvider.get());
    BaseViewModel_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectGlobalScope(instance, globalScopeProvider.get());
    return instance;
  }

  public static TripFlowViewModel_Factory create(
      Provider<TripRequestRepository> repositoryProvider,
      Provider<EncryptionManager> encryptionManagerProvider,
      Provider<Application> applicationProvider, Provider<AnalyticsHelper> analyticsProvider,
      Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    return new TripFlowViewModel_Factory(repositoryProvider, encryptionManagerProvider, applicationProvider, analyticsProvider, locationProvider, dataStoreProvider, prefProvider, globalScopeProvider);
  }

  // Callers holding ready values can build an instance without providers. It sets none of the
  // inherited members, which stay unset on this path.
  public static TripFlowViewModel newInstance(TripRequestRepository repository,
      EncryptionManager encryptionManager, Application application, AnalyticsHelper analytics) {
    return new TripFlowViewModel(repository, encryptionManager, application, analytics);
  }
}
