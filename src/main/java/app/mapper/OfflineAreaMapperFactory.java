/*
 * Dagger factory for OfflineAreaMapper; getInstance returns one shared factory, created lazily by
 * the nested holder class.
 */
package app.mapper;

import dagger.internal.Factory;

public final class OfflineAreaMapperFactory implements Factory<OfflineAreaMapper> {
    public static OfflineAreaMapper createMapper() {
        return new OfflineAreaMapper();
    }

    public static OfflineAreaMapperFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * No caching here: every get() builds a new OfflineAreaMapper through createMapper.
     */
    @Override public OfflineAreaMapper get() {
        return createMapper();
    }

    /**
     * The holder's static field is set when the JVM first initializes this class, on the first
     * getInstance call.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static final class InstanceHolder {
        private static final OfflineAreaMapperFactory instance = new OfflineAreaMapperFactory();

        static OfflineAreaMapperFactory getInstance() {
            return InstanceHolder.instance;
        }
    }
}
