package core

import android.content.Context
import r3.f_2

/**
 * Holds the SDK lifecycle states as relays that start out `false`.
 */
class MetrixLifecycle {

    /**
     * Every relay starts false, so observers wait until a notify call sets true.
     */
    constructor(context: Context) {
        preInitRelay = U1.b_2.M<Boolean>(false)
        sessionRelay = U1.b_2.M<Boolean>(false)
        activationRelay = U1.b_2.M<Boolean>(false)
        configUpdateRelay = U1.b_2.M<Boolean>(false)
        shutdownRelay = U1.b_2.M<Boolean>(false)
    }

    private val preInitRelay: U1.b_2<Boolean>

    private val sessionRelay: U1.b_2<Boolean>

    private val activationRelay: U1.b_2<Boolean>

    private val configUpdateRelay: U1.b_2<Boolean>

    private val shutdownRelay: U1.b_2<Boolean>

    fun notifyConfigUpdated() {
        configUpdateRelay.b(true)
    }

    fun notifyActivated() {
        activationRelay.b(true)
    }

    /**
     * ConfigUpdateFilter drops false values, so the relay's initial false is not passed on.
     */
    fun observeConfigUpdates(): p3.b_2 =
        configUpdateRelay.q(ConfigUpdateFilter).I(1L).x().k(cpuThread())

    /**
     * Same chain as observeConfigUpdates, filtered by PreInitFilter.
     */
    fun observePreInit(): p3.b_2 =
        preInitRelay.q(PreInitFilter).I(1L).x().k(cpuThread())

    /**
     * Passes only `true` values.
     */
    object ConfigUpdateFilter : f_2<Boolean> {
        override fun a(t: Boolean): Boolean {
            return t == true
        }
    }

    /**
     * Passes only `true` values.
     */
    object PreInitFilter : f_2<Boolean> {
        override fun a(t: Boolean): Boolean {
            return t == true
        }
    }
}
