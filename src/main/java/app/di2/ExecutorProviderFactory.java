package app.di2;

import C2.h_2;

import java.util.concurrent.ExecutorService;

/**
 * Supplies the ExecutorService created by NetworkModule3.createExecutor.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExecutorProviderFactory implements C2.e_2<ExecutorService> {
  private final NetworkModule3 component;

  public ExecutorProviderFactory(NetworkModule3 component) {
    this.component = component;
  }

  @Override
  public ExecutorService get() {
    return provideExecutor(component);
  }

  public static ExecutorProviderFactory create(NetworkModule3 component) {
    return new ExecutorProviderFactory(component);
  }

  public static ExecutorService provideExecutor(NetworkModule3 component) {
    return h_2.e(component.createExecutor());
  }
}
