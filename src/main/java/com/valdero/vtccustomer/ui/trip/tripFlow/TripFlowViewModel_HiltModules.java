/*
 * Registers TripFlowViewModel with the ViewModel multibindings. BindsModule adds it to a
 * string-keyed map of ViewModel, and KeyModule adds the same string to a set of keys.
 */
package com.valdero.vtccustomer.ui.trip.tripFlow;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TripFlowViewModel_HiltModules {
  private TripFlowViewModel_HiltModules() {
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
    @StringKey("com.valdero.vtccustomer.ui.trip.tripFlow.TripFlowViewModel")
    public abstract ViewModel binds(TripFlowViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.valdero.vtccustomer.ui.trip.tripFlow.TripFlowViewModel";
    }
  }
}
