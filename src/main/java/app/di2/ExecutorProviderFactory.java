package app.di2;

import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

/**
 * Supplies the ExecutorService created by NetworkModule3.createExecutor.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExecutorProviderFactory implements dagger.internal.Factory<ExecutorService> {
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
    return Preconditions.checkNotNullFromProvides(component.createExecutor());
  }
}
