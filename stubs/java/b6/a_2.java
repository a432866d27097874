package b6;

import android.app.*;

// Stands for dagger-android's AndroidInjection.
public final class a_2 {
  public static void a(Activity activity) {
    Application application = activity.getApplication();
    if (!(application instanceof e_2)) {
      throw new RuntimeException(application + " does not implement b6.e_2");
    }
    ((e_2) application).a().a(activity);
  }
}
