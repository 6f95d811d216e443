/*
 * Supplies the OnHomeViewModel key String to Dagger. create() returns a single shared instance
 * from a holder class that initialises on first access. get() and provide() both return the
 * KeyModule String after a non-null check.
 */
package com.valdero.vtccustomer.ui.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OnHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null, so a null key never enters the set.
    return Preconditions.checkNotNullFromProvides(OnHomeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OnHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
