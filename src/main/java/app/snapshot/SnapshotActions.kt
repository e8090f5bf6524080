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
        // The timestamp is taken when the snapshot is requested, not when the repository finishes
        // saving it.
        val newSnapshotEntity = NewSnapshotEntity(screenshot, Date(), location, origin, destination)
        // The pending action is dispatched before the repository call, so the store sees the
        // request before any result arrives.
        dispatch(StoreAction("ACTION_TAKE_SNAPSHOT", newSnapshotEntity))
        navigationSnapshotRepository.createSnapshot(newSnapshotEntity)
            .E(K3.a_2.c())
            .t(R2.a_2.a())
            .a(object : O2.u_2<SnapshotEntity> {
                override fun onError(e: Throwable) {
                    ec.a_2.e(e)
                    // On failure no saved entity is returned, so the error action carries the
                    // request entity instead.
                    dispatch(StoreAction("ACTION_TAKE_SNAPSHOT_ERROR", newSnapshotEntity))
                }

                // The subscription handle is not kept, so this request cannot be cancelled from
                // here.
                override fun d(d: S2.c_2) {}

                override fun onSuccess(snapshotEntity: SnapshotEntity) {
                    dispatch(StoreAction("ACTION_TAKE_SNAPSHOT_SUCCESS", snapshotEntity))
                }
            })
    }

    fun loadAllSnapshots() {
        dispatch(StoreAction("ACTION_GET_ALL_SNAPSHOTS", null))
        navigationSnapshotRepository.getSnapshots()
            .E(K3.a_2.c())
            .t(R2.a_2.a())
            .a(object : O2.u_2<List<SnapshotEntity>> {
                override fun onError(e: Throwable) {
                    // Unlike the other error actions here, this one carries the throwable itself.
                    dispatch(StoreAction("ACTION_GET_ALL_SNAPSHOTS_ERROR", e))
                    ec.a_2.e(e)
                }

                override fun d(d: S2.c_2) {}

                override fun onSuccess(snapshots: List<SnapshotEntity>) {
                    dispatch(StoreAction("ACTION_GET_ALL_SNAPSHOTS_SUCCESS", snapshots))
                }
            })
    }

    fun deleteSnapshot(snapshotEntity: SnapshotEntity) {
        dispatch(StoreAction("ACTION_DELETE_SNAPSHOT", snapshotEntity))
        navigationSnapshotRepository.deleteSnapshot(snapshotEntity)
            .u(K3.a_2.c())
            .o(R2.a_2.a())
            .a(object : O2.c_2 {
                override fun onError(e: Throwable) {
                    ec.a_2.e(e)
                    dispatch(StoreAction("ACTION_DELETE_SNAPSHOT_ERROR", snapshotEntity))
                }

                override fun d(d: S2.c_2) {
                }

                override fun a() {
                    dispatch(StoreAction("ACTION_DELETE_SNAPSHOT_SUCCESS", snapshotEntity))
                }
            })
    }

}
