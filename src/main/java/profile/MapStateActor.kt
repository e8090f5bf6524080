package profile

import app.action.BaladAction
import app.action.BaseActor
import app.core.ErrorMapper
import app.core.LayerRepository
import app.core.StoreDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Fetches the map's representations (normal and satellite, with their dynamic layers) for the
 * layers store (MapLayersStore): loading first, then each answer or the error.
 */
class MapStateActor(
    dispatcher: StoreDispatcher,
    private val layerRepository: LayerRepository,
    private val domainErrorMapper: ErrorMapper
) : BaseActor(dispatcher) {

    private val disposables = CompositeDisposable()

    fun refresh() {
        dispatch(BaladAction("ACTION_MAP_REPRESENTATIONS_START_LOADING", null))
        disposables.add(
            layerRepository.fetchRepresentations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dispatch(BaladAction("ACTION_MAP_REPRESENTATIONS_RECEIVED", it)) },
                    { dispatch(BaladAction("ACTION_MAP_REPRESENTATIONS_ERROR", domainErrorMapper.mapError(it))) }
                )
        )
    }
}
