/*
 * Consumer that, for any Boolean it receives, cancels all WorkManager work tagged
 * metrix_session_end_detector.
 */
package metrix.session

class SessionEndObserver<T>(private val sessionFlow: MetrixSessionFlow) : io.reactivex.rxjava3.functions.Consumer<Boolean> {
    override fun accept(flag: Boolean) {
        androidx.work.WorkManager.getInstance(sessionFlow.context).cancelAllWorkByTag("metrix_session_end_detector")
    }
}
