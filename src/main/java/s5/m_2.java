package s5;

import b6.b_2;

import com.melmeren.zen4kpro.activities.IntroActivity;

import java.util.*;

/** The dagger module binding an injector for each activity that calls b6.a_2.a(this). */
public class m_2 {
  public Map<Class<?>, b_2<?>> a() {
    Map<Class<?>, b_2<?>> injectors = new HashMap<>();
    // IntroActivity has no members to inject.
    injectors.put(IntroActivity.class, (b_2<IntroActivity>) activity -> { });
    return injectors;
  }
}
