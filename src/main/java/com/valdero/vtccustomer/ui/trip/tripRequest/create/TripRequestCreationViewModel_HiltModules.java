/*
 * Registers TripRequestCreationViewModel with the ViewModel multibindings. BindsModule puts it
 * into a string-keyed map of ViewModel, and KeyModule puts the same string into a set of keys.
 */
package com.valdero.vtccustomer.ui.trip.tripRequest.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TripRequestCreationViewModel_HiltModules {
  private TripRequestCreationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key is the class's fully qualified name and must stay identical to the string
     * KeyModule.provide() returns, since both name the same entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.valdero.vtccustomer.ui.trip.tripRequest.create.TripRequestCreationViewModel")
    public abstract ViewModel binds(TripRequestCreationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valdero.vtccustomer.ui.trip.tripRequest.create.TripRequestCreationViewModel";
    }
  }
}
