/*
 * Converts between protocol geometry messages and Mapbox GeoJSON shapes in both directions.
 * Incoming points become GeoJSON points with longitude first, and incoming polygons are built from
 * their rings. Outgoing points pass through pointToEntity and are narrowed to float latitude and
 * longitude. Map bounds become a protocol polygon whose exterior ring comes from
 * boundsToLineString.
 */
package app.mapper2

import app.mapui.boundsToLineString
import app.mapui.pointToEntity
import app.protocols.geo.Geometry
import app.protocols.geo.LatLng
import app.protocols.geo.Polygon as ProtoPolygon
import app.protocols.geo.Ring
import com.mapbox.geojson.CoordinateContainer
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.LatLngEntity

/**
 * Any geometry case other than a point or polygon throws IllegalStateException through error.
 */
fun Geometry.toGeometry(): CoordinateContainer<out MutableList<out Any>> = when(geometryCase) {
    Geometry.GeometryCase.POINT -> point.toPoint()
    Geometry.GeometryCase.POLYGON -> polygon.toPolygon()
    else -> error("New geometry is not implemented here")
}

fun LatLng.toPoint(): Point = Point.fromLngLat(longitude.toDouble(), latitude.toDouble())

fun Ring.toGeoPoints() = lineStringList.toPoints()

fun List<LatLng>.toPoints() = map { it.toPoint() }

fun ProtoPolygon.toPolygon(): Polygon {
    // the exterior ring comes first, followed by the holes
    val coordinates = listOf(exterior.lineStringList.toPoints()) + holesList.map { it.toGeoPoints() }
    return Polygon.fromLngLats(coordinates)
}

fun Point.toProtoPoint(): LatLng = pointToEntity(this).toProtoLatLng()

fun LatLngEntity.toProtoLatLng() = LatLng.newBuilder()
    .setLatitude(latitude.toFloat())
    .setLongitude(longitude.toFloat())
    .build()

fun LatLngBounds.toProtoPolygon(): ProtoPolygon = ProtoPolygon.newBuilder()
    .setExterior(boundsToLineString(this).toProtoLineString())
    .build()

fun LineString.toProtoLineString(): Ring = Ring.newBuilder()
    .addAllLineString(coordinates().map { it.toProtoPoint() }).build()
