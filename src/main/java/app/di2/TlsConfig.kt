/*
 * Prepares TLS settings for gRPC on older Android devices. It builds a trust manager factory that
 * accepts both the system's trusted issuers and a bundled root certificate, then an SSLContext on
 * top of it. If the context cannot be created, the failure is logged and null is returned, and
 * NetworkModule then uses its default transport.
 */
package app.di2

import android.content.Context
import android.os.Build
import app.util.ErrorLogger
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object TlsConfig {
    // Trusts the bundled ISRG Root X1 certificate in addition to the system's accepted issuers
    @JvmStatic
    fun createTrustManagerFactory(context: Context): TrustManagerFactory {
        val cf = CertificateFactory.getInstance("X.509")
        val ISRG_ROOT_X1 = context.getResources()
            .openRawResource(R.raw.isrg_root_x1).use {
                cf.generateCertificate(it)
            }
        val keystore = KeyStore.getInstance(KeyStore.getDefaultType())
        // Loading with null creates an empty keystore; without this step the setCertificateEntry
        // calls would throw KeyStoreException.
        keystore.load(null, null)

        keystore.setCertificateEntry("isrg_root_x1", ISRG_ROOT_X1)
        var trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore gives the platform's default trust manager, whose accepted issuers are
        // copied below.
        trustManagerFactory.init(null as KeyStore?)
        val trustManager = trustManagerFactory.getTrustManagers()[0] as X509TrustManager

        // System anchors get the aliases "0", "1" and so on, which cannot clash with the
        // "isrg_root_x1" alias.
        var i = 0
        for (anchor in trustManager.acceptedIssuers)
        {
            keystore.setCertificateEntry(Integer.toString(i++), anchor)
        }
        // A fresh factory is needed because the first one was initialized without the merged
        // keystore.
        trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(keystore)
        return trustManagerFactory
    }

    @JvmStatic
    fun createSslContext(trustManagerFactory: TrustManagerFactory, logger: ErrorLogger?): SSLContext? {
        return try {
            val sslContext = SSLContext.getInstance("TLS")
            // Null key managers mean no client certificate is sent, and a null SecureRandom uses
            // the default source.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null)
            sslContext
        } catch (exception: NoSuchAlgorithmException) {
            logger?.logError(Throwable("Failed to prepare secure communication environment."))
            null
        } catch (exception: KeyManagementException) {
            logger?.logError(Throwable("Failed to prepare secure communication environment."))
            null
        }
    }

    @JvmStatic
    fun isLegacyAndroid(): Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.N
}
