/*
 * Supplies the OnSignupViewModel key string from KeyModule as a Factory, using one shared instance
 * because the factory holds no state.
 */
package com.valdero.vtccustomer.ui.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnSignupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OnSignupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide() fails here with an exception rather than entering the set.
    return Preconditions.checkNotNullFromProvides(OnSignupViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created when the JVM first initializes this holder, which happens on the first
   * call to create().
   */
  private static final class InstanceHolder {
    private static final OnSignupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnSignupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
