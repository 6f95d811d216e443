/*
 * Supplies InAppUpdateHelper objects through Dagger's Factory interface: get() reads the
 * Application from the held provider and passes it on to newInstance. newInstance builds a new
 * helper on every call.
 */
package com.veldarex.arbincommon.inAppUpdateHelper;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppUpdateHelper_Factory implements Factory<InAppUpdateHelper> {
  private final Provider<Application> applicationProvider;

  public InAppUpdateHelper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public InAppUpdateHelper get() {
    return newInstance(applicationProvider.get());
  }

  /**
   * Only wraps the provider. The provider is not queried until get() runs.
   */
  public static InAppUpdateHelper_Factory create(Provider<Application> applicationProvider) {
    return new InAppUpdateHelper_Factory(applicationProvider);
  }

  public static InAppUpdateHelper newInstance(Application application) {
    return new InAppUpdateHelper(application);
  }
}
