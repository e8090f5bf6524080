/*
 * Dagger factory for RouteResultMapper, with one shared factory object and a new mapper produced
 * on each get() call.
 */
package app.mapper;

import dagger.internal.Factory;

public final class RouteResultMapperFactory implements Factory<RouteResultMapper> {
    public static RouteResultMapper createMapper() {
        return new RouteResultMapper();
    }

    public static RouteResultMapperFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override public RouteResultMapper get() {
        return createMapper();
    }

    /**
     * The holder class defers creating the factory until getInstance is first called, and its
     * class initialization runs only once.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static final class InstanceHolder {
        private static final RouteResultMapperFactory instance = new RouteResultMapperFactory();

        static RouteResultMapperFactory getInstance() {
            return InstanceHolder.instance;
        }
    }
}
