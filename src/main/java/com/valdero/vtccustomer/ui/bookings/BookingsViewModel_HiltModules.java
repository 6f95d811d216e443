/*
 * Declares two Dagger modules for BookingsViewModel. BindsModule adds the view model to a map of
 * ViewModel bindings keyed by its class name as a String, and KeyModule adds that same String to a
 * set.
 */
package com.valdero.vtccustomer.ui.bookings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BookingsViewModel_HiltModules {
  private BookingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valdero.vtccustomer.ui.bookings.BookingsViewModel")
    public abstract ViewModel binds(BookingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey above character for character, so the set entry points at the
      // map key.
      return "com.valdero.vtccustomer.ui.bookings.BookingsViewModel";
    }
  }
}
