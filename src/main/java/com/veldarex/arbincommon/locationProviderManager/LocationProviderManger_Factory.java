/*
 * Builds LocationProviderManger objects from three injected providers: a fused location client,
 * the Application and a PermissionHelper. get() resolves all three providers on every call and
 * hands the results to newInstance. newInstance calls the constructor directly, and nothing is
 * cached in this factory.
 */
package com.veldarex.arbincommon.locationProviderManager;

import android.app.Application;

import com.veldarex.arbincommon.permissionHelper.PermissionHelper;
import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationProviderManger_Factory implements Factory<LocationProviderManger> {
  /**
   * The factory keeps providers rather than resolved values, so each get() obtains its
   * dependencies at the moment it builds a manager.
   */
  private final Provider<FusedLocationProviderClient> fusedLocationClientProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  public LocationProviderManger_Factory(
      Provider<FusedLocationProviderClient> fusedLocationClientProvider,
      Provider<Application> applicationProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    this.fusedLocationClientProvider = fusedLocationClientProvider;
    this.applicationProvider = applicationProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  @Override
  public LocationProviderManger get() {
    // The providers are read in the constructor's parameter order. Because the three types are
    // distinct, a mismatch fails at compile time.
    return newInstance(fusedLocationClientProvider.get(), applicationProvider.get(), permissionHelperProvider.get());
  }

  public static LocationProviderManger_Factory create(
      Provider<FusedLocationProviderClient> fusedLocationClientProvider,
      Provider<Application> applicationProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    // Stores the three providers without calling any of them.
    return new LocationProviderManger_Factory(fusedLocationClientProvider, applicationProvider, permissionHelperProvider);
  }

  public static LocationProviderManger newInstance(
      FusedLocationProviderClient fusedLocationClient, Application application,
      PermissionHelper permissionHelper) {
    return new LocationProviderManger(fusedLocationClient, application, permissionHelper);
  }
}
