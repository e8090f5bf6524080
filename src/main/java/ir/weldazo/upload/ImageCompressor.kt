package ir.weldazo.upload

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Shrinks an image before it is uploaded: the longer side to at most maxSize pixels, written as
 * a JPEG of the given quality into the app's cache. An image already small enough is written
 * again at that quality.
 */
class ImageCompressor(private val context: Context) {

    private var maxSize = 1024
    private var quality = 80

    fun setMaxSize(maxSize: Int): ImageCompressor = apply { this.maxSize = maxSize }

    fun setQuality(quality: Int): ImageCompressor = apply { this.quality = quality }

    /**
     * Returns the compressed copy; the source file is left as it is. A file that is no image
     * comes back unchanged.
     */
    fun compress(file: File): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        val longest = maxOf(bounds.outWidth, bounds.outHeight)
        if (longest <= 0) return file

        var sample = 1
        while (longest / (sample * 2) >= maxSize) sample *= 2
        val decoded = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return file
        val scale = minOf(1f, maxSize.toFloat() / maxOf(decoded.width, decoded.height))
        val bitmap = if (scale < 1f) {
            Bitmap.createScaledBitmap(
                decoded,
                (decoded.width * scale).toInt().coerceAtLeast(1),
                (decoded.height * scale).toInt().coerceAtLeast(1),
                true
            )
        } else decoded

        val out = File(context.cacheDir, "compressed_" + file.nameWithoutExtension + ".jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return out
    }
}
