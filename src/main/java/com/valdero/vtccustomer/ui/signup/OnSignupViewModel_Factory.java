/*
 * Builds OnSignupViewModel instances from four providers. The constructor stores the providers,
 * and get() pulls one value from each and passes them in a fixed order to newInstance, which calls
 * the view model's constructor directly. create() is a static alternative to the constructor.
 * newInstance can also be called with ready values when no providers are involved.
 */
package com.valdero.vtccustomer.ui.signup;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.valdero.vtccustomer.analytics.AnalyticsHelper;
import com.valdero.vtccustomer.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnSignupViewModel_Factory implements Factory<OnSignupViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> repositoryProvider;

  private final Provider<AnalyticsHelper> analyticsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public OnSignupViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> repositoryProvider, Provider<AnalyticsHelper> analyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public OnSignupViewModel get() {
    // Each call asks every provider again, so a provider without its own scoping can hand a fresh
    // dependency to each new view model.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), analyticsProvider.get(), savedStateHandleProvider.get());
  }

  public static OnSignupViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> repositoryProvider, Provider<AnalyticsHelper> analyticsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new OnSignupViewModel_Factory(applicationProvider, repositoryProvider, analyticsProvider, savedStateHandleProvider);
  }

  /**
   * The argument order here must match OnSignupViewModel's constructor, and all four values are
   * passed through without any null check.
   */
  public static OnSignupViewModel newInstance(Application application, UserRepository repository,
      AnalyticsHelper analytics, SavedStateHandle savedStateHandle) {
    return new OnSignupViewModel(application, repository, analytics, savedStateHandle);
  }
}
