package action.poi

import O2.q_2
import S2.b_2
import S2.c_2
import ir.obredex.domain.entity.poi.ImageEntity
import java.io.File

// Deletes the local image files once every upload has finished
internal class FileCleanupObserver(
    private val paths: List<String>,
    private val compositeDisposable: b_2
) : q_2<ImageEntity> {

    /**
     * The result of File.delete is ignored, so a missing or undeletable file is skipped silently.
     */
    override fun a() {
        paths.forEach {
            File(it).delete()
        }
    }

    /**
     * The caller's compositeDisposable takes ownership of the subscription; this observer never
     * releases it.
     */
    override fun d(disposable: c_2) {
        compositeDisposable.c(disposable)
    }
    override fun c(t: ImageEntity) = Unit
    override fun onError(e: Throwable) = Unit
}
