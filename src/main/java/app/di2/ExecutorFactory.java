/*
 * Adapts AppModule.provideAppLogger to Dagger's Factory interface; get() and the static provide
 * both end in that one module call.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.util.AppLogger;

/**
 * Supplies AppLogger from AppModule.provideAppLogger; it needs no other dependency.
 */
public final class ExecutorFactory implements Factory<AppLogger> {
    private final AppModule module;

    public ExecutorFactory(AppModule module) {
        this.module = module;
    }

    public static ExecutorFactory create(AppModule module) {
        return new ExecutorFactory(module);
    }

    public static AppLogger provide(AppModule module) {
        // checkNotNull throws a NullPointerException if the module returns null, so a missing
        // logger is caught at injection.
        return Preconditions.checkNotNull(module.provideAppLogger());
    }

    @Override
    public AppLogger get() {
        return provide(module);
    }
}
