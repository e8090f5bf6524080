/*
 * Dagger factory for the memberless LegacyPlaceholder, exposed as one shared factory instance
 * through a lazily initialized holder class.
 */
package app.mapper;

import dagger.internal.Factory;

public final class LegacyPlaceholderFactory implements Factory<LegacyPlaceholder> {
    public static LegacyPlaceholder createLegacyPlaceholder() {
        return new LegacyPlaceholder();
    }

    public static LegacyPlaceholderFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Creates a new LegacyPlaceholder on each call, even though the factory itself is shared.
     */
    @Override public LegacyPlaceholder get() {
        return createLegacyPlaceholder();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static final class InstanceHolder {
        private static final LegacyPlaceholderFactory instance = new LegacyPlaceholderFactory();

        static LegacyPlaceholderFactory getInstance() {
            return InstanceHolder.instance;
        }
    }
}
