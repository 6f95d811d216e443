/*
 * Creates PermissionHelper objects for Dagger: get() pulls the Application from its provider and
 * passes it to newInstance. newInstance constructs a new helper on each call.
 */
package com.veldarex.arbincommon.permissionHelper;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionHelper_Factory implements Factory<PermissionHelper> {
  private final Provider<Application> applicationProvider;

  public PermissionHelper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PermissionHelper get() {
    // The provider is read on every call, so nothing here holds on to an earlier Application or
    // helper.
    return newInstance(applicationProvider.get());
  }

  public static PermissionHelper_Factory create(Provider<Application> applicationProvider) {
    return new PermissionHelper_Factory(applicationProvider);
  }

  public static PermissionHelper newInstance(Application application) {
    return new PermissionHelper(application);
  }
}
