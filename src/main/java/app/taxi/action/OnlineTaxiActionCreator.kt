package app.taxi.action

import app.action.BaladAction
import app.action.BaseActor
import app.core.ErrorMapper
import app.core.StoreDispatcher
import app.core.TaxiPlanGateway
import app.errors.ErrorCode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.exception.ServerException

/**
 * Asks for the online taxi plans between the origin and the destination of the route.
 */
class OnlineTaxiActionCreator(
    dispatcher: StoreDispatcher,
    private val taxiPlanGateway: TaxiPlanGateway,
    private val domainErrorMapper: ErrorMapper
) : BaseActor(dispatcher) {

    /**
     * Both ends of the route must be known. A service that does not run there is told apart
     * from any other failure by its error code.
     */
    fun requestTaxiPlans(routingData: RoutingDataEntity) {
        dispatch(BaladAction("ACTION_REQUEST_TRIP_PLANS_INITIALIZED", null))
        taxiPlanGateway.getTaxiPlans(
            routingData.originPoint!!.latLngEntity,
            routingData.destinationPoint!!.latLngEntity
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dispatch(BaladAction("ACTION_REQUEST_TRIP_PLANS_OK", it)) },
                {
                    val error = domainErrorMapper.toBaladException(it)
                    val payload: Any =
                        if (error is ServerException && error.code == ErrorCode.OUT_OF_SERVICE) ErrorCode.OUT_OF_SERVICE
                        else error
                    dispatch(BaladAction("ACTION_REQUEST_TRIP_PLANS_ERROR", payload))
                }
            )
    }
}
