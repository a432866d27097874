/*
 * Gives IntroActivity, and no other activity, an injector factory, so injecting any other activity
 * fails to find one.
 */
package com.melmeren.zen4kpro;

import com.melmeren.zen4kpro.activities.IntroActivity;

import dagger.android.AndroidInjector;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/** The dagger module binding an injector for each activity that calls AndroidInjection.inject(this). */
public class ActivityModule {
  public Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorFactories() {
    // The nested lambdas are the provider, the factory and the injector; the injector's body is
    // empty, so injection sets no fields.
    return Collections.singletonMap(IntroActivity.class, () -> activity -> instance -> { });
  }
}
