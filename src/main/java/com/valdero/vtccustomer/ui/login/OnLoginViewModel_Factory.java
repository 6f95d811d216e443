/*
 * Builds OnLoginViewModel objects for dependency injection. The factory keeps one provider for
 * each constructor argument. Each get() call pulls one value from all five providers and passes
 * them to newInstance. create() wraps a set of providers into a factory, and newInstance() builds
 * the ViewModel directly when the caller already has the five values.
 */
package com.valdero.vtccustomer.ui.login;

import android.app.Application;

import com.valdero.vtccustomer.analytics.AnalyticsHelper;
import com.valdero.vtccustomer.data.pref.UserPreferences;
import com.valdero.vtccustomer.data.repository.AuthRepository;
import com.valdero.vtccustomer.firebase.FirebasePhoneAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnLoginViewModel_Factory implements Factory<OnLoginViewModel> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<AnalyticsHelper> analyticsProvider;

  private final Provider<FirebasePhoneAuth> firebasePhoneAuthProvider;

  private final Provider<UserPreferences> prefProvider;

  private final Provider<Application> applicationProvider;

  public OnLoginViewModel_Factory(Provider<AuthRepository> repositoryProvider,
      Provider<AnalyticsHelper> analyticsProvider,
      Provider<FirebasePhoneAuth> firebasePhoneAuthProvider,
      Provider<UserPreferences> prefProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.firebasePhoneAuthProvider = firebasePhoneAuthProvider;
    this.prefProvider = prefProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OnLoginViewModel get() {
    // The providers are asked in constructor-parameter order on every call, so each get() returns
    // a new OnLoginViewModel. Whether the dependencies inside it are shared depends on how each
    // provider is bound.
    return newInstance(repositoryProvider.get(), analyticsProvider.get(), firebasePhoneAuthProvider.get(), prefProvider.get(), applicationProvider.get());
  }

  public static OnLoginViewModel_Factory create(Provider<AuthRepository> repositoryProvider,
      Provider<AnalyticsHelper> analyticsProvider,
      Provider<FirebasePhoneAuth> firebasePhoneAuthProvider,
      Provider<UserPreferences> prefProvider, Provider<Application> applicationProvider) {
    return new OnLoginViewModel_Factory(repositoryProvider, analyticsProvider, firebasePhoneAuthProvider, prefProvider, applicationProvider);
  }

  /**
   * Takes its arguments in the same order as the OnLoginViewModel constructor and does no null
   * checks of its own.
   */
  public static OnLoginViewModel newInstance(AuthRepository repository,
      AnalyticsHelper analyticsHelper, FirebasePhoneAuth firebasePhoneAuth,
      UserPreferences pref, Application application) {
    return new OnLoginViewModel(repository, analyticsHelper, firebasePhoneAuth, pref, application);
  }
}
