/*
 * Wires up the networking layer: a Retrofit-backed app info repository, gRPC channels with a chain
 * of client interceptors, and stubs bound to a given channel. The two public channel factories
 * differ only in the header interceptor they hand to the shared builder. That builder picks an
 * OkHttp transport with a custom SSLContext on older Android versions, and otherwise uses the
 * default Android builder. Stubs are created on whichever channel the caller passes, so every call
 * through them goes through that channel's interceptors.
 */
package app.di2

import android.content.Context
import android.net.Uri
import android.os.Build
import api.AppInfoApi
import api.AppInfoRepositoryImpl
import api.RouteFeedbackApi
import app.di.core.AppClientInterceptor
import app.di.core.AuthHeaderInterceptor
import app.di.core.DeadlineInterceptor
import app.di.core.HeadersInterceptor
import app.di.core.LoggingInterceptor
import app.di.core.RefreshTokenInterceptor
import app.di.core.SentryInterceptor
import app.main.AppUtils
import app.maps.ServiceUrls
import app.protocols.geo.GeoServiceCoroutineStub
import app.protocols.geo.BaladServiceGrpc
import appmeta.AppMetaGrpc
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import io.grpc.android.AndroidChannelBuilder
import io.grpc.okhttp.OkHttpChannelBuilder
import io.grpc.CallOptions
import io.grpc.ClientInterceptor
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import retrofit2.Retrofit
import logs.LogServiceGrpc
import java.util.ArrayList
import javax.net.ssl.SSLContext

// Provides the gRPC channels, stubs and API services of the networking layer
open class NetworkModule
{
    // Builds Retrofit against the API URL and throws NullPointerException if getApiUrl returns
    // null. It then pairs the resulting RouteFeedbackApi with the given AppMeta stub in one
    // repository.
    open fun provideAppInfoApi(servicesConfig: ServiceUrls, builder: Retrofit.Builder, blockingStub: AppMetaGrpc.AppMetaStub): AppInfoApi
    {
        val retrofit = builder
            .baseUrl(servicesConfig.getApiUrl()!!)
            .build()

        val routeFeedbackApi = retrofit.create(RouteFeedbackApi::class.java)
        return AppInfoRepositoryImpl(routeFeedbackApi, blockingStub)
    }

    fun provideSentryInterceptor(): SentryInterceptor
    {
        return SentryInterceptor()
    }

    fun createChannelWithHeaders(context: Context, grpcHeadersInterceptorImpl: HeadersInterceptor, grpcHeaderAuthTokenInterceptor: RefreshTokenInterceptor, grpcSentryPerformanceInterceptor: SentryInterceptor, sslContext: SSLContext?, serviceUrls: ServiceUrls): ManagedChannel
    {
        var channel = createChannelBuilder(context, grpcHeadersInterceptorImpl, grpcHeaderAuthTokenInterceptor, grpcSentryPerformanceInterceptor, sslContext, serviceUrls).build()
        return channel
    }

    fun createChannelWithAccountHeaders(context: Context, grpcHeaderAccountHeadersImpl: AuthHeaderInterceptor, grpcHeaderAuthTokenInterceptor: RefreshTokenInterceptor, grpcSentryPerformanceInterceptor: SentryInterceptor, sslContext: SSLContext?, serviceUrls: ServiceUrls): ManagedChannel
    {
        var channel = createChannelBuilder(context, grpcHeaderAccountHeadersImpl, grpcHeaderAuthTokenInterceptor, grpcSentryPerformanceInterceptor, sslContext, serviceUrls).build()
        return channel
    }

    private fun createChannelBuilder(context: Context, grpcHeadersInterceptor: AppClientInterceptor, grpcHeaderAuthTokenInterceptor: RefreshTokenInterceptor, grpcSentryPerformanceInterceptor: SentryInterceptor, sslContext: SSLContext?, serviceUrls: ServiceUrls): ManagedChannelBuilder<AndroidChannelBuilder>
    {
        // On KitKat and below, asks Google Play services to install an updated security provider;
        // if that fails, the error is only printed and the channel is still built.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
        {
            try
            {
                ProviderInstaller.installIfNeeded(context)
            }
            catch (e: GooglePlayServicesRepairableException)
            {
                e.printStackTrace()
            }
            catch (e: GooglePlayServicesNotAvailableException)
            {
                e.printStackTrace()
            }
        }
        // Host and port come from the gRPC URL, and its scheme only decides between plaintext and
        // TLS below.
        val address = Uri.parse(serviceUrls.getGrpcUrl())
        // The OkHttp path is taken only on Android N or earlier with a non-null SSLContext. A null
        // context falls back to the default builder on any version.
        val channel = if (TlsConfig.isLegacyAndroid() && sslContext != null)
        {
            // Older Android versions: build on OkHttp with the supplied SSLContext
            AndroidChannelBuilder.usingBuilder(OkHttpChannelBuilder.forAddress(address.host, address.port).sslSocketFactory(sslContext.socketFactory)).context(context.getApplicationContext())
        }
        else
        {
            // Passing the application context lets AndroidChannelBuilder follow network changes
            // without keeping an activity alive.
            AndroidChannelBuilder.forAddress(address.host, address.port).context(context.getApplicationContext())
        }
        // Only an "http" scheme turns TLS off; any other scheme, such as "https", keeps the secure
        // transport.
        if (address.scheme == "http")
        {
            channel.usePlaintext()
        }
        // gRPC wraps the channel so that the last interceptor in this list sees each call first.
        // Here that is the token interceptor, and DeadlineInterceptor sees the call last.
        val interceptors = ArrayList<ClientInterceptor>()
        interceptors.add(DeadlineInterceptor())
        if (AppUtils.isLegacyTablet())
        {
            interceptors.add(LoggingInterceptor())
        }
        interceptors.add(grpcSentryPerformanceInterceptor)
        interceptors.add(grpcHeadersInterceptor)
        interceptors.add(grpcHeaderAuthTokenInterceptor)
        channel.intercept(interceptors)
        return channel
    }

    open fun provideAppMetaStub(channel: ManagedChannel): AppMetaGrpc.AppMetaStub
    {
        var stub = AppMetaGrpc.newStub(channel)
        return stub
    }

    open fun provideLogServiceBlockingStub(channel: ManagedChannel): LogServiceGrpc.LogServiceBlockingStub
    {
        var stub = LogServiceGrpc.newBlockingStub(channel)
        return stub
    }

    fun provideGeoServiceCoroutineStub(channel: ManagedChannel): GeoServiceCoroutineStub
    {
        // Uses default call options, so nothing is attached here beyond what the channel's
        // interceptors add.
        var stub = GeoServiceCoroutineStub(channel, CallOptions.DEFAULT)
        return stub
    }

    fun provideLegacyBlockingStub(channel: ManagedChannel): BaladServiceGrpc.BaladServiceStub
    {
        var stub = BaladServiceGrpc.newStub(channel)
        return stub
    }

    companion object
}
