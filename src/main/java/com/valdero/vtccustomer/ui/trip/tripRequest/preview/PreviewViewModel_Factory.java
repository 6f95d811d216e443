/*
 * Builds a PreviewViewModel from eight stored providers. Four values go into the constructor, and
 * the other four are then set on the new instance through BaseViewModel_MembersInjector. The
 * constructor and create only keep the providers and never call them. All reading happens in
 * get(), which calls get() once on each provider and always returns a newly constructed view
 * model.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview;

import com.veldarex.arbincommon.locationProviderManager.LocationProviderManger;
import com.valdero.vtccustomer.analytics.AnalyticsHelper;
import com.valdero.vtccustomer.base.BaseViewModel_MembersInjector;
import com.valdero.vtccustomer.data.network.TimeoutInterceptor;
import com.valdero.vtccustomer.data.pref.EncryptionManager;
import com.valdero.vtccustomer.data.pref.UserPreferences;
import com.valdero.vtccustomer.data.repository.TripRequestRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreviewViewModel_Factory implements Factory<PreviewViewModel> {
  private final Provider<TripRequestRepository> repositoryProvider;

  private final Provider<EncryptionManager> encryptionManagerProvider;

  private final Provider<AnalyticsHelper> analyticsProvider;

  private final Provider<TimeoutInterceptor> timeoutInterceptorProvider;

  private final Provider<LocationProviderManger> locationProvider;

  private final Provider<UserPreferences> dataStoreProvider;

  // This is a second EncryptionManager provider, kept apart from encryptionManagerProvider. That
  // one feeds the constructor, while this one feeds the injected pref member. Each is read with
  // its own get() call, so whether both yield the same object depends on how each provider was
  // bound.
  private final Provider<EncryptionManager> prefProvider;

  private final Provider<CoroutineScope> globalScopeProvider;

  public PreviewViewModel_Factory(Provider<TripRequestRepository> repositoryProvider,
      Provider<EncryptionManager> encryptionManagerProvider,
      Provider<AnalyticsHelper> analyticsProvider,
      Provider<TimeoutInterceptor> timeoutInterceptorProvider,
      Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.encryptionManagerProvider = encryptionManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.timeoutInterceptorProvider = timeoutInterceptorProvider;
    this.locationProvider = locationProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.prefProvider = prefProvider;
    this.globalScopeProvider = globalScopeProvider;
  }

  @Override
  public PreviewViewModel get() {
    // Construction must come first because the four injections below need an existing instance.
    // Those members are set only after the constructor returns, so PreviewViewModel's own
    // constructor cannot see them yet.
    PreviewViewModel instance = newInstance(repositoryProvider.get(), encryptionManagerProvider.get(), analyticsProvider.get(), timeoutInterceptorProvider.get());
    // The member order is location, data store, pref, then global scope. It matches
    // PreviewViewModel_MembersInjector.injectMembers, so both paths must be changed together if a
    // base member is added or removed.
    BaseViewModel_MembersInjector.injectLocationProvider(instance, locationProvider.get());
    BaseViewModel_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectGlobalScope(instance, globalScopeProvider.get());
    return instance;
  }

  // This static entry point is equivalent to the public constructor. The providers are stored as
  // given and are not read here.
  public static PreviewViewModel_Factory create(Provider<TripRequestRepository> repositoryProvider,
      Provider<EncryptionManager> encryptionManagerProvider,
      Provider<AnalyticsHelper> analyticsProvider,
      Provider<TimeoutInterceptor> timeoutInterceptorProvider,
      Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    return new PreviewViewModel_Factory(repositoryProvider, encryptionManagerProvider, analyticsProvider, timeoutInterceptorProvider, locationProvider, dataStoreProvider, prefProvider, globalScopeProvider);
  }

  // Only the four constructor values are passed in. An instance made this way lacks the location,
  // data store, pref and global scope members until something injects them, such as
  // PreviewViewModel_MembersInjector.
  public static PreviewViewModel newInstance(TripRequestRepository repository,
      EncryptionManager encryptionManager, AnalyticsHelper analytics,
      TimeoutInterceptor timeoutInterceptor) {
    return new PreviewViewModel(repository, encryptionManager, analytics, timeoutInterceptor);
  }
}
