/*
 * Builds ReferralViewModel instances for Dagger from seven providers. get() first constructs the
 * view model through newInstance with the application, user repository and dynamic-links values.
 * It then passes the new instance, with one value each from the location, preferences, encryption
 * and coroutine-scope providers, to the base-class injector's static methods. The constructor and
 * create() only store the providers, so nothing is fetched until get() runs.
 */
package com.valdero.vtccustomer.ui.referral;

import android.app.Application;

import com.veldarex.arbincommon.locationProviderManager.LocationProviderManger;
import com.valdero.vtccustomer.base.BaseViewModel_MembersInjector;
import com.valdero.vtccustomer.data.pref.EncryptionManager;
import com.valdero.vtccustomer.data.pref.UserPreferences;
import com.valdero.vtccustomer.data.repository.UserRepository;
import com.valdero.vtccustomer.firebase.FirebaseDynamicLinks;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ReferralViewModel_Factory implements Factory<ReferralViewModel> {
  /**
   * These providers are read only inside get(): the first three feed the constructor and the last
   * four go to the base-class injector.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<FirebaseDynamicLinks> firebaseDynamicLinksProvider;

  private final Provider<LocationProviderManger> locationProvider;

  private final Provider<UserPreferences> dataStoreProvider;

  private final Provider<EncryptionManager> prefProvider;

  private final Provider<CoroutineScope> globalScopeProvider;

  public ReferralViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<FirebaseDynamicLinks> firebaseDynamicLinksProvider,
      Provider<LocationProviderManger> locationProvider, Provider<UserPreferences> dataStoreProvider,
      Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.firebaseDynamicLinksProvider = firebaseDynamicLinksProvider;
    this.locationProvider = locationProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.prefProvider = prefProvider;
    this.globalScopeProvider = globalScopeProvider;
  }

  /**
   * Construction has to come first because the injector calls need the instance, so the four
   * base-class values are not yet passed in while the ReferralViewModel constructor runs. One
   * get() call reads each of the seven providers exactly once, and an exception from any of them
   * means no instance is returned.
   */
  @Override
  public ReferralViewModel get() {
    ReferralViewModel instance = newInstance(applicationProvider.get(), repositoryProvider.get(), firebaseDynamicLinksProvider.get());
    BaseViewModel_MembersInjector.injectLocationProvider(instance, locationProvider.get());
    BaseViewModel_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectGlobalScope(instance, globalScopeProvider.get());
    return instance;
  }

  /**
   * Takes the parameters in the same order as the constructor and passes them through unchanged.
   */
  public static ReferralViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> repositoryProvider,
      Provider<FirebaseDynamicLinks> firebaseDynamicLinksProvider,
      Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    return new ReferralViewModel_Factory(applicationProvider, repositoryProvider, firebaseDynamicLinksProvider, locationProvider, dataStoreProvider, prefProvider, globalScopeProvider);
  }

  /**
   * Uses only the three constructor dependencies, so an instance made here has none of the four
   * base-class values that get() passes in.
   */
  public static ReferralViewModel newInstance(Application application,
      UserRepository repository, FirebaseDynamicLinks firebaseDynamicLinks) {
    return new ReferralViewModel(application, repository, firebaseDynamicLinks);
  }
}
