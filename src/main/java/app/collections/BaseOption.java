package app.collections;

import java.util.Collections;
import java.util.List;

/**
 * Base of the list helpers in this package.
 */
public abstract class BaseOption {

    /**
     * An immutable list holding only the given element.
     */
    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }
}
