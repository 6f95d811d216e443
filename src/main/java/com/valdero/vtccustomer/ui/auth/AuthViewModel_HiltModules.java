/*
 * Declares two Dagger modules for AuthViewModel. BindsModule puts the view model into a map of
 * ViewModel bindings keyed by a String. KeyModule adds that same class-name String to a set of
 * Strings.
 */
package com.valdero.vtccustomer.ui.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    /**
     * The private constructor leaves only the abstract binding, so Dagger uses the module without
     * ever creating an instance of it.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valdero.vtccustomer.ui.auth.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the @StringKey on binds, so this set entry names the same map key.
      return "com.valdero.vtccustomer.ui.auth.AuthViewModel";
    }
  }
}
