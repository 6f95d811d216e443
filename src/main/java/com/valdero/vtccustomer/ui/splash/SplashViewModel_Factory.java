/*
 * Builds SplashViewModel in two phases. First, five providers feed its constructor through
 * newInstance. Then four more fill fields declared on its base view model through
 * BaseViewModel_MembersInjector. The constructor and create() only store the nine providers, and
 * all values are fetched inside get(), once per call. The same four field injections appear in
 * SplashViewModel_MembersInjector, so a change to the base view model's injected fields needs both
 * places updated.
 */
package com.valdero.vtccustomer.ui.splash;

import com.veldarex.arbincommon.locationProviderManager.LocationProviderManger;
import com.veldarex.arbincommon.permissionHelper.PermissionHelper;
import com.valdero.vtccustomer.analytics.AnalyticsHelper;
import com.valdero.vtccustomer.base.BaseViewModel_MembersInjector;
import com.valdero.vtccustomer.data.pref.EncryptionManager;
import com.valdero.vtccustomer.data.pref.UserPreferences;
import com.valdero.vtccustomer.data.repository.UserRepository;
import com.valdero.vtccustomer.firebase.FirebasePhoneAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<UserRepository> repositoryProvider;

  /**
   * _dataStoreProvider feeds the constructor, while dataStoreProvider feeds the base field
   * injection. Both are typed UserPreferences and are called separately, so whether the two
   * receive the same object depends on how each provider is scoped.
   */
  private final Provider<UserPreferences> _dataStoreProvider;

  private final Provider<FirebasePhoneAuth> phoneAuthProvider;

  private final Provider<PermissionHelper> permissionsHelperProvider;

  private final Provider<AnalyticsHelper> analyticsProvider;

  private final Provider<LocationProviderManger> locationProvider;

  private final Provider<UserPreferences> dataStoreProvider;

  /**
   * prefProvider supplies an EncryptionManager, not UserPreferences, and is used only for the base
   * field injection.
   */
  private final Provider<EncryptionManager> prefProvider;

  private final Provider<CoroutineScope> globalScopeProvider;

  public SplashViewModel_Factory(Provider<UserRepository> repositoryProvider,
      Provider<UserPreferences> _dataStoreProvider, Provider<FirebasePhoneAuth> phoneAuthProvider,
      Provider<PermissionHelper> permissionsHelperProvider,
      Provider<AnalyticsHelper> analyticsProvider,
      Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this._dataStoreProvider = _dataStoreProvider;
    this.phoneAuthProvider = phoneAuthProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.locationProvider = locationProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.prefProvider = prefProvider;
    this.globalScopeProvider = globalScopeProvider;
  }

  @Override
  public SplashViewModel get() {
    // Only the first five providers go to the constructor. The base fields are set after it
    // returns, so none of the four injected values are available while the constructor body runs.
    SplashViewModel instance = newInstance(repositoryProvider.get(), _dataStoreProvider.get(), phoneAuthProvider.get(), permissionsHelperProvider.get(), analyticsProvider.get());
    // These four calls run in the same order as in SplashViewModel_MembersInjector, asking each
    // remaining provider once for this instance.
    BaseViewModel_MembersInjector.injectLocationProvider(instance, locationProvider.get());
    BaseViewModel_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectGlobalScope(instance, globalScopeProvider.get());
    return instance;
  }

  public static SplashViewModel_Factory create(Provider<UserRepository> repositoryProvider,
      Provider<UserPreferences> _dataStoreProvider, Provider<FirebasePhoneAuth> phoneAuthProvider,
      Provider<PermissionHelper> permissionsHelperProvider,
      Provider<AnalyticsHelper> analyticsProvider,
      Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    return new SplashViewModel_Factory(repositoryProvider, _dataStoreProvider, phoneAuthProvider, permissionsHelperProvider, analyticsProvider, locationProvider, dataStoreProvider, prefProvider, globalScopeProvider);
  }

  /**
   * Unlike get(), this method leaves the four base fields uninjected. A caller using it directly
   * gets a view model that has not gone through BaseViewModel_MembersInjector.
   */
  public static SplashViewModel newInstance(UserRepository repository,
      UserPreferences _dataStore, FirebasePhoneAuth phoneAuth,
      PermissionHelper permissionsHelper, AnalyticsHelper analytics) {
    return new SplashViewModel(repository, _dataStore, phoneAuth, permissionsHelper, analytics);
  }
}
