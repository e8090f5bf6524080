/*
 * Reduces product menu actions into ProductMenuState and emits one change code per handled action:
 * open 1, loading 2, received 3, error 4. Each branch casts the payload to a fixed type, so
 * dispatchers must send exactly that type. Unknown actions are ignored without notifying.
 */
package app.store2

import app.core.StoreDispatcher
import app.store.ProductMenuState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.product.PoiProductCategoryEntity
import app.action.BaladAction

class ProductMenuStoreImpl(
    dispatcher: StoreDispatcher
) : BaseStore(dispatcher, 6700), ProductMenuStore {

    override var productMenuState = ProductMenuState()
        private set

    override fun handleAction(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_POI_OPEN_PRODUCT_MENU" -> {
                // The String payload is stored as poiId.
                val title = baladActions.payload as String
                productMenuState = productMenuState.copy(
                    poiId = title
                )
                notifyChange(1)
            }

            "ACTION_POI_PRODUCT_MENU_START_LOADING" -> {
                // Loading only signals listeners; state is left unchanged.
                notifyChange(2)
            }

            "ACTION_POI_PRODUCT_MENU_RECEIVED" -> {
                // The Pair cast is unchecked because of type erasure, so element types are not
                // verified here.
                val (title, poiCategories) = baladActions.payload as Pair<String, List<PoiProductCategoryEntity>>
                productMenuState = productMenuState.copy(
                    poiId = title,
                    categories = poiCategories
                )
                notifyChange(3)
            }

            "ACTION_POI_PRODUCT_MENU_ERROR_RECEIVED" -> {
                val error = baladActions.payload as BaladException
                // copy keeps poiId and categories, so earlier data stays alongside the error.
                productMenuState = productMenuState.copy(error = error)
                notifyChange(4)
            }

            else -> {}
        }
    }
}
