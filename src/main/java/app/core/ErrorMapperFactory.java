/*
 * Dagger factory that is itself one shared instance but hands out a fresh ErrorMapper on every get
 * or create call.
 */
package app.core;

import dagger.internal.Factory;

public final class ErrorMapperFactory implements Factory<ErrorMapper> {

    /**
     * Holder idiom: the JVM builds the instance once, on first access to this nested class,
     * without explicit locking.
     */
    private static final class SingletonHolder {
        private static final ErrorMapperFactory instance = new ErrorMapperFactory();

        static ErrorMapperFactory getInstance() {
            return instance;
        }
    }

    public static ErrorMapperFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static ErrorMapper create() {
        return new ErrorMapper();
    }

    @Override
    public ErrorMapper get() {
        return create();
    }
}
