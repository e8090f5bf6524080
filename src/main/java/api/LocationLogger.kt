/*
 * Abstracts sending one location log request and returning its response directly.
 */
package api

import app.protocols.geo.LogLocationRequest
import app.protocols.geo.LogLocationResponse

interface LocationLogger {
    fun logLocation(request: LogLocationRequest): LogLocationResponse
}
