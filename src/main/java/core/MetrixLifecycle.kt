/*
 * Tracks SDK lifecycle stages as BehaviorRelays that start out false. Notify methods push true,
 * and observe methods return a Completable that completes once its stage has been true. A
 * BehaviorRelay replays its latest value, so a caller that subscribes after the notify call still
 * completes at once.
 */
package core

import android.content.Context
import io.reactivex.rxjava3.functions.Predicate

/**
 * Holds the SDK lifecycle states as relays that start out `false`.
 */
class MetrixLifecycle {

    constructor(context: Context) {
        preInitRelay = com.jakewharton.rxrelay3.BehaviorRelay.createDefault<Boolean>(false)
        sessionRelay = com.jakewharton.rxrelay3.BehaviorRelay.createDefault<Boolean>(false)
        activationRelay = com.jakewharton.rxrelay3.BehaviorRelay.createDefault<Boolean>(false)
        configUpdateRelay = com.jakewharton.rxrelay3.BehaviorRelay.createDefault<Boolean>(false)
        shutdownRelay = com.jakewharton.rxrelay3.BehaviorRelay.createDefault<Boolean>(false)
    }

    private val preInitRelay: com.jakewharton.rxrelay3.BehaviorRelay<Boolean>

    private val sessionRelay: com.jakewharton.rxrelay3.BehaviorRelay<Boolean>

    private val activationRelay: com.jakewharton.rxrelay3.BehaviorRelay<Boolean>

    private val configUpdateRelay: com.jakewharton.rxrelay3.BehaviorRelay<Boolean>

    private val shutdownRelay: com.jakewharton.rxrelay3.BehaviorRelay<Boolean>

    /**
     * Repeated calls keep the value true, and an observer that already completed is not affected,
     * because take(1) ended it.
     */
    fun notifyConfigUpdated() {
        configUpdateRelay.accept(true)
    }

    fun notifyActivated() {
        activationRelay.accept(true)
    }

    /**
     * Completes on the first true, drops the value itself and delivers completion on the scheduler
     * from cpuThread(). While the relay is still false it stays pending.
     */
    fun observeConfigUpdates(): io.reactivex.rxjava3.core.Completable =
        configUpdateRelay.filter(ConfigUpdateFilter).take(1L).ignoreElements().observeOn(cpuThread())

    fun observePreInit(): io.reactivex.rxjava3.core.Completable =
        preInitRelay.filter(PreInitFilter).take(1L).ignoreElements().observeOn(cpuThread())

    /**
     * Passes only `true` values.
     */
    object ConfigUpdateFilter : Predicate<Boolean> {
        override fun test(t: Boolean): Boolean {
            return t == true
        }
    }

    /**
     * Passes only `true` values.
     */
    object PreInitFilter : Predicate<Boolean> {
        override fun test(t: Boolean): Boolean {
            return t == true
        }
    }
}
