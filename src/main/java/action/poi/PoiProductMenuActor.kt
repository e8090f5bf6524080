/*
 * Loads a place's product menu. fetchProductMenu dispatches start-loading, fetches categories on
 * the io scheduler, and on the main thread dispatches either a Pair of token and category list
 * (items may be null) or an error action with the throwable mapped by ErrorMapper. openProductMenu
 * dispatches an open action whose token may be null.
 */
package action.poi

import app.action.BaseActor
import app.action.BaladAction
import app.core.ErrorMapper
import app.core.PoiProductRepository
import app.core.StoreDispatcher
import ir.obredex.domain.entity.poi.product.PoiProductCategoryEntity

class PoiProductMenuActor(dispatcher: StoreDispatcher, private val poiProductRepository: PoiProductRepository, private val domainErrorMapper: ErrorMapper) : BaseActor(dispatcher) {
    fun fetchProductMenu(poiToken: String) {
        dispatch(BaladAction("ACTION_POI_PRODUCT_MENU_START_LOADING", null))
        poiProductRepository
            .fetchProductCategories(poiToken)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.SingleObserver<List<PoiProductCategoryEntity?>> {
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
                override fun onSuccess(poiProductCategories: List<PoiProductCategoryEntity?>) {
                    // Pairing with the token ties the list to the place it was requested for.
                    dispatch(BaladAction("ACTION_POI_PRODUCT_MENU_RECEIVED", Pair(poiToken, poiProductCategories)))
                }

                override fun onError(ex: Throwable) {
                    dispatch(BaladAction("ACTION_POI_PRODUCT_MENU_ERROR_RECEIVED", domainErrorMapper.toBaladException(ex)))
                }
            })
    }

    fun openProductMenu(poiToken: String?) {
        dispatch(BaladAction("ACTION_POI_OPEN_PRODUCT_MENU", poiToken))
    }
}
