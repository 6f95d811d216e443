/*
 * Creates OnHomeViewModel instances. get() resolves eight constructor dependencies: application,
 * user repository, location manager, user preferences, permission helper, phone auth, dynamic
 * links and analytics. It then sets four more members through BaseViewModel_MembersInjector. The
 * location manager and the user preferences each appear twice, once as a constructor argument and
 * once as an injected member, and each copy has its own provider. Every provider is stored when
 * the factory is built and is asked for a value only inside get().
 */
package com.valdero.vtccustomer.ui.home;

import android.app.Application;

import com.veldarex.arbincommon.locationProviderManager.LocationProviderManger;
import com.veldarex.arbincommon.permissionHelper.PermissionHelper;
import com.valdero.vtccustomer.analytics.AnalyticsHelper;
import com.valdero.vtccustomer.base.BaseViewModel_MembersInjector;
import com.valdero.vtccustomer.data.pref.EncryptionManager;
import com.valdero.vtccustomer.data.pref.UserPreferences;
import com.valdero.vtccustomer.data.repository.UserRepository;
import com.valdero.vtccustomer.firebase.FirebaseDynamicLinks;
import com.valdero.vtccustomer.firebase.FirebasePhoneAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnHomeViewModel_Factory implements Factory<OnHomeViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> repositoryProvider;

  /**
   * Feeds the constructor argument, while locationProvider below feeds the member injection that
   * follows. Whether both hand out the same LocationProviderManger depends on how that type is
   * bound, since each provider is called separately.
   */
  private final Provider<LocationProviderManger> _locationProvider;

  /**
   * Constructor-side counterpart of dataStoreProvider, split the same way as the two location
   * providers.
   */
  private final Provider<UserPreferences> _dataStoreProvider;

  private final Provider<PermissionHelper> permissionsHelperProvider;

  private final Provider<FirebasePhoneAuth> firebasePhoneAuthProvider;

  private final Provider<FirebaseDynamicLinks> firebaseDynamicLinksProvider;

  private final Provider<AnalyticsHelper> analyticsProvider;

  /**
   * Used only in the injection step that runs after construction.
   */
  private final Provider<LocationProviderManger> locationProvider;

  private final Provider<UserPreferences> dataStoreProvider;

  /**
   * Supplies the EncryptionManager member; no constructor argument takes this type.
   */
  private final Provider<EncryptionManager> prefProvider;

  private final Provider<CoroutineScope> globalScopeProvider;

  public OnHomeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<LocationProviderManger> _locationProvider,
      Provider<UserPreferences> _dataStoreProvider,
      Provider<PermissionHelper> permissionsHelperProvider,
      Provider<FirebasePhoneAuth> firebasePhoneAuthProvider,
      Provider<FirebaseDynamicLinks> firebaseDynamicLinksProvider,
      Provider<AnalyticsHelper> analyticsProvider,
      Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this._locationProvider = _locationProvider;
    this._dataStoreProvider = _dataStoreProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.firebasePhoneAuthProvider = firebasePhoneAuthProvider;
    this.firebaseDynamicLinksProvider = firebaseDynamicLinksProvider;
    this.analyticsProvider = analyticsProvider;
    this.locationProvider = locationProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.prefProvider = prefProvider;
    this.globalScopeProvider = globalScopeProvider;
  }

  @Override
  public OnHomeViewModel get() {
    // Argument order must match newInstance and the OnHomeViewModel constructor exactly. The
    // LocationProviderManger and UserPreferences slots here take the underscore-prefixed
    // providers.
    OnHomeViewModel instance = newInstance(applicationProvider.get(), repositoryProvider.get(), _locationProvider.get(), _dataStoreProvider.get(), permissionsHelperProvider.get(), firebasePhoneAuthProvider.get(), firebaseDynamicLinksProvider.get(), analyticsProvider.get());
    // Runs after the constructor returns, so the constructor sees only its eight arguments and
    // none of these four members.
    BaseViewModel_MembersInjector.injectLocationProvider(instance, locationProvider.get());
    BaseViewModel_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectGlobalScope(instance, globalScopeProvider.get());
    return instance;
  }

  /**
   * Parameters follow the field order. Swapping the two same-typed location or preferences
   * providers would still compile but would change which provider serves the constructor.
   */
  public static OnHomeViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<LocationProviderManger> _locationProvider,
      Provider<UserPreferences> _dataStoreProvider,
      Provider<PermissionHelper> permissionsHelperProvider,
      Provider<FirebasePhoneAuth> firebasePhoneAuthProvider,
      Provider<FirebaseDynamicLinks> firebaseDynamicLinksProvider,
      Provider<AnalyticsHelper> analyticsProvider,
      Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    return new OnHomeViewModel_Factory(applicationProvider, repositoryProvider, _locationProvider, _dataStoreProvider, permissionsHelperProvider, firebasePhoneAuthProvider, firebaseDynamicLinksProvider, analyticsProvider, locationProvider, dataStoreProvider, prefProvider, globalScopeProvider);
  }

  /**
   * Calls the constructor without member injection. An instance from here lacks the four members
   * that get() sets until OnHomeViewModel_MembersInjector is applied.
   */
  public static OnHomeViewModel newInstance(Application application, UserRepository repository,
      LocationProviderManger _locationProvider, UserPreferences _dataStore,
      PermissionHelper permissionsHelper, FirebasePhoneAuth firebasePhoneAuth,
      FirebaseDynamicLinks firebaseDynamicLinks, AnalyticsHelper analytics) {
    return new OnHomeViewModel(application, repository, _locationProvider, _dataStore, permissionsHelper, firebasePhoneAuth, firebaseDynamicLinks, analytics);
  }
}
