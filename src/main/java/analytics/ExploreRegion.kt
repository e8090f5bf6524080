package analytics

/**
 * The explore screen's regions, as the "source" that analytics events name.
 */
enum class ExploreRegion(val source: String) {
    ExploreFeed("explore_feed"),
    ExplorePoiList("explore_poi_list"),
    ListingsPage("listings_page")
}
