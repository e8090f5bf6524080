package network

import android.content.Context
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import app.di2.TlsConfig

object HttpClientFactory {
    /**
     * Builds an [OkHttpClient]. When [TlsConfig.isLegacyAndroid] holds and an SSL context could be
     * created, the client uses that context's socket factory together with the first trust manager,
     * provided it is an [X509TrustManager].
     */
    fun createHttpClient(context: Context): OkHttpClient {
        val builder = OkHttpClient.Builder()
        val tmf: TrustManagerFactory =
                TlsConfig.createTrustManagerFactory(context)
        val managers: Array<TrustManager> = tmf.trustManagers
        val ssl = TlsConfig.createSslContext(tmf, null)
        // On other platform versions the client keeps OkHttp's default TLS setup; the trust
        // manager factory and SSL context built above then have no effect.
        if (TlsConfig.isLegacyAndroid()) {
            ssl?.let {
                // sslSocketFactory needs an X509TrustManager to go with the factory. An empty
                // array or a different first manager leaves the defaults in place.
                if (managers.isNotEmpty() && managers[0] is X509TrustManager) {
                    builder.sslSocketFactory(it.getSocketFactory(), managers[0] as X509TrustManager)
                }
            }
        }
        return builder.build()
    }
}
