/*
 * Package-private helper that wraps an array as a fixed-size List view.
 */
package app.collections;

import java.util.Arrays;
import java.util.List;

class ListAdapters {

    static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
