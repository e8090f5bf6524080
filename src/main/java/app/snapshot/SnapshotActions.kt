/*
 * Runs snapshot create, list and delete operations through a repository and reports each one to
 * the store as named actions. Each method first dispatches a start action on the caller's thread.
 * It then subscribes to the repository call on the IO scheduler and observes the result on the
 * Android main thread, where it dispatches the matching SUCCESS or ERROR action. So the start
 * action is always dispatched before its outcome.
 */
package app.snapshot

import app.action.BaseActor
import action.StoreAction
import android.graphics.Bitmap
import app.core.SnapshotRepository
import app.core.StoreDispatcher
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NewSnapshotEntity
import ir.obredex.domain.entity.SnapshotEntity
import java.util.Date

/**
 * Every store action below goes through dispatch, which is inherited from BaseActor.
 */
class SnapshotActions(
    dispatcher: StoreDispatcher,
    private val navigationSnapshotRepository: SnapshotRepository
) : BaseActor(dispatcher) {

    fun takeSnapshot(
        screenshot: Bitmap,
        location: LatLngEntity,
        origin: LatLngEntity,
        destination: LatLngEntity
    ) {
        // The timestamp is taken when the request is made. This same entity instance goes into the
        // start action, the repository call and the ERROR action.
        val newSnapshotEntity = NewSnapshotEntity(screenshot, Date(), location, origin, destination)
        dispatch(StoreAction("ACTION_TAKE_SNAPSHOT", newSnapshotEntity))
        navigationSnapshotRepository.createSnapshot(newSnapshotEntity)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.SingleObserver<SnapshotEntity> {
                // On failure the payload is the request entity, not the Throwable.
                // loadAllSnapshots does the opposite.
                override fun onError(e: Throwable) {
                    timber.log.Timber.e(e)
                    dispatch(StoreAction("ACTION_TAKE_SNAPSHOT_ERROR", newSnapshotEntity))
                }

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

                override fun onSuccess(snapshotEntity: SnapshotEntity) {
                    // SUCCESS carries the SnapshotEntity returned by the repository, not the
                    // NewSnapshotEntity that was sent.
                    dispatch(StoreAction("ACTION_TAKE_SNAPSHOT_SUCCESS", snapshotEntity))
                }
            })
    }

    fun loadAllSnapshots() {
        // The start action has a null payload because listing takes no input.
        dispatch(StoreAction("ACTION_GET_ALL_SNAPSHOTS", null))
        navigationSnapshotRepository.getSnapshots()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.SingleObserver<List<SnapshotEntity>> {
                override fun onError(e: Throwable) {
                    // Here the payload is the Throwable itself, and the action is dispatched
                    // before logging, the reverse order of the other two methods.
                    dispatch(StoreAction("ACTION_GET_ALL_SNAPSHOTS_ERROR", e))
                    timber.log.Timber.e(e)
                }

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

                override fun onSuccess(snapshots: List<SnapshotEntity>) {
                    // The list is dispatched as received, so an empty result still produces
                    // SUCCESS.
                    dispatch(StoreAction("ACTION_GET_ALL_SNAPSHOTS_SUCCESS", snapshots))
                }
            })
    }

    fun deleteSnapshot(snapshotEntity: SnapshotEntity) {
        // The start, SUCCESS and ERROR actions all carry this same entity, so a handler can match
        // the outcome to the request by that object.
        dispatch(StoreAction("ACTION_DELETE_SNAPSHOT", snapshotEntity))
        navigationSnapshotRepository.deleteSnapshot(snapshotEntity)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.CompletableObserver {
                override fun onError(e: Throwable) {
                    timber.log.Timber.e(e)
                    dispatch(StoreAction("ACTION_DELETE_SNAPSHOT_ERROR", snapshotEntity))
                }

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                }

                override fun onComplete() {
                    dispatch(StoreAction("ACTION_DELETE_SNAPSHOT_SUCCESS", snapshotEntity))
                }
            })
    }

}
