/*
 * Extension and top-level helpers that convert between Mapbox GeoJSON types, Mapbox map LatLng and
 * LatLngBounds, Android Location and the domain LatLngEntity, plus a few geometry queries. Most
 * paths go through LatLng: distances, bounds and point lists are built by first turning entities
 * or GeoJSON points into LatLng. Each @JvmName plain-call function delegates to the extension with
 * the same Kotlin name. Both would otherwise compile to the same static JVM signature, so they
 * need distinct JVM names.
 */
@file:JvmName("GeoConversionsKt")

package app.mapui

import android.location.Location
import logging.Logger
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.LocationEntity

/**
 * Throws IllegalStateException if the collection has no feature list. The ids must match the
 * features one to one, which addIdsToFeatureList checks.
 */
fun FeatureCollection.addIdsToFeatures(ids: List<String>): FeatureCollection {
    checkNotNull(features())
    return FeatureCollection.fromFeatures(features()!!.addIdsToFeatureList(ids))
}

/**
 * Rebuilds each feature with the same geometry and properties and the id at the same index, so
 * features [a, b] with ids ["x", "y"] become a with id x and b with id y. A size mismatch throws
 * IllegalStateException before any feature is built.
 */
fun List<Feature>.addIdsToFeatureList(ids: List<String>): List<Feature> {
    check(size == ids.size)
    return mapIndexed { index, feature ->
        Feature.fromGeometry(feature.geometry(), feature.properties(), ids[index])
    }
}

/**
 * Both entities are converted with entityToLatLng, which passes only latitude and longitude, so
 * any altitude is ignored.
 */
fun LatLngEntity.distanceBetween(other: LatLngEntity): Double = this.entityToLatLng().distanceTo(other.entityToLatLng())

/**
 * Only Polygon and MultiPolygon count; a GeometryCollection that contains polygons does not.
 */
fun Geometry.isPolygonal(): Boolean {
    return this is Polygon || this is MultiPolygon
}

/**
 * GeoJSON bounding boxes take west, south, east, north (longitude first), so the bounds' fields
 * are reordered here.
 */
fun LatLngBounds.boundsToBoundingBox(): BoundingBox {
    return BoundingBox.fromLngLats(lonWest, latSouth, lonEast, latNorth)
}

fun Point.pointToLatLng(): LatLng {
    return LatLng(latitude(), longitude())
}

fun LatLngEntity.entityToLatLng(): LatLng {
    return LatLng(latitude, longitude)
}

/** The same conversion, called with the entity as its argument. */
@JvmName("entityToLatLngOf")
fun entityToLatLng(entity: LatLngEntity): LatLng = entity.entityToLatLng()

/**
 * LatLngBounds.from takes north, east, south, west, a different order from the GeoJSON one used in
 * boundsToBoundingBox.
 */
fun BoundingBox.boundingBoxToBounds(): LatLngBounds =
    LatLngBounds.from(north(), east(), south(), west())

/**
 * The bounds cover every coordinate from geometryToLatLngs, so an unsupported geometry type
 * contributes no points.
 */
fun Geometry.geometryToBounds(): LatLngBounds {
    return LatLngBounds.Builder().includes(this.geometryToLatLngs()).build()
}


/**
 * Only latitude and longitude are copied from the Location; altitude is left out.
 */
fun Location.locationToEntity() = LatLngEntity(latitude, longitude)

fun Point.pointToEntity() = LatLngEntity(latitude(), longitude())

fun LatLng.latLngToEntity() = LatLngEntity(latitude, longitude)

/**
 * Unlike the other entity builders here, this one also copies altitude.
 */
fun LocationEntity.locationEntityToLatLngEntity() =
    LatLngEntity(location.latitude, location.longitude, location.altitude)

/**
 * Expects "lat,lng": for example, "35.7,51.4" gives latitude 35.7 and longitude 51.4. Input
 * without exactly one comma, or with either part not parsing as a number, gives null.
 */
fun String.parseLatLngEntity(): LatLngEntity? {
    return split(",").let {
        if (it.size != 2) return@let null
        val lng = it[1].toDoubleOrNull() ?: return@let null
        val lat = it[0].toDoubleOrNull() ?: return@let null
        return@let LatLngEntity(lat, lng)
    }
}

/**
 * Flattens any supported geometry into one LatLng list. Polygon rings and multi-line lines are
 * concatenated in order, and multi-polygons flatten polygon, then ring, then point. Ring closing
 * points are kept, so a closed square ring yields five entries. Other types, such as a
 * GeometryCollection, are logged and give an empty list.
 */
fun Geometry.geometryToLatLngs(): List<LatLng> {
    return when (this) {
        is Polygon -> coordinates().flatMap { innerList -> innerList.map { it.pointToLatLng() } }
        is LineString -> coordinates().map { it.pointToLatLng() }
        is Point -> listOf(pointToLatLng())
        is MultiLineString -> coordinates().flatMap { innerList -> innerList.map { it.pointToLatLng() } }
        is MultiPoint -> coordinates().map { it.pointToLatLng() }
        is MultiPolygon -> coordinates().flatMap { innerList ->
            innerList.flatMap {
                it.map { it.pointToLatLng() }
            }
        }
        else -> {
            Logger.e(IllegalArgumentException("geom type is not supported here"))
            emptyList()
        }
    }
}

/**
 * [Geometry.geometryToLatLngs] for callers that pass the geometry as an argument.
 */
@JvmName("geometryToLatLngsOf")
fun geometryToLatLngs(geometry: Geometry): List<LatLng> = geometry.geometryToLatLngs()

/**
 * Concatenates every geometry's points, in input order, into one new mutable list.
 */
fun List<Geometry>.geometriesToLatLngs(): List<LatLng> {
    val list = mutableListOf<LatLng>()
    flatMapTo(list) { it.geometryToLatLngs() }
    return list
}

/**
 * Traces the bounds clockwise from the north-west corner and back to it, giving a closed
 * five-point line.
 */
fun LatLngBounds.boundsToLineString(): LineString {
    return LineString.fromLngLats(
        listOf(
            northWest.latLngToPoint(),
            northEast.latLngToPoint(),
            southEast.latLngToPoint(),
            southWest.latLngToPoint(),
            northWest.latLngToPoint()
        )
    )
}

/**
 * GeoJSON points are longitude first, so the arguments are swapped relative to LatLng.
 */
fun LatLng.latLngToPoint(): Point {
    return Point.fromLngLat(longitude, latitude)
}

/**
 * Longitude is passed first, as GeoJSON expects.
 */
fun LatLngEntity.entityToPoint(): Point {
    return Point.fromLngLat(longitude!!, latitude!!)
}

/**
 * Uses the closed line from boundsToLineString as the only ring, so the polygon has no holes.
 */
fun LatLngBounds.boundsToPolygon(): Polygon {
    return Polygon.fromLngLats(listOf(boundsToLineString().coordinates()))
}

// The same conversions in the plain call form that some callers use.
@JvmName("pointToEntityOf")
fun pointToEntity(point: Point) = point.pointToEntity()

@JvmName("entityToPointOf")
fun entityToPoint(entity: LatLngEntity) = entity.entityToPoint()

@JvmName("boundsToLineStringOf")
fun boundsToLineString(bounds: LatLngBounds) = bounds.boundsToLineString()

/**
 * The same distance, in the two-argument form that the suggestion code calls.
 */
@JvmName("distanceBetweenPoints")
fun distanceBetween(from: LatLngEntity, to: LatLngEntity): Double = from.distanceBetween(to)
@JvmName("boundsToPolygonOf")
fun boundsToPolygon(bounds: LatLngBounds) = bounds.boundsToPolygon()

@JvmName("boundsToBoundingBoxOf")
fun boundsToBoundingBox(bounds: LatLngBounds) = bounds.boundsToBoundingBox()
