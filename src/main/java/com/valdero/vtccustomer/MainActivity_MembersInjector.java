/*
 * Fills MainActivity's four dependency fields. A Dagger MembersInjector holds one Provider per
 * field, and injectMembers asks each Provider for a value and passes it to a static setter that
 * assigns the field directly. The static setters need no injector instance, so one field can be
 * set on its own without the others.
 */
package com.valdero.vtccustomer;

import com.veldarex.arbincommon.inAppUpdateHelper.InAppUpdateHelper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.valdero.vtccustomer.data.pref.EncryptionManager;
import com.valdero.vtccustomer.data.pref.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are stored rather than values, so every injectMembers call does a fresh get();
   * whether that yields a new or a shared object depends on the scope of the binding behind it.
   */
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<UserPreferences> prefProvider;

  private final Provider<EncryptionManager> encryptionManagerProvider;

  private final Provider<InAppUpdateHelper> inAppUpdateHelperProvider;

  public MainActivity_MembersInjector(Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<UserPreferences> prefProvider,
      Provider<EncryptionManager> encryptionManagerProvider,
      Provider<InAppUpdateHelper> inAppUpdateHelperProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.prefProvider = prefProvider;
    this.encryptionManagerProvider = encryptionManagerProvider;
    this.inAppUpdateHelperProvider = inAppUpdateHelperProvider;
  }

  /**
   * Used in place of the constructor. It does no checks, so a null provider only fails later, with
   * a NullPointerException when injectMembers calls get() on it.
   */
  public static MembersInjector<MainActivity> create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<UserPreferences> prefProvider,
      Provider<EncryptionManager> encryptionManagerProvider,
      Provider<InAppUpdateHelper> inAppUpdateHelperProvider) {
    return new MainActivity_MembersInjector(remoteConfigProvider, prefProvider, encryptionManagerProvider, inAppUpdateHelperProvider);
  }

  /**
   * Fields are written in a fixed order: remoteConfig, pref, encryptionManager, inAppUpdateHelper.
   * If one get() throws, the fields before it stay set and the later ones keep their old values.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectPref(instance, prefProvider.get());
    injectEncryptionManager(instance, encryptionManagerProvider.get());
    injectInAppUpdateHelper(instance, inAppUpdateHelperProvider.get());
  }

  /**
   * The assignment reaches into MainActivity directly, so these fields cannot be private, and any
   * value already held is overwritten.
   */
  public static void injectRemoteConfig(MainActivity instance,
      FirebaseRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectPref(MainActivity instance, UserPreferences pref) {
    instance.pref = pref;
  }

  public static void injectEncryptionManager(MainActivity instance,
      EncryptionManager encryptionManager) {
    instance.encryptionManager = encryptionManager;
  }

  public static void injectInAppUpdateHelper(MainActivity instance,
      InAppUpdateHelper inAppUpdateHelper) {
    instance.inAppUpdateHelper = inAppUpdateHelper;
  }
}
