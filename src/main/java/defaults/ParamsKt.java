/*
 * Static facade that forwards typed parameter lookups by string key to PlatformParams or
 * CommonParams. Lookups carrying defaults or min/max bounds go to CommonParams, while the default
 * int and the key-only string lookup go to PlatformParams. Each method returns the delegate's
 * result unchanged, so range clamping and missing-key handling are decided entirely by the
 * delegates.
 */
package defaults;

/**
 * Convenience functions for getting type-safe parameters.
 */
public final class ParamsKt {
    public static final int getDefaultInt() {
        return PlatformParams.getDefaultInt();
    }

    public static final int getIntValue(String key, int defaultValue, int min, int max) {
        return CommonParams.getIntValue(key, defaultValue, min, max);
    }

    public static final long getLongValue(String key, long defaultValue, long min, long max) {
        return CommonParams.getLongValue(key, defaultValue, min, max);
    }

    /**
     * Unlike getStringOrDefault this takes no fallback, so what a missing key yields is up to
     * PlatformParams.
     */
    public static final String getStringValue(String key) {
        return PlatformParams.getStringValue(key);
    }

    public static final String getStringOrDefault(String key, String defaultValue) {
        return CommonParams.getStringOrDefault(key, defaultValue);
    }

    public static final boolean getBooleanValue(String key, boolean defaultValue) {
        return CommonParams.getBooleanValue(key, defaultValue);
    }

    /**
     * The trailing int and Object are passed through unchanged; their meaning is defined by
     * CommonParams.
     */
    public static int getIntValueWithDefaults(String key, int defaultValue, int min, int max, int i, Object obj) {
        return CommonParams.getIntValueWithDefaults(key, defaultValue, min, max, i, obj);
    }

    public static long getLongValueWithDefaults(String key, long defaultValue, long min, long max, int i, Object obj) {
        return CommonParams.getLongValueWithDefaults(key, defaultValue, min, max, i, obj);
    }
}
