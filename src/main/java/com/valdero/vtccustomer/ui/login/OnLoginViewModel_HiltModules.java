/*
 * Registers OnLoginViewModel for string-keyed ViewModel lookup. BindsModule puts the instance into
 * a map of ViewModel under its class name, and KeyModule adds that same name to a set of strings.
 */
package com.valdero.vtccustomer.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnLoginViewModel_HiltModules {
  private OnLoginViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valdero.vtccustomer.ui.login.OnLoginViewModel")
    public abstract ViewModel binds(OnLoginViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must stay identical to the StringKey on binds, or the set entry and the map
      // entry would stop naming the same ViewModel.
      return "com.valdero.vtccustomer.ui.login.OnLoginViewModel";
    }
  }
}
