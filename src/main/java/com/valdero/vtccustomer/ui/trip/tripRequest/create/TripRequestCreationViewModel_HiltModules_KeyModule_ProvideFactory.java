/*
 * Supplies the TripRequestCreationViewModel key string as a Factory<String>, sharing one factory
 * object and null-checking the module's result.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TripRequestCreationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  @SuppressWarnings("GoodTime")
  public String get() {
    return provide();
  }

  public static TripRequestCreationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on the first create() call, so exactly one instance is
    // built, thread-safely through class initialization, without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null. Because get() delegates here, every get()
    // returns the same literal string.
    return Preconditions.checkNotNullFromProvides(TripRequestCreationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TripRequestCreationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TripRequestCreationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
