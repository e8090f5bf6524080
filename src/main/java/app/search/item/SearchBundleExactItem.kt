/*
 * Exposes a bundle exact-match entity as a search result through one-line getter functions that
 * forward each field. Nothing is stored besides the entity, so equality, hashing and copy depend
 * only on it.
 */
package app.search.item

import ir.obredex.domain.entity.search.SearchBundleExactEntity

data class SearchBundleExactItem(val searchBundleExactEntity: SearchBundleExactEntity) :
    SearchResultItem() {
    override val viewType: String get() = searchBundleExactEntity.viewType
    fun getBundleSlug(): String = searchBundleExactEntity.bundleSlug
    fun getIcon(): String = searchBundleExactEntity.icon
    fun getImages(): List<String> = searchBundleExactEntity.images
    fun getMainText(): String = searchBundleExactEntity.mainText
    fun getFormattedMainText(): String = searchBundleExactEntity.formattedMainText
    fun getShortText(): String = searchBundleExactEntity.shortText
    fun getFormattedSubText(): String = searchBundleExactEntity.formattedSubText
}
