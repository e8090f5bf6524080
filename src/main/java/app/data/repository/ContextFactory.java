/*
 * Supplies SpeechRecognitionRepositoryImpl instances: get() takes an Android Context from its
 * provider and passes it through the static provide to the repository constructor, building a new
 * repository on each call.
 */
package app.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFactory implements Factory<SpeechRecognitionRepositoryImpl> {
    private final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static SpeechRecognitionRepositoryImpl provide(Context context) {
        return new SpeechRecognitionRepositoryImpl(context);
    }

    @Override
    public SpeechRecognitionRepositoryImpl get() {
        return provide(contextProvider.get());
    }
}
