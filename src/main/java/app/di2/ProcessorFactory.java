package app.di2;

import C2.h_2;

import app.component.AppAccessors;
import app.component.AppComponent;

/**
 * Supplies AppAccessors by passing the AppComponent from provider to
 * InstanceBindings.provideAppAccessors.
 */
public final class ProcessorFactory implements C2.e_2<AppAccessors> {
  private final InstanceBindings module;

  private final Ma.a_2<AppComponent> provider;

  public ProcessorFactory(InstanceBindings module, Ma.a_2<AppComponent> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProcessorFactory create(InstanceBindings module,
      Ma.a_2<AppComponent> provider) {
    return new ProcessorFactory(module, provider);
  }

  public static AppAccessors provideProcessor(InstanceBindings instance, AppComponent processor) {
    return h_2.e(instance.provideAppAccessors(processor));
  }

  @Override
  public AppAccessors get() {
    return provideProcessor(module, provider.get());
  }
}
