package com.melmeren.zen4kpro;

import android.app.Activity;

import b6.c_2;

/** Sets QuickPlayerApp's package-private field, as dagger generates it. */
public final class QuickPlayerApp_MembersInjector {
  public static void injectActivityInjector(QuickPlayerApp instance, c_2<Activity> activityInjector) {
    instance.activityInjector = activityInjector;
  }
}
