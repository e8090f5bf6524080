package action

import app.action.BaseActor
import app.core.StoreDispatcher
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * An actor that runs one request at a time as a Single: the request runs on the io scheduler and
 * its result reaches the observer that the subclass makes for the request's data, on the main
 * thread, where it is dispatched.
 */
abstract class BaseSingleAction<R, P>(dispatcher: StoreDispatcher?) : BaseActor(dispatcher!!) {

    abstract fun createObserver(data: P): DisposableSingleObserver<R>

    /**
     * A given container holds the subscription, so that its owner can cancel it.
     */
    fun subscribeSingle(compositeDisposable: CompositeDisposable?, single: Single<R>, data: P) {
        val disposable = single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(createObserver(data))
        compositeDisposable?.add(disposable)
    }
}
