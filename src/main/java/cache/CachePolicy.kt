/*
 * Keeps an enabled flag copied from the constructor argument, alongside a context and a retention
 * period.
 */
package cache

import android.content.Context

class CachePolicy(
    context: Context,
    enabled: Boolean,
    retentionPeriod: RetentionPeriod
) {

    private var enabled: Boolean = enabled

    fun accept(something: Any?, other: Any?){
    }

}
