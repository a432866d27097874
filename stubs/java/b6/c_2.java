package b6;

import java.util.Map;

// Stands for dagger-android's DispatchingAndroidInjector.
public final class c_2<T> implements b_2<T> {
  private final Map<Class<?>, b_2<?>> injectors;

  public c_2(Map<Class<?>, b_2<?>> injectors) {
    this.injectors = injectors;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void a(T instance) {
    b_2<T> injector = (b_2<T>) injectors.get(instance.getClass());
    if (injector == null) {
      throw new IllegalArgumentException("No injector bound for " + instance.getClass().getName());
    }
    injector.a(instance);
  }
}
