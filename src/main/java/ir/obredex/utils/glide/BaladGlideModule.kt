/*
 * Glide module that builds an OkHttp client from HttpClientFactory each time components are
 * registered. On legacy Android, as TlsConfig reports it, the module replaces Glide's
 * URL-to-stream loader with one backed by that client. On other versions it defers to the base
 * registration.
 */
package ir.obredex.utils.glide

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import app.di2.TlsConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import network.HttpClientFactory
import okhttp3.OkHttpClient
import android.content.Context
import java.io.InputStream

class BaladGlideModule : AppGlideModule() {

    /**
     * Public lateinit that is assigned at the start of registerComponents, before the check that
     * reads it.
     */
    lateinit var okHttpClient: OkHttpClient

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        okHttpClient = HttpClientFactory.createHttpClient(context)

        if (TlsConfig.isLegacyAndroid() && this::okHttpClient.isInitialized) {
            // On legacy Android, GlideUrl to InputStream is registered with an OkHttpUrlLoader
            // factory built on this client.
            registry.replace(
                GlideUrl::class.java, InputStream::class.java,
                OkHttpUrlLoader.Factory(okHttpClient)
            )
        } else {
            super.registerComponents(context, glide, registry)
        }
    }
}
