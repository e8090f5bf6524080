/*
 * Dagger factory for the argument-free NotificationDataMapper, handing out one shared factory
 * through getInstance.
 */
package app.mapper;

import dagger.internal.Factory;

public final class NotificationDataMapperFactory implements Factory<NotificationDataMapper> {
    public static NotificationDataMapper createMapper() {
        return new NotificationDataMapper();
    }

    public static NotificationDataMapperFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Each call returns a new NotificationDataMapper; only the factory is shared, not the mapper.
     */
    @Override public NotificationDataMapper get() {
        return createMapper();
    }

    /**
     * JVM class initialization of this holder creates the factory once, on first use.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static final class InstanceHolder {
        private static final NotificationDataMapperFactory instance = new NotificationDataMapperFactory();

        static NotificationDataMapperFactory getInstance() {
            return InstanceHolder.instance;
        }
    }
}
