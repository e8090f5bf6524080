/*
 * Persists one map representation response as Gson JSON in its own preference file and reads it
 * back, plus a high-quality satellite flag read with a false default.
 */
package app.preferences

import android.content.Context

import com.google.gson.Gson

import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity

class MapRepresentationsPreferences(context: Context, private val gson: Gson) : BasePreferences(
    context.getSharedPreferences(
        "map_representations_preferences",
        Context.MODE_PRIVATE
    )
) {

    /**
     * A null entity is written as the JSON text null, which parses back to null.
     */
    fun setMapRepresentation(entity: MapRepresentationsResponseEntity?) {
        save(PREF_MAP_REPRESENTATION, gson.toJson(entity))
    }

    fun getMapRepresentation(): MapRepresentationsResponseEntity? {
        // The empty default also parses to null, so an unsaved value and a saved null look the
        // same.
        val entityString = preferences.getString(PREF_MAP_REPRESENTATION, "")
        return gson.fromJson(entityString, MapRepresentationsResponseEntity::class.java)
    }

    val isHighQualitySatelliteAllowed
        get() = preferences.getBoolean(PREF_IS_HIGH_QUALITY_SATELLITE_ALLOWED, false)


    companion object {
        private const val PREF_IS_HIGH_QUALITY_SATELLITE_ALLOWED =
            "allowed_to_use_high_quality_satellite"
        private const val PREF_MAP_REPRESENTATION = "map_representation"
    }
}
