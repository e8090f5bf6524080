/*
 * Converts column values for Room. CommuneOption lists and Mapbox Geometry go to and from JSON
 * through one lazily built Gson with GeoJSON adapters. Date goes to and from epoch millis with
 * nulls passed through, and LatLngEntity goes to and from "lat,lng" text. The companion helpers
 * are also called directly by NavigationHistoryMigrations, so migrated rows use the same formats.
 */
package app.data.db

import androidx.room.TypeConverter
import app.util.AppLogger
import app.util.toAsciiDigits
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryAdapterFactory
import com.mapbox.geojson.gson.BoundingBoxTypeAdapter
import commune.CommuneOption
import ir.obredex.domain.entity.LatLngEntity
import java.util.Date
import java.util.Locale

class RoomTypeConverters {

    /**
     * Built on first use and then reused by every converter of this instance.
     */
    private val gsonLazy: Lazy<Gson> = lazy {
        GsonBuilder()
            .registerTypeAdapterFactory(GeometryAdapterFactory.create())
            .registerTypeAdapter(BoundingBox::class.java, BoundingBoxTypeAdapter())
            .create()
    }
    private val gson: Gson get() = gsonLazy.value

    /**
     * Null or blank text gives an empty list. Each element is read as a raw JsonObject first so
     * its "type" field can choose the concrete CommuneOption class. Any exception, including one
     * bad element or a missing type field, is printed, and the whole list becomes empty.
     */
    @TypeConverter
    fun parseOptions(json: String?): List<CommuneOption> {
        if (json.isNullOrBlank()) return emptyList()
        return try {
            val type = object : TypeToken<List<JsonObject>>() {}.type
            gson.fromJson<List<JsonObject>>(json, type).map { jsonObject ->
                val type = CommuneOption.OptionType.parse(jsonObject.getAsJsonPrimitive("type").asString)
                when (type) {
                    CommuneOption.OptionType.POI_LIST -> gson.fromJson(jsonObject, CommuneOption.PoiList::class.java)
                    CommuneOption.OptionType.TEXT_SUGGESTIONS -> gson.fromJson(jsonObject, CommuneOption.TextSuggestions::class.java)
                    CommuneOption.OptionType.KEYBOARD -> gson.fromJson(jsonObject, CommuneOption.Keyboard::class.java)
                    CommuneOption.OptionType.NOT_SUPPORTED -> gson.fromJson(jsonObject, CommuneOption.NotSupported::class.java)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    @TypeConverter
    fun serializeOptions(options: List<CommuneOption>): String {
        return gson.toJson(options)
    }

    @TypeConverter
    fun longToDate(value: Long?): Date? {
        return value?.let { millisToDate(it) }
    }

    @TypeConverter
    fun dateToLong(date: Date?): Long? = date?.let { toMillis(it) }

    @TypeConverter
    fun parseGeometry(geometryString: String): Geometry {
        return gson.fromJson(geometryString, Geometry::class.java)
    }

    @TypeConverter
    fun serializeGeometry(geometry: Geometry): String {
        return gson.toJson(geometry)
    }

    @TypeConverter
    fun stringToLatLng(latLngString: String): LatLngEntity = parseLatLng(latLngString)

    @TypeConverter
    fun latLngToString(latLngEntity: LatLngEntity): String = formatLatLng(latLngEntity)

    companion object {

        fun millisToDate(millis: Long): Date = Date(millis)

        fun toMillis(date: Date): Long = date.time

        // Example: "35.7,51.4" parses on the first try. Only a NumberFormatException triggers the
        // second attempt, which splits each part on the Arabic decimal separator, converts the
        // digits to ASCII and rejoins them with a dot. If that also fails, the error is logged and
        // fixed fallback coordinates are returned instead of throwing.
        fun parseLatLng(latLngString: String): LatLngEntity {
            val coordinates: Pair<Double, Double>? = try {
                latLngString.split(",").map { it.toDouble() }.let { it[0] to it[1] }
            } catch (e: NumberFormatException) {
                try {
                    latLngString.split(",").map {
                        // e.g. coordinates written with the Arabic decimal separator and non-ASCII digits
                        it.split("٫").map { it.toAsciiDigits() }.joinToString(".")
                    }.map { it.toDouble() }.let { it[0] to it[1] }
                } catch (e: Exception) {
                    AppLogger.instance().logError(e)
                    null
                }
            }

            return LatLngEntity(
                coordinates?.first ?: 35.699444,
                coordinates?.second ?: 51.337776
            )
        }

        // Locale.US keeps the dot separator and ASCII digits whatever the device locale, so
        // parseLatLng's first attempt can read the text back. Values get five decimals, e.g.
        // (1.234567, 2.0) gives "1.23457,2.00000".
        fun formatLatLng(latLngEntity: LatLngEntity): String =
            String.format(Locale.US, "%.5f,%.5f", latLngEntity.latitude, latLngEntity.longitude)
    }
}
