package app.metrix.api

import okhttp3.ResponseBody
import r3.d_2
import result.LocationResult
import retrofit2.Response

object LocationExtractor : d_2<Response<ResponseBody>, LocationResult<String>> {
    override fun apply(t: Response<ResponseBody>): LocationResult<String> {
        // The result wraps null when the response has no location header.
        return LocationResult(t.headers()["location"])
    }
}
