package b6;

// Stands for dagger-android's AndroidInjector.
public interface b_2<T> {
  void a(T instance);
}
