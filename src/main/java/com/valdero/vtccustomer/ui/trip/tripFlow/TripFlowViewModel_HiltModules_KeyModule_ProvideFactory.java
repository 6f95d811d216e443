/*
 * Supplies the TripFlowViewModel key string as a Factory<String>, sharing one factory object and
 * null-checking the module's result.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TripFlowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  @SuppressWarnings("GoodTime")
  public String get() {
    return provide();
  }

  public static TripFlowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on the first create() call, so class initialization builds
    // exactly one instance without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null. Because get() delegates here, every get()
    // returns the same literal.
    return Preconditions.checkNotNullFromProvides(TripFlowViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TripFlowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TripFlowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
