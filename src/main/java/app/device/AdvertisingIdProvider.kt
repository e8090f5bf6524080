/*
 * Wraps the Play services advertising-id lookup in an RxJava Single that succeeds with a non-blank
 * id and fails in every other case, including when the lookup throws.
 */
package app.device

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single

class AdvertisingIdProvider(private val appContext: Context) {

    fun getAdId(): Single<String> {
        return Single.create<String> { emitter ->
            try {
                // This lookup blocks and throws if called on the main thread; the catch turns that
                // into onError.
                val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(appContext)
                if (idInfo.id.isNullOrBlank()) {
                    emitter.onError(UnsupportedOperationException("adId is null or blank"))
                } else
                    emitter.onSuccess(idInfo.id!!)
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onError(e)
            }
        }
    }
}
