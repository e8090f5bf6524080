/*
 * Decodes a BlurHash into an Android bitmap: decode checks the header, turns each base 83 field
 * into a linear RGB component through decode83, decodeDc and decodeAc, then sums cosine-weighted
 * components for every pixel and converts the result back to sRGB.
 */
package app.blurhash

import android.graphics.Bitmap
import android.graphics.Color
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.withSign

/**
 * Turns a BlurHash string into a small blurred placeholder bitmap. The hash holds, in base 83,
 * the number of colour components, their maximum value, the average colour and the remaining
 * cosine components; each pixel is the sum of those components.
 */
object BlurHashDecoder {

    private const val CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#\$%*+,-.:;=?@[]^_{|}~"

    /**
     * Null when the hash is too short, its length does not match its component count, or it holds
     * a character outside the base 83 alphabet.
     */
    @JvmStatic
    @JvmOverloads
    fun decode(blurHash: String?, width: Int, height: Int, punch: Float = 1f): Bitmap? {
        if (blurHash == null || blurHash.length < 6 || width <= 0 || height <= 0) return null
        val sizeFlag = decode83(blurHash, 0, 1) ?: return null
        // Both counts run from 1 to 9; a flag of 21 gives numY 3 and numX 4, so the length check
        // below requires 4 + 2*12 = 28 characters.
        val numY = sizeFlag / 9 + 1
        val numX = sizeFlag % 9 + 1
        if (blurHash.length != 4 + 2 * numX * numY) return null
        val quantisedMax = decode83(blurHash, 1, 2) ?: return null
        // A quantised value of 82 with punch 1 gives 83/166 = 0.5; punch scales every AC
        // component.
        val maxValue = (quantisedMax + 1) / 166f * punch
        // Array's lambda is inline, so each return null exits decode itself; index 0 reads the
        // four-character average and index i reads two characters starting at 4+2i.
        val colors = Array(numX * numY) { i ->
            if (i == 0) {
                decodeDc(decode83(blurHash, 2, 6) ?: return null)
            } else {
                decodeAc(decode83(blurHash, 4 + i * 2, 6 + i * 2) ?: return null, maxValue)
            }
        }
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                var r = 0f
                var g = 0f
                var b = 0f
                for (j in 0 until numY) {
                    for (i in 0 until numX) {
                        // Work per bitmap grows as width*height*numX*numY cosine products.
                        val basis = (cos(Math.PI * x * i / width) * cos(Math.PI * y * j / height)).toFloat()
                        val color = colors[i + j * numX]
                        r += color[0] * basis
                        g += color[1] * basis
                        b += color[2] * basis
                    }
                }
                pixels[x + width * y] = Color.rgb(linearToSrgb(r), linearToSrgb(g), linearToSrgb(b))
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    /**
     * Reads the characters in [from, to) as base 83 digits, most significant first, returning null
     * at the first one missing from CHARS.
     */
    private fun decode83(text: String, from: Int, to: Int): Int? {
        var value = 0
        for (index in from until to) {
            val digit = CHARS.indexOf(text[index])
            if (digit < 0) return null
            value = value * 83 + digit
        }
        return value
    }

    private fun decodeDc(value: Int): FloatArray = floatArrayOf(
        srgbToLinear(value shr 16),
        srgbToLinear((value shr 8) and 255),
        srgbToLinear(value and 255)
    )

    /**
     * Splits value into three base 19 digits, each mapped by (d - 9)/9 to -1..1, so digit 0 yields
     * -maxValue and 9 yields 0.
     */
    private fun decodeAc(value: Int, maxValue: Float): FloatArray = floatArrayOf(
        signedSquare((value / (19 * 19) - 9) / 9f) * maxValue,
        signedSquare((value / 19 % 19 - 9) / 9f) * maxValue,
        signedSquare((value % 19 - 9) / 9f) * maxValue
    )

    private fun signedSquare(value: Float): Float = (value * value).withSign(value)

    private fun srgbToLinear(channel: Int): Float {
        val v = channel / 255f
        return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
    }

    private fun linearToSrgb(value: Float): Int {
        // Summed components can fall outside 0..1, hence the clamp; adding 0.5 below rounds to
        // nearest.
        val v = value.coerceIn(0f, 1f)
        val srgb = if (v <= 0.0031308f) v * 12.92f else 1.055f * v.pow(1 / 2.4f) - 0.055f
        return (srgb * 255 + 0.5f).toInt().coerceIn(0, 255)
    }
}
