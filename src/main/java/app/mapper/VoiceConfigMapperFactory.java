/*
 * Dagger factory for VoiceConfigMapper; being in app.mapper, it can call the mapper's
 * package-private constructor.
 */
package app.mapper;

import dagger.internal.Factory;

public final class VoiceConfigMapperFactory implements Factory<VoiceConfigMapper> {
    public static VoiceConfigMapper createMapper() {
        return new VoiceConfigMapper();
    }

    public static VoiceConfigMapperFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override public VoiceConfigMapper get() {
        return createMapper();
    }

    /**
     * The nested holder creates the one shared factory when getInstance first touches it.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static final class InstanceHolder {
        private static final VoiceConfigMapperFactory instance = new VoiceConfigMapperFactory();

        static VoiceConfigMapperFactory getInstance() {
            return InstanceHolder.instance;
        }
    }
}
