/*
 * Wraps MetrixApi and adds the app id, token and fixed headers that each endpoint needs, so
 * callers pass only their payload. The Retrofit client is built on the first use of any method. It
 * reads the Moshi instance from Globals.metrixComponent and the IO scheduler from Schedulers, so
 * both must be set up before then. Building it also stores the Retrofit instance, its builder and
 * the OkHttp builder on MetrixRetrofitHolder.
 */
package app.metrix.api

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import core.Globals
import core.Schedulers
import core.TimeProvider
import ir.dorravo.Authentication
import ir.dorravo.UserInfoHolder
import ir.dorravo.sentry.model.SentryCrashModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ir.dorravo.AttributionData
import ir.dorravo.network.ResponseModel
import ir.dorravo.network.SDKConfigResponseModel
import metrix.outbound.StampedParcel
import retrofit2.Retrofit

/**
 * Lazy initializes access to network APIs
 */
class MetrixNetworkManager(val timeProvider: TimeProvider,
                           val userInfoHolder: UserInfoHolder,
                           val authentication: Authentication) {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build only one
     * client.
     */
    private val apiLazy: Lazy<MetrixApi> = lazy {
        val applicationInfo = Globals.metrixComponent
        val moshi = applicationInfo.moshiProvider.get()
        // createWithScheduler makes every call subscribe on the IO scheduler. If that scheduler is
        // null, the first API use fails with NullPointerException.
        Retrofit.Builder()
                .baseUrl("https://analytics.dorravo.ir/")
                .addConverterFactory(MoshiConverterFactory.create(moshi.moshi))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.ioScheduler ?: throw NullPointerException("scheduler == null")))
                .also { MetrixRetrofitHolder.builder = it }
                .client(MetrixRetrofitHolder.okHttpBuilder.apply {
                    // The interceptor is added to the shared builder in MetrixRetrofitHolder, so
                    // any client later built from that builder gets it as well.
                    addInterceptor(UserAgentInterceptor)
                }.build())
                .build()
                .also { MetrixRetrofitHolder.retrofit = it }
                .create(MetrixApi::class.java)
    }

    private val api: MetrixApi
        get() {
            return apiLazy.value
        }

    /**
     * The DSN string goes into the sentry_key field of the auth header exactly as given.
     */
    fun sendSentryCrash(sentryDSN: String, crash: SentryCrashModel): Completable {
        return api.sendCrash(mapOf(
                "X-Sentry-Auth" to "Sentry sentry_version=6,sentry_client=sentry-java/1.7.5,sentry_key=$sentryDSN",
                "Content-Type" to "application/json"), crash)
    }

    /**
     * Posts one parcel of events for this app, in the name of its app token.
     */
    fun postParcel(parcel: StampedParcel): Single<ResponseModel> =
        api.postEvent(authentication.appId, authentication.appToken, "android", SDK_VERSION, parcel)

    fun fetchSdkConfig(): Single<SDKConfigResponseModel> = api.fetchSdkConfig(authentication.appId)

    fun fetchAttribution(userId: String): Single<AttributionData> =
        api.fetchAttribution(authentication.appId, userId)

    companion object {
        const val SDK_VERSION = "1.1.3"
    }
}
