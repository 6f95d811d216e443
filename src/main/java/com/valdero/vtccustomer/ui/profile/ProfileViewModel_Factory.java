/*
 * Builds ProfileViewModel objects in two stages. First it calls the constructor with a repository
 * and one UserPreferences. Then it sets four more members through BaseViewModel_MembersInjector.
 * The factory holds six providers, two for the constructor and four for the member injection. Each
 * get() runs both stages in order and returns the filled-in instance.
 */
package com.valdero.vtccustomer.ui.profile;

import com.veldarex.arbincommon.locationProviderManager.LocationProviderManger;
import com.valdero.vtccustomer.base.BaseViewModel_MembersInjector;
import com.valdero.vtccustomer.data.pref.EncryptionManager;
import com.valdero.vtccustomer.data.pref.UserPreferences;
import com.valdero.vtccustomer.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<UserRepository> repositoryProvider;

  /**
   * Goes to the constructor. dataStoreProvider below is a separate UserPreferences provider that
   * fills the injected dataStore member, and the two may yield the same object or different ones
   * depending on their bindings.
   */
  private final Provider<UserPreferences> _datastoreProvider;

  private final Provider<LocationProviderManger> locationProvider;

  private final Provider<UserPreferences> dataStoreProvider;

  /**
   * Supplies an EncryptionManager, which the injector stores through injectPref.
   */
  private final Provider<EncryptionManager> prefProvider;

  private final Provider<CoroutineScope> globalScopeProvider;

  public ProfileViewModel_Factory(Provider<UserRepository> repositoryProvider,
      Provider<UserPreferences> _datastoreProvider, Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this._datastoreProvider = _datastoreProvider;
    this.locationProvider = locationProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.prefProvider = prefProvider;
    this.globalScopeProvider = globalScopeProvider;
  }

  @Override
  public ProfileViewModel get() {
    // The constructor runs before any inject call, so the location provider, data store, pref and
    // global scope are not yet set while ProfileViewModel's constructor and initializers execute.
    ProfileViewModel instance = newInstance(repositoryProvider.get(), _datastoreProvider.get());
    BaseViewModel_MembersInjector.injectLocationProvider(instance, locationProvider.get());
    BaseViewModel_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    // The four injections and their order mirror ProfileViewModel_MembersInjector.injectMembers.
    BaseViewModel_MembersInjector.injectGlobalScope(instance, globalScopeProvider.get());
    return instance;
  }

  public static ProfileViewModel_Factory create(Provider<UserRepository> repositoryProvider,
      Provider<UserPreferences> _datastoreProvider,
      Provider<LocationProviderManger> locationProvider,
      Provider<UserPreferences> dataStoreProvider, Provider<EncryptionManager> prefProvider,
      Provider<CoroutineScope> globalScopeProvider) {
    return new ProfileViewModel_Factory(repositoryProvider, _datastoreProvider, locationProvider, dataStoreProvider, prefProvider, globalScopeProvider);
  }

  /**
   * Builds only the constructor stage. A caller using this directly gets an instance whose four
   * injected members are still unset.
   */
  public static ProfileViewModel newInstance(UserRepository repository,
      UserPreferences _datastore) {
    return new ProfileViewModel(repository, _datastore);
  }
}
