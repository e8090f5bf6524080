/*
 * Wraps a POI bundle search entity. It delegates viewType, slug, icon, texts and results title to
 * it through getters, so the item always reflects the entity's current values.
 */
package app.search.item

import ir.obredex.domain.entity.search.SearchPoiBundleEntity

data class SearchPoiBundleItem(val searchPoiBundleEntity: SearchPoiBundleEntity) : SearchResultItem() {
    override val viewType: String? get() = searchPoiBundleEntity.viewType
    val bundleSlug get() = searchPoiBundleEntity.bundleSlug
    val icon get() = searchPoiBundleEntity.icon
    val mainText get() = searchPoiBundleEntity.mainText
    val formattedMainText get() = searchPoiBundleEntity.formattedMainText
    val resultsTitle get() = searchPoiBundleEntity.resultsTitle

    override fun toString(): String {
        return "SearchPoiBundleItem(searchPoiBundleEntity=$searchPoiBundleEntity)"
    }
}
