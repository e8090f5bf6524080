/*
 * Lists the origins that can trigger a bundle, each paired with the fixed string kept in
 * headerValue.
 */
package ir.obredex.domain.entity.poi

enum class BundleTriggerOrigin(val headerValue: String) {
    Categories("bundle-more"),
    BundleRow("bundle-row"),
    Search("search-result"),
    SearchThisArea("search-this-area-btn"),
    BundleDeepLink("bundle-deep-link"),
    SearchHistory("search-history"),
    ExploreUpdates("explore-updates"),
    ExploreFeed("explore-feed")
}
