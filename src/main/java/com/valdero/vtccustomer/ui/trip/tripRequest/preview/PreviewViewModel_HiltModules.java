/*
 * Contributes PreviewViewModel to two Dagger multibindings. BindsModule puts it into a map of
 * ViewModel under its fully qualified class name, and KeyModule adds that same name to a set of
 * strings. The two string literals must stay identical for the map key and set entry to match.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.preview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PreviewViewModel_HiltModules {

  private PreviewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {

    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.valdero.vtccustomer.ui.trip.tripRequest.preview.PreviewViewModel")
    public abstract ViewModel binds(PreviewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {

    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valdero.vtccustomer.ui.trip.tripRequest.preview.PreviewViewModel";
    }
  }
}
