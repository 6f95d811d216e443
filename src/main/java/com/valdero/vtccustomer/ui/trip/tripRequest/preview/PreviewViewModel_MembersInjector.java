/*
 * Sets the four inherited BaseViewModel members on a PreviewViewModel that already exists. The
 * constructor arguments are left untouched. Each injectMembers call reads one value from each
 * stored provider and hands it to the matching BaseViewModel_MembersInjector method, in the same
 * order PreviewViewModel_Factory.get() uses.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview;

import com.veldarex.arbincommon.locationProviderManager.LocationProviderManger;
import com.valdero.vtccustomer.base.BaseViewModel_MembersInjector;
import com.valdero.vtccustomer.data.pref.EncryptionManager;
import com.valdero.vtccustomer.data.pref.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreviewViewModel_MembersInjector implements MembersInjector<PreviewViewModel> {
  private final Provider<LocationProviderManger> locationProvider;

  private final Provider<UserPreferences> dataStoreProvider;

  private final Provider<EncryptionManager> prefProvider;

  private final Provider<CoroutineScope> globalScopeProvider;

  public PreviewViewModel_MembersInjector(Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    this.locationProvider = locationProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.prefProvider = prefProvider;
    this.globalScopeProvider = globalScopeProvider;
  }

  // Returns the injector typed as MembersInjector<PreviewViewModel>. The providers are only stored
  // here and are first read when injectMembers runs.
  public static MembersInjector<PreviewViewModel> create(
      Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    return new PreviewViewModel_MembersInjector(locationProvider, dataStoreProvider, prefProvider, globalScopeProvider);
  }

  @Override
  public void injectMembers(PreviewViewModel instance) {
    BaseViewModel_MembersInjector.injectLocationProvider(instance, locationProvider.get());
    BaseViewModel_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectGlobalScope(instance, globalScopeProvider.get());
  }
}
