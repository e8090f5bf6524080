/*
 * Lets a caller receive a bitmap once it has been loaded.
 */
package ui.image

import android.graphics.Bitmap

interface BitmapCallback {
    fun onBitmapLoaded(bitmap: Bitmap)
}
