package action.poi

import O2.q_2
import S2.b_2
import S2.c_2
import ir.obredex.domain.entity.poi.ImageEntity

/**
 * Used for retries: results arrive through dispatched actions, so every callback but d does
 * nothing and no file is deleted.
 */
internal class CompositeDisposableObserver(
    private val compositeDisposable: b_2
) : q_2<ImageEntity> {

    override fun d(disposable: c_2) {
        compositeDisposable.c(disposable)
    }
    override fun c(t: ImageEntity) = Unit
    override fun a() = Unit
    override fun onError(e: Throwable) = Unit
}
