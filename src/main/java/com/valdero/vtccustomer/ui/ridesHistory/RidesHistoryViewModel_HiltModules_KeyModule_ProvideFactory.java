/*
 * Supplies KeyModule's class-name string to Dagger through one shared factory object, and both
 * get() and the static provide() return that string after a null check.
 */
package com.valdero.vtccustomer.ui.ridesHistory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RidesHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * InstanceHolder is initialized on first access, so JVM class-initialization rules create the
   * single INSTANCE lazily and only once.
   */
  public static RidesHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RidesHistoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RidesHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RidesHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
