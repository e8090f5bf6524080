/*
 * Supplies AppAccessors from the AppComponent in provider. provideProcessor passes that component
 * to InstanceBindings.provideAppAccessors, and a null result becomes a NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.component.AppAccessors;
import app.component.AppComponent;

public final class ProcessorFactory implements dagger.internal.Factory<AppAccessors> {
  private final InstanceBindings module;

  private final javax.inject.Provider<AppComponent> provider;

  public ProcessorFactory(InstanceBindings module, javax.inject.Provider<AppComponent> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProcessorFactory create(InstanceBindings module,
      javax.inject.Provider<AppComponent> provider) {
    return new ProcessorFactory(module, provider);
  }

  public static AppAccessors provideProcessor(InstanceBindings instance, AppComponent processor) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppAccessors(processor));
  }

  @Override
  public AppAccessors get() {
    // Each get() resolves the AppComponent and calls the module again, with no value kept between
    // calls.
    return provideProcessor(module, provider.get());
  }
}
