/*
 * Builds FirebaseDynamicLinks objects for Dagger. get() pulls an Application from the stored
 * provider on each call and passes it to newInstance, which calls the constructor, so every call
 * returns a new object.
 */
package com.valdero.vtccustomer.firebase;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseDynamicLinks_Factory implements Factory<FirebaseDynamicLinks> {
  private final Provider<Application> applicationProvider;

  public FirebaseDynamicLinks_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirebaseDynamicLinks get() {
    return newInstance(applicationProvider.get());
  }

  /**
   * Only wraps the provider; no Application is resolved until get() runs.
   */
  public static FirebaseDynamicLinks_Factory create(Provider<Application> applicationProvider) {
    return new FirebaseDynamicLinks_Factory(applicationProvider);
  }

  public static FirebaseDynamicLinks newInstance(Application application) {
    return new FirebaseDynamicLinks(application);
  }
}
