package app.device;

import Ma.a_2;

import android.content.Context;

public final class VoiceFileStoreFactory implements C2.e_2<VoiceFileStore> {
  private final a_2<Context> contextProvider;

  public VoiceFileStoreFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call builds a new VoiceFileStore, whose voice paths are fixed from the Context's files
   * and cache directories when it is constructed.
   */
  @Override
  public VoiceFileStore get() {
    return newInstance(contextProvider.get());
  }

  public static VoiceFileStoreFactory create(a_2<Context> contextProvider) {
    return new VoiceFileStoreFactory(contextProvider);
  }

  public static VoiceFileStore newInstance(Context context) {
    return new VoiceFileStore(context);
  }
}
