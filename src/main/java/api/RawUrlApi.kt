package api

import O2.b_2
import retrofit2.http.GET
import retrofit2.http.Url

interface RawUrlApi {
    @GET
    fun fetchRawUrl(@Url url: String): b_2
}
