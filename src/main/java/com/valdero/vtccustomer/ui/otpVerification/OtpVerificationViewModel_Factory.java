/*
 * Builds OtpVerificationViewModel objects for dependency injection. The factory stores six
 * providers, one for each constructor argument, including a SavedStateHandle. Each get() call
 * draws one value from every provider and hands all six to newInstance. create() is the static way
 * to wrap providers into a factory, and newInstance() builds the ViewModel directly from values a
 * caller already holds.
 */
package com.valdero.vtccustomer.ui.otpVerification;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.valdero.vtccustomer.analytics.AnalyticsHelper;
import com.valdero.vtccustomer.data.pref.UserPreferences;
import com.valdero.vtccustomer.data.repository.AuthRepository;
import com.valdero.vtccustomer.firebase.FirebasePhoneAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtpVerificationViewModel_Factory implements Factory<OtpVerificationViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<AnalyticsHelper> analyticsProvider;

  private final Provider<FirebasePhoneAuth> firebasePhoneAuthProvider;

  private final Provider<UserPreferences> prefProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The constructor's parameter order matches the argument order that get() uses later, so
   * reordering one without the other would pass providers into the wrong slots where the types
   * happen to line up.
   */
  public OtpVerificationViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AuthRepository> repositoryProvider, Provider<AnalyticsHelper> analyticsProvider,
      Provider<FirebasePhoneAuth> firebasePhoneAuthProvider,
      Provider<UserPreferences> prefProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.firebasePhoneAuthProvider = firebasePhoneAuthProvider;
    this.prefProvider = prefProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public OtpVerificationViewModel get() {
    // Every call queries all six providers again and returns a new ViewModel. The SavedStateHandle
    // therefore comes from whatever binding supplies it at that moment.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), analyticsProvider.get(), firebasePhoneAuthProvider.get(), prefProvider.get(), savedStateHandleProvider.get());
  }

  public static OtpVerificationViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<AuthRepository> repositoryProvider, Provider<AnalyticsHelper> analyticsProvider,
      Provider<FirebasePhoneAuth> firebasePhoneAuthProvider,
      Provider<UserPreferences> prefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new OtpVerificationViewModel_Factory(applicationProvider, repositoryProvider, analyticsProvider, firebasePhoneAuthProvider, prefProvider, savedStateHandleProvider);
  }

  /**
   * Here Application comes first, unlike OnLoginViewModel's newInstance, where it comes last. Keep
   * this order matched to the OtpVerificationViewModel constructor.
   */
  public static OtpVerificationViewModel newInstance(Application application,
      AuthRepository repository, AnalyticsHelper analytics, FirebasePhoneAuth firebasePhoneAuth,
      UserPreferences pref, SavedStateHandle savedStateHandle) {
    return new OtpVerificationViewModel(application, repository, analytics, firebasePhoneAuth, pref, savedStateHandle);
  }
}
