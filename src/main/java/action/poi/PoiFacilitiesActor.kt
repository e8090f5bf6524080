/*
 * Loads a place's facilities page and reports progress as actions through the dispatcher.
 * getPoiFacilities dispatches a start-loading action right away, then launches a coroutine in the
 * provided scope that fetches by token and dispatches either the failure's exception or the
 * facilities entity. openPoiFacilities does no I/O and only dispatches an open action carrying the
 * token.
 */
package action.poi

import app.action.BaseActor
import app.action.BaladAction
import app.core.SearchBundleRepository
import app.core.StoreDispatcher
import app.dispatch.ScopeProvider
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.poi.facilities.PoiFacilitiesEntity
import kotlinx.coroutines.launch

class PoiFacilitiesActor(private val poiRepository: SearchBundleRepository, private val scopeProvider: ScopeProvider, dispatcher: StoreDispatcher) : BaseActor(dispatcher) {
    fun getPoiFacilities(token: String) {
        dispatch(BaladAction("ACTION_POI_FACILITIES_PAGE_START_LOADING", null))
        scopeProvider.scope.launch {
            when (val result = poiRepository.fetchPoiFacilities(token)) {
                is Result.Failed -> dispatch(BaladAction("ACTION_POI_FACILITIES_PAGE_ERROR", result.exception))
                is Result.Success<*> -> {
                    // The success payload is untyped, so it is cast here before being dispatched
                    // as the received action.
                    val data = result.data as PoiFacilitiesEntity
                    dispatch(BaladAction("ACTION_POI_FACILITIES_PAGE_RECEIVED", data))
                }
            }
        }
    }

    fun openPoiFacilities(poiToken: String) {
        dispatch(BaladAction("ACTION_POI_FACILITIES_PAGE_OPEN", poiToken))
    }
}
