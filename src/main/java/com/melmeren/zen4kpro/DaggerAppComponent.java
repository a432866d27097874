/*
 * Holds an ActivityModule and, on inject, gives the app a dispatching activity injector. That
 * injector is built from the module's class-keyed factories and an empty string-keyed map.
 */
package com.melmeren.zen4kpro;

import android.app.Application;

import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;

/** The app's dagger component, as dagger would generate it. */
public final class DaggerAppComponent {
  private final ActivityModule activityModule;

  private DaggerAppComponent(ActivityModule activityModule) {
    this.activityModule = activityModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(QuickPlayerApp app) {
    // The module must have been set on the Builder; otherwise activityModule is null here and this
    // call fails.
    QuickPlayerApp_MembersInjector.injectActivityInjector(app, DispatchingAndroidInjector_Factory
        .newInstance(activityModule.activityInjectorFactories(), Collections.emptyMap()));
  }

  public static final class Builder {
    private ActivityModule activityModule;

    /**
     * The application is ignored; only the ActivityModule reaches the component.
     */
    public Builder application(Application application) {
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = activityModule;
      return this;
    }

    public DaggerAppComponent build() {
      return new DaggerAppComponent(activityModule);
    }
  }
}
