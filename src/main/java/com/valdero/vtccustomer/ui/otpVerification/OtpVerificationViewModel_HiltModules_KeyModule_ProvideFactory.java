/*
 * Exposes KeyModule.provide() as a Factory of String and shares a single stateless instance among
 * every create() call.
 */
package com.valdero.vtccustomer.ui.otpVerification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // INSTANCE is built once, on the first access to InstanceHolder, which JVM class
    // initialization makes thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide() returns null.
    return Preconditions.checkNotNullFromProvides(OtpVerificationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE =
        new OtpVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
