/*
 * Turns a tracker response into a LocationResult holding its Location header value, which is null
 * when the response has no such header.
 */
package app.metrix.api

import okhttp3.ResponseBody
import io.reactivex.rxjava3.functions.Function
import result.LocationResult
import retrofit2.Response

object LocationExtractor : Function<Response<ResponseBody>, LocationResult<String>> {
    override fun apply(t: Response<ResponseBody>): LocationResult<String> {
        return LocationResult(t.headers()["location"])
    }
}
