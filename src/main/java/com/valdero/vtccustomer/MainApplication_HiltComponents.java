/*
 * Declares the Dagger component tree for the application. SingletonC is the root, and each nested
 * module with a subcomponents attribute makes its component a child of whichever component
 * installs that module. The result is SingletonC to ActivityRetainedC to ActivityC to FragmentC to
 * ViewWithFragmentC, with ViewC under ActivityC, ViewModelC under ActivityRetainedC, and ServiceC
 * under SingletonC. Each child has a Builder that extends a Hilt builder interface, and a @Binds
 * method maps that general type onto it, so Hilt's component managers can build children without
 * naming these classes. A binding made in an ancestor is visible in every descendant.
 */
package com.valdero.vtccustomer;

import com.valdero.vtccustomer.di.AnalyticsModule;
import com.valdero.vtccustomer.di.CoroutinesScopeModule;
import com.valdero.vtccustomer.di.DbModule;
import com.valdero.vtccustomer.di.DispatchersModule;
import com.valdero.vtccustomer.di.FirebaseModule;
import com.valdero.vtccustomer.di.LocationProviderModule;
import com.valdero.vtccustomer.di.SessionModule;
import com.valdero.vtccustomer.ui.HiltWrapper_HarbinAppState_HarbinAppStateEntryPoint;
import com.valdero.vtccustomer.ui.auth.AuthViewModel_HiltModules;
import com.valdero.vtccustomer.ui.bookings.BookingsViewModel_HiltModules;
import com.valdero.vtccustomer.ui.home.OnHomeViewModel_HiltModules;
import com.valdero.vtccustomer.ui.login.OnLoginViewModel_HiltModules;
import com.valdero.vtccustomer.ui.otpVerification.OtpVerificationViewModel_HiltModules;
import com.valdero.vtccustomer.ui.profile.ProfileViewModel_HiltModules;
import com.valdero.vtccustomer.ui.referral.ReferralViewModel_HiltModules;
import com.valdero.vtccustomer.ui.ridesHistory.RidesHistoryViewModel_HiltModules;
import com.valdero.vtccustomer.ui.signup.OnSignupViewModel_HiltModules;
import com.valdero.vtccustomer.ui.splash.SplashViewModel_HiltModules;
import com.valdero.vtccustomer.ui.starter.StarterViewModel_HiltModules;
import com.valdero.vtccustomer.ui.trip.tripFlow.TripFlowViewModel_HiltModules;
import com.valdero.vtccustomer.ui.trip.tripRequest.create.TripRequestCreationViewModel_HiltModules;
import com.valdero.vtccustomer.ui.trip.tripRequest.preview.PreviewViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A collection of components.
 */
public final class MainApplication_HiltComponents {
  /**
   * The class is only a namespace for the nested components and modules, and the private
   * constructor keeps it from being instantiated.
   */
  private MainApplication_HiltComponents() {
  }

  /**
   * Leaf of the fragment branch. It installs no modules, so a view built with a fragment sees only
   * what FragmentC and its ancestors bind. Its parent is FragmentC, because
   * ViewWithFragmentCBuilderModule is installed there.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Dagger supplies the implementation of this builder, and ViewWithFragmentCBuilderModule
     * rebinds it to the Hilt-facing ViewWithFragmentComponentBuilder type.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installing ViewWithFragmentCBuilderModule makes ViewWithFragmentC a child of this component.
   * The FragmentEntryPoint and ViewWithFragmentComponentBuilderEntryPoint interfaces let Hilt take
   * the fragment's default ViewModel factories and the view-with-fragment builder straight from a
   * FragmentC instance.
   */
  @Subcomponent(
      modules = MainApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through ViewCBuilderModule. It has no modules of its own, so a view that
   * has no fragment sees only activity-level and wider bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each BindsModule here adds one ViewModel's binding, and
   * HiltWrapper_HiltViewModelFactory_ViewModelModule adds the factory wiring. The fourteen
   * ViewModels named here match the KeyModules installed in ActivityRetainedC, so keep the two
   * lists in step. ViewModelC hangs off ActivityRetainedC, so a ViewModel can inject
   * retained-scope and singleton bindings but nothing bound only in its sibling ActivityC.
   */
  @Subcomponent(
      modules = {
          AuthViewModel_HiltModules.BindsModule.class,
          BookingsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          OnHomeViewModel_HiltModules.BindsModule.class,
          OnLoginViewModel_HiltModules.BindsModule.class,
          OnSignupViewModel_HiltModules.BindsModule.class,
          OtpVerificationViewModel_HiltModules.BindsModule.class,
          PreviewViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          ReferralViewModel_HiltModules.BindsModule.class,
          RidesHistoryViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          StarterViewModel_HiltModules.BindsModule.class,
          TripFlowViewModel_HiltModules.BindsModule.class,
          TripRequestCreationViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Implementing MainActivity_GeneratedInjector gives this component injectMainActivity, so
   * MainActivity's fields are filled from bindings visible at activity level. Its modules add
   * FragmentC and ViewC as children and supply the activity's default ViewModel factory. The
   * entry-point interfaces let Hilt take the fragment and view builders and the ViewModel creation
   * hooks from an ActivityC instance.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          MainApplication_HiltComponents.FragmentCBuilderModule.class,
          MainApplication_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Sits between the singleton root and each ActivityC. In Hilt it outlives configuration changes,
   * which is why ViewModelC is built from here and not from ActivityC. LifecycleModule supplies
   * the retained lifecycle that the ActivityRetainedLifecycleEntryPoint exposes, and
   * ActivityComponentBuilderEntryPoint lets Hilt's activity manager build ActivityC from this
   * component.
   */
  @Subcomponent(
      modules = {
          AuthViewModel_HiltModules.KeyModule.class,
          BookingsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          MainApplication_HiltComponents.ActivityCBuilderModule.class,
          MainApplication_HiltComponents.ViewModelCBuilderModule.class,
          OnHomeViewModel_HiltModules.KeyModule.class,
          OnLoginViewModel_HiltModules.KeyModule.class,
          OnSignupViewModel_HiltModules.KeyModule.class,
          OtpVerificationViewModel_HiltModules.KeyModule.class,
          PreviewViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          ReferralViewModel_HiltModules.KeyModule.class,
          RidesHistoryViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          StarterViewModel_HiltModules.KeyModule.class,
          TripFlowViewModel_HiltModules.KeyModule.class,
          TripRequestCreationViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC through ServiceCBuilderModule, so a service sees only singleton-level
   * bindings, since no service-level modules are installed here.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Singleton
  @Component(
      modules = {
          AnalyticsModule.class,
          ApplicationContextModule.class,
          CoroutinesScopeModule.class,
          DbModule.class,
          DispatchersModule.class,
          FirebaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LocationProviderModule.class,
          MainApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          MainApplication_HiltComponents.ServiceCBuilderModule.class,
          SessionModule.class
      }
  )
  public abstract static class SingletonC implements MainApplication_GeneratedInjector, HiltWrapper_HarbinAppState_HarbinAppStateEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC a child of the activity component and gives
   * fragments every activity binding.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC alongside FragmentCBuilderModule, so ViewC and FragmentC are siblings
   * and neither sees the other's bindings.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC. Moving it to another component would change which scoped
   * bindings the ViewModels can reach.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so ActivityC is built beneath the retained component and
   * inherits its bindings.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, which ties the retained component, and everything below it, to the
   * application root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so ServiceC bypasses the activity branch entirely and sees no
   * activity-level bindings.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
