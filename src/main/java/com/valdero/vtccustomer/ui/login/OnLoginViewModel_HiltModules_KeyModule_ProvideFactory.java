/*
 * Exposes KeyModule.provide() as a Factory of String and shares one stateless instance across
 * every create() call.
 */
package com.valdero.vtccustomer.ui.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OnLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first use, so JVM class initialization builds INSTANCE
    // once and lazily.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if provide() returns null.
    return Preconditions.checkNotNullFromProvides(OnLoginViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OnLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE =
        new OnLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
