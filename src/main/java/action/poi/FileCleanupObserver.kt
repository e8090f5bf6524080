/*
 * Watches an ImageEntity upload stream, registers its subscription with the caller's
 * CompositeDisposable, and deletes the given paths only when the stream completes; items and
 * errors are ignored.
 */
package action.poi

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.poi.ImageEntity
import java.io.File

// Deletes the local image files once every upload has finished
internal class FileCleanupObserver(
    private val paths: List<String>,
    private val compositeDisposable: CompositeDisposable
) : Observer<ImageEntity> {

    /**
     * An error ends the stream without reaching this method, so no path is deleted in that case.
     */
    override fun onComplete() {
        paths.forEach {
            File(it).delete()
        }
    }

    override fun onSubscribe(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }
    override fun onNext(t: ImageEntity) = Unit
    override fun onError(e: Throwable) = Unit
}
