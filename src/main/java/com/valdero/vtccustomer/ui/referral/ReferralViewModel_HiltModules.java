/*
 * Registers ReferralViewModel with Dagger under its fully qualified class name. BindsModule puts
 * it into a map of ViewModel bindings keyed by that string, and KeyModule adds the same string to
 * a set of strings.
 */
package com.valdero.vtccustomer.ui.referral;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReferralViewModel_HiltModules {
  private ReferralViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key is the same literal that KeyModule.provide() returns, which keeps the map key and
     * the set entry matching.
     */
    @Binds
    @IntoMap
    @StringKey("com.valdero.vtccustomer.ui.referral.ReferralViewModel")
    public abstract ViewModel binds(ReferralViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valdero.vtccustomer.ui.referral.ReferralViewModel";
    }
  }
}
