/*
 * Registers StarterViewModel under its fully qualified class name in two multibindings: a
 * string-keyed map of ViewModel and a set of names.
 */
package com.valdero.vtccustomer.ui.starter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StarterViewModel_HiltModules {
  private StarterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the KeyModule string must both equal the class's fully qualified name, so
     * moving or renaming the class without editing them leaves stale entries.
     */
    @Binds
    @IntoMap
    @StringKey("com.valdero.vtccustomer.ui.starter.StarterViewModel")
    public abstract ViewModel binds(StarterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valdero.vtccustomer.ui.starter.StarterViewModel";
    }
  }
}
