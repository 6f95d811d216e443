/*
 * Builds StarterViewModel by passing six dependencies straight to its constructor. Unlike the
 * splash factory, it injects no base fields after construction. The providers are stored by the
 * constructor or create() and read only when get() runs, with one get() per provider per view
 * model. newInstance is the single place that calls the constructor, so the provider path and
 * direct callers share its argument order.
 */
package com.valdero.vtccustomer.ui.starter;

import android.app.Application;

import com.veldarex.arbincommon.permissionHelper.PermissionHelper;
import com.valdero.vtccustomer.analytics.AnalyticsHelper;
import com.valdero.vtccustomer.data.pref.UserPreferences;
import com.valdero.vtccustomer.data.repository.UserRepository;
import com.valdero.vtccustomer.firebase.FirebasePhoneAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StarterViewModel_Factory implements Factory<StarterViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<FirebasePhoneAuth> phoneAuthProvider;

  /**
   * Despite the shared name, this prefProvider supplies UserPreferences, while the field of the
   * same name in SplashViewModel_Factory supplies an EncryptionManager.
   */
  private final Provider<UserPreferences> prefProvider;

  private final Provider<PermissionHelper> permissionsHelperProvider;

  private final Provider<AnalyticsHelper> analyticsProvider;

  public StarterViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> repositoryProvider, Provider<FirebasePhoneAuth> phoneAuthProvider,
      Provider<UserPreferences> prefProvider, Provider<PermissionHelper> permissionsHelperProvider,
      Provider<AnalyticsHelper> analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.phoneAuthProvider = phoneAuthProvider;
    this.prefProvider = prefProvider;
    this.permissionsHelperProvider = permissionsHelperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public StarterViewModel get() {
    // The values follow newInstance's order: application, repository, phone auth, preferences,
    // permission helper, analytics. All six types differ, so swapping two of them would not
    // compile.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), phoneAuthProvider.get(), prefProvider.get(), permissionsHelperProvider.get(), analyticsProvider.get());
  }

  public static StarterViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> repositoryProvider, Provider<FirebasePhoneAuth> phoneAuthProvider,
      Provider<UserPreferences> prefProvider, Provider<PermissionHelper> permissionsHelperProvider,
      Provider<AnalyticsHelper> analyticsProvider) {
    return new StarterViewModel_Factory(applicationProvider, repositoryProvider, phoneAuthProvider, prefProvider, permissionsHelperProvider, analyticsProvider);
  }

  /**
   * Every argument is passed to the constructor as given, with no null check.
   */
  public static StarterViewModel newInstance(Application application, UserRepository repository,
      FirebasePhoneAuth phoneAuth, UserPreferences pref, PermissionHelper permissionsHelper,
      AnalyticsHelper analytics) {
    return new StarterViewModel(application, repository, phoneAuth, pref, permissionsHelper, analytics);
  }
}
