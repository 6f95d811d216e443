/*
 * Registers OtpVerificationViewModel for string-keyed ViewModel lookup. BindsModule contributes
 * the instance to a map of ViewModel under its class name, and KeyModule contributes that same
 * name to a set of strings.
 */
package com.valdero.vtccustomer.ui.otpVerification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OtpVerificationViewModel_HiltModules {
  private OtpVerificationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valdero.vtccustomer.ui.otpVerification.OtpVerificationViewModel")
    public abstract ViewModel binds(OtpVerificationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly, so the key in the set and the entry in the map
      // refer to the same ViewModel.
      return "com.valdero.vtccustomer.ui.otpVerification.OtpVerificationViewModel";
    }
  }
}
