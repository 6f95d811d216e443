/*
 * Builds CalendarEventManager objects for Dagger: get() takes the Application from the stored
 * provider and passes it to newInstance. newInstance calls the constructor, so each get() call
 * returns a new manager.
 */
package com.veldarex.arbincommon.calendarEventManager;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarEventManager_Factory implements Factory<CalendarEventManager> {
  private final Provider<Application> applicationProvider;

  public CalendarEventManager_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CalendarEventManager get() {
    return newInstance(applicationProvider.get());
  }

  public static CalendarEventManager_Factory create(Provider<Application> applicationProvider) {
    return new CalendarEventManager_Factory(applicationProvider);
  }

  /**
   * Lets code that already has an Application build the manager without going through a provider.
   */
  public static CalendarEventManager newInstance(Application application) {
    return new CalendarEventManager(application);
  }
}
