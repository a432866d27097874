package b6;

import android.app.Activity;

// Stands for dagger-android's HasActivityInjector.
public interface e_2 {
  b_2<Activity> a();
}
