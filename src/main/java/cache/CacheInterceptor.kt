/*
 * An OkHttp interceptor that passes each request on to the rest of the chain unchanged and returns
 * the response it gets back.
 */
package cache

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor @JvmOverloads constructor(
    context: Context,
    temp: Any?=null,
    temp1: Any?=null,
    temp2: Any?=null,
    temp3: Any?=null
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request)
    }

}
