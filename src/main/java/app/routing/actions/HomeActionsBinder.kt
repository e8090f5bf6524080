/*
 * Relays one-shot UI events from the POI view model to the routing view model, the phone feedback
 * view model and app utilities. Each observer is bound to the activity's lifecycle, so events are
 * only delivered while it is active.
 */
package app.routing.actions

import app.di.injectors.PoiPhoneFeedbackViewModel
import app.dynamite.DynamitePoiViewModel
import app.host.BaseActivity
import app.main.AppUtils
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.presentation.routing.RoutingViewModel

class HomeActionsBinder(
    private val dynamiteActionsHandlerViewModel: DynamitePoiViewModel,
    private val poiPhoneViewModel: PoiPhoneFeedbackViewModel,
    private val homeViewModel: RoutingViewModel,
    private val activity: BaseActivity
) {

    /**
     * Observers are registered as soon as the binder is built, so it must be created when the
     * activity can already accept lifecycle observers.
     */
    init {
        observeLiveData()
    }

    private fun observeLiveData() {
        dynamiteActionsHandlerViewModel.getLocationDisabledEvent().observe(activity) {
            homeViewModel.locationPromptDialog.setValue(it)
        }
        dynamiteActionsHandlerViewModel.getNoConnectionEvent().observe(activity) {
            homeViewModel.dialogRequest.setValue(it)
        }
        dynamiteActionsHandlerViewModel.getOpenUrlEvent().observe(activity) {
            AppUtils.openUrl(activity, it)
        }
        // A null routing point is passed on as is, so the routing view model receives clears as
        // well as new destinations.
        dynamiteActionsHandlerViewModel.getPendingRoutingPoint().observe(activity) { entity: RoutingPointEntity? ->
            homeViewModel.setPendingDestination(entity)
        }
        // The event is a pair whose first and second values go to shareText in that order.
        dynamiteActionsHandlerViewModel.getShareEvent().observe(activity) {
            AppUtils.shareText(activity, it.first, it.second)
        }
        dynamiteActionsHandlerViewModel.getCallEvent().observe(activity) {
            poiPhoneViewModel.onPhoneClicked(it)
        }
    }
}
