/*
 * Supplies PendingSettingsSync from HttpModule.createPendingSettingsSync alone, with no provider
 * inputs. get() delegates to the static provideSession, which throws if the module returns null
 * and otherwise hands back the module's value unchanged.
 */
package app.di2;

import api.PendingSettingsSync;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePendingSettingsSyncFactory implements Factory<PendingSettingsSync> {
  private final HttpModule module;

  public ProvidePendingSettingsSyncFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public PendingSettingsSync get() {
    return provideSession(module);
  }

  public static ProvidePendingSettingsSyncFactory create(HttpModule module) {
    return new ProvidePendingSettingsSyncFactory(module);
  }

  public static PendingSettingsSync provideSession(HttpModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.createPendingSettingsSync());
  }
}
