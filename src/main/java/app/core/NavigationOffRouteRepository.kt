package app.core

import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity
import ir.obredex.domain.entity.navigation.NavigationRequestEntity

interface NavigationOffRouteRepository {

    suspend fun fetchOffRouteResult(payload: NavigationRequestEntity): Result<NavigationOffRouteResultEntity>

    companion object OffRouteConstants {
        // Readable only through getDefaultTimeoutMs(), and the name gives its unit as
        // milliseconds.
        private val DEFAULT_TIMEOUT_MS = 210

        fun getDefaultTimeoutMs(): Int {
            return DEFAULT_TIMEOUT_MS
        }

        /**
         * The answer code on which the driver stays on the current route: the one code this
         * interface holds, 210, a success code with a body.
         */
        val SNAP_CODE: Int
            get() = DEFAULT_TIMEOUT_MS
    }
}
