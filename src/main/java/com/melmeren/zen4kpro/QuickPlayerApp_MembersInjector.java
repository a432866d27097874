/*
 * Writes the dispatching activity injector straight into QuickPlayerApp's field;
 * DaggerAppComponent.inject calls it.
 */
package com.melmeren.zen4kpro;

import android.app.Activity;

import dagger.android.DispatchingAndroidInjector;

/** Sets QuickPlayerApp's package-private field, as dagger generates it. */
public final class QuickPlayerApp_MembersInjector {
  public static void injectActivityInjector(QuickPlayerApp instance, DispatchingAndroidInjector<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }
}
