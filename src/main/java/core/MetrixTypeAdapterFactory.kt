/*
 * Moshi factory that returns EventAdapter.EventJsonAdapter for the exact EventAdapter type and
 * null for every other type, so Moshi goes on to try other factories.
 */
package core

import Ga.EventAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * A JsonAdapter factory that supports [EventAdapter] entities.
 */
object MetrixTypeAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        return when (type) {
            EventAdapter::class.java -> EventAdapter.EventJsonAdapter(moshi)
            else -> null
        }
    }
}
