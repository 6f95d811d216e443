/*
 * Declares two Dagger modules for OnHomeViewModel. BindsModule puts the view model into a map of
 * ViewModel bindings keyed by its class name as a String, and KeyModule adds the same String to a
 * set.
 */
package com.valdero.vtccustomer.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnHomeViewModel_HiltModules {
  private OnHomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valdero.vtccustomer.ui.home.OnHomeViewModel")
    public abstract ViewModel binds(OnHomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept equal to the @StringKey on binds, so the set entry and the map key name the same view
      // model.
      return "com.valdero.vtccustomer.ui.home.OnHomeViewModel";
    }
  }
}
