/*
 * Dagger factory for PointNavigationDetailMapper; since the mapper needs no dependencies, the
 * factory is a lazily created singleton and get() simply constructs a new mapper.
 */
package app.mapper;

import dagger.internal.Factory;

public final class PointNavigationDetailMapperFactory implements Factory<PointNavigationDetailMapper> {
    public static PointNavigationDetailMapper createMapper() {
        return new PointNavigationDetailMapper();
    }

    public static PointNavigationDetailMapperFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override public PointNavigationDetailMapper get() {
        return createMapper();
    }

    /**
     * Holder idiom: the instance field is initialized when the JVM first loads this nested class,
     * which happens on the first getInstance call.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static final class InstanceHolder {
        private static final PointNavigationDetailMapperFactory instance = new PointNavigationDetailMapperFactory();

        static PointNavigationDetailMapperFactory getInstance() {
            return InstanceHolder.instance;
        }
    }
}
