package voice

import android.content.Context
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * The HTTP client that voice instructions are fetched with: the app's client with its own
 * response cache.
 */
class InstructionHttpClient(
    context: Context,
    val apiKey: String?,
    cache: Cache,
    okHttpClient: OkHttpClient
) {
    val client: OkHttpClient = okHttpClient.newBuilder().cache(cache).build()
}
