package poi.categories

import app.poicategory.PoiCategoryPackItem

/**
 * Loading and Error are singletons; only Categories carries data.
 */
sealed class PoiCategoriesState {

    object Loading : PoiCategoriesState()

    class Categories(val poiCategories: List<PoiCategoryPackItem>) : PoiCategoriesState()

    object Error : PoiCategoriesState()
}
