/*
 * Dagger factory that builds a new VoiceFileStore from the provided Context on each get();
 * newInstance can call the package-private VoiceFileStore constructor because both classes share a
 * package.
 */
package app.device;

import javax.inject.Provider;

import android.content.Context;

public final class VoiceFileStoreFactory implements dagger.internal.Factory<VoiceFileStore> {
  private final Provider<Context> contextProvider;

  public VoiceFileStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VoiceFileStore get() {
    return newInstance(contextProvider.get());
  }

  public static VoiceFileStoreFactory create(Provider<Context> contextProvider) {
    return new VoiceFileStoreFactory(contextProvider);
  }

  public static VoiceFileStore newInstance(Context context) {
    return new VoiceFileStore(context);
  }
}
