/*
 * Dagger factory for ContributionsMapper, which needs no dependencies, so one shared factory
 * instance serves all callers.
 */
package app.mapper;

import dagger.internal.Factory;

public final class ContributionsMapperFactory implements Factory<ContributionsMapper> {
    public static ContributionsMapper createMapper() {
        return new ContributionsMapper();
    }

    public static ContributionsMapperFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override public ContributionsMapper get() {
        return createMapper();
    }

    /**
     * The JVM initializes this holder class on the first getInstance call, which creates the
     * single factory lazily and only once.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static final class InstanceHolder {
        private static final ContributionsMapperFactory instance = new ContributionsMapperFactory();

        static ContributionsMapperFactory getInstance() {
            return InstanceHolder.instance;
        }
    }
}
