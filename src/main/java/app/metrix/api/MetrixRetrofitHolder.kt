/*
 * Process-wide holder for the Retrofit pieces; the lateinit fields throw until
 * MetrixNetworkManager first builds its API.
 */
package app.metrix.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit

object MetrixRetrofitHolder {
    lateinit var retrofit : Retrofit
    val okHttpBuilder = OkHttpClient.Builder()
    lateinit var builder : Retrofit.Builder
}
