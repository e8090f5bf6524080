package app.blurhash

import android.graphics.Bitmap
import android.util.LruCache
import io.reactivex.Single

/**
 * BlurHashBitmapCache is a utility class for converting BlurHash strings to Bitmaps
 * and caching the results.
 */
class BlurHashBitmapCache(size: Int = 10) {
    /**
     * sizeOf is not overridden, so the size counts entries: at most 10 bitmaps by default.
     */
    private val cache = LruCache<String, Bitmap>(size)

    /**
     * Converts a BlurHash string to a Bitmap and caches the result.
     *
     * @param blurHash The BlurHash string to convert.
     * @param width The desired width of the Bitmap.
     * @param height The desired height of the Bitmap.
     * @return A Single that emits a Bitmap or an error if decoding fails.
     */
    fun hashToBitmap(blurHash: String, width: Int, height: Int): Single<Bitmap> {
        return Single.just(blurHash)
            .map {
                // Lookup and decode run inside map. A null decode result throws at !! and reaches
                // subscribers as the Single's error.
                getCachedBitmap(blurHash) ?: run {
                    val bitmap = BlurHashDecoder.decode(blurHash, width, height)!!
                    cache.put(it, bitmap)
                    bitmap
                }
            }
    }

    fun getCachedBitmap(blurHash: String): Bitmap? {
        return cache.get(blurHash)
    }
}
