/*
 * Data-access base type whose static dependency list is always empty.
 */
package app.data.db;

import java.util.Collections;
import java.util.List;

public final class NoDependencies extends BaseDao {

    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
