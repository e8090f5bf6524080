/*
 * Dagger factory supplying NavigationHistoryMapper instances; the mapper takes no arguments, so a
 * single factory serves everyone.
 */
package app.mapper;

import dagger.internal.Factory;

public final class NavigationHistoryMapperFactory implements Factory<NavigationHistoryMapper> {
    public static NavigationHistoryMapper createMapper() {
        return new NavigationHistoryMapper();
    }

    public static NavigationHistoryMapperFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override public NavigationHistoryMapper get() {
        return createMapper();
    }

    /**
     * The nested holder is initialized on the first getInstance call, so the shared factory is
     * built lazily and exactly once per class loader.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static final class InstanceHolder {
        private static final NavigationHistoryMapperFactory instance = new NavigationHistoryMapperFactory();

        static NavigationHistoryMapperFactory getInstance() {
            return InstanceHolder.instance;
        }
    }
}
