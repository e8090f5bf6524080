package ir.obredex.domain.entity.settings;

import java.util.Objects;

/**
 * One setting: its key and its value (Boolean, Integer, String or a set of strings, by key).
 */
public class SettingsEntity<T> {

    public static final String NOT_DEFINED_KEY = "NOT_DEFINED";

    /**
     * Stands for a key the app doesn't know.
     */
    public static final SettingsEntity<String> NOT_DEFINED =
            new SettingsEntity<>(NOT_DEFINED_KEY, NOT_DEFINED_KEY);

    private final String key;
    private final T value;

    public SettingsEntity(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SettingsEntity)) {
            return false;
        }
        SettingsEntity<?> other = (SettingsEntity<?>) o;
        return Objects.equals(key, other.key) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value);
    }
}
