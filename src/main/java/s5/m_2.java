package s5;

import b6.b_2;

import com.melmeren.zen4kpro.activities.IntroActivity;

import java.util.Collections;
import java.util.Map;

/** The dagger module binding an injector for each activity that calls b6.a_2.a(this). */
public class m_2 {
  public Map<Class<?>, b_2<?>> a() {
    return Collections.singletonMap(IntroActivity.class, (b_2<IntroActivity>) activity -> { });
  }
}
