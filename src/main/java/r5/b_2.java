package r5;

import android.app.*;

import b6.c_2;

import com.melmeren.zen4kpro.*;

/** The app's dagger component, as dagger would generate it. */
public final class b_2 {
  private final s5.m_2 module;

  private b_2(s5.m_2 module) {
    this.module = module;
  }

  public static Builder f() {
    return new Builder();
  }

  public void a(QuickPlayerApp app) {
    QuickPlayerApp_MembersInjector.injectActivityInjector(app, new c_2<Activity>(module.a()));
  }

  public static final class Builder {
    private s5.m_2 module;

    public Builder a(Application application) {
      return this;
    }

    public Builder b(s5.m_2 module) {
      this.module = module;
      return this;
    }

    public b_2 build() {
      return new b_2(module);
    }
  }
}
