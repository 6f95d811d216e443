/*
 * Builds an AnalyticsHelper for Dagger from three providers: a Facebook AppEventsLogger,
 * FirebaseAnalytics and the Application. create only stores the providers. Each get() call reads a
 * value from every provider and passes them to newInstance, and nothing is cached here, so whether
 * the helper is shared depends on how the providers are scoped.
 */
package com.valdero.vtccustomer.analytics;

import android.app.Application;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsHelper_Factory implements Factory<AnalyticsHelper> {
  private final Provider<AppEventsLogger> facebookAppEventProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<Application> applicationProvider;

  public AnalyticsHelper_Factory(Provider<AppEventsLogger> facebookAppEventProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Application> applicationProvider) {
    this.facebookAppEventProvider = facebookAppEventProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyticsHelper get() {
    // Providers are read in constructor-argument order, and that order must be kept if
    // AnalyticsHelper's constructor parameters change.
    return newInstance(facebookAppEventProvider.get(), firebaseAnalyticsProvider.get(), applicationProvider.get());
  }

  public static AnalyticsHelper_Factory create(
      Provider<AppEventsLogger> facebookAppEventProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Application> applicationProvider) {
    return new AnalyticsHelper_Factory(facebookAppEventProvider, firebaseAnalyticsProvider, applicationProvider);
  }

  /**
   * Builds the helper directly from values already in hand, without going through providers.
   */
  public static AnalyticsHelper newInstance(AppEventsLogger facebookAppEvent,
      FirebaseAnalytics firebaseAnalytics, Application application) {
    return new AnalyticsHelper(facebookAppEvent, firebaseAnalytics, application);
  }
}
