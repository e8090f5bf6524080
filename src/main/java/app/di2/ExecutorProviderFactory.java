/*
 * Has no provider dependencies, so get() relies only on the HttpModule held since construction.
 * Each call invokes createExecutor again.
 */
package app.di2;

import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

/**
 * Supplies the ExecutorService created by HttpModule.createExecutor.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExecutorProviderFactory implements dagger.internal.Factory<ExecutorService> {
  private final HttpModule component;

  public ExecutorProviderFactory(HttpModule component) {
    this.component = component;
  }

  @Override
  public ExecutorService get() {
    return provideExecutor(component);
  }

  public static ExecutorProviderFactory create(HttpModule component) {
    return new ExecutorProviderFactory(component);
  }

  public static ExecutorService provideExecutor(HttpModule component) {
    // Throws NullPointerException when createExecutor returns null.
    return Preconditions.checkNotNullFromProvides(component.createExecutor());
  }
}
