package app.search.action

import app.store2.CameraContract
import app.store2.LocationSnapshot
import app.store2.SearchContract
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.SearchQueryEntity

/**
 * A search for the typed text, around the user's location and inside the map's visible area, following the previous
 * query: what the search list and the search toolbar both submit.
 */
fun searchQueryOf(
    query: String,
    cameraStore: CameraContract,
    locationStore: LocationSnapshot,
    searchStore: SearchContract
): SearchQueryEntity {
    val camera = cameraStore.currentCamera
    val bounds = cameraStore.bounds
    return SearchQueryEntity(
        query,
        locationStore.latLng,
        camera?.let { LatLngEntity(it.latitude, it.longitude) },
        camera?.zoom,
        false,
        searchStore.previousQuery,
        null,
        bounds?.let { LatLngEntity(it.southWest.latitude, it.southWest.longitude) },
        bounds?.let { LatLngEntity(it.northEast.latitude, it.northEast.longitude) }
    )
}
