package metrix.session

class SessionEndObserver<T>(private val sessionFlow: MetrixSessionFlow) : r3.c_2<Boolean> {
    /**
     * The flag value is ignored; every emission makes the same call.
     */
    override fun b(flag: Boolean) {
        n0.v_2.j(sessionFlow.context).c("metrix_session_end_detector")
    }
}
