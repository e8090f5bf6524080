/*
 * Hands the subscription of an ImageEntity stream to a caller-owned CompositeDisposable, so
 * clearing that container cancels the stream, while every item, completion and error is ignored.
 */
package action.poi

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.poi.ImageEntity

internal class CompositeDisposableObserver(
    private val compositeDisposable: CompositeDisposable
) : Observer<ImageEntity> {

    override fun onSubscribe(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }
    override fun onNext(t: ImageEntity) = Unit
    override fun onComplete() = Unit
    override fun onError(e: Throwable) = Unit
}
