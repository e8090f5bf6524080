/*
 * Asks for one page of a POI list; the cursor and page size are optional.
 */
package ir.obredex.domain.entity.discover.explore.poilist

data class ExplorePoiListRequestEntity(
    val listToken: String,
    val lastToken: String? = null,
    val pageSize: Int? = null
)
