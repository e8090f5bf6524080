package imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream

/**
 * Lets the user pick images from the device's gallery (one or several) or take one with the
 * camera, started from a fragment: with(fragment).multiSelect(true).start(). The fragment hands
 * its activity results to handleActivityResult, which copies the picked images into the app's
 * cache and reports their file paths.
 */
class ImagePicker private constructor(private val fragment: Fragment) {

    private var multiSelect = false
    private var camera = false

    fun multiSelect(enabled: Boolean): ImagePicker = apply { multiSelect = enabled }

    /**
     * Offers the camera beside the gallery.
     */
    fun camera(enabled: Boolean): ImagePicker = apply { camera = enabled }

    fun start() {
        val pick = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiSelect)
        val chooser = Intent.createChooser(pick, null)
        if (camera) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE)))
        }
        fragment.startActivityForResult(chooser, REQUEST_CODE)
    }

    companion object ImageResultHandler {
        const val REQUEST_CODE = 4310

        @JvmStatic
        fun with(fragment: Fragment): ImagePicker = ImagePicker(fragment)

        /**
         * Reports the paths of the picked images when the result is this picker's and the user
         * picked something; [onCancelled] runs when the user backed out. [context] is the receiving
         * fragment's, as the process may have been recreated since the picker started; without
         * one nothing is reported.
         */
        @JvmStatic
        @JvmOverloads
        fun handleActivityResult(
            context: Context?,
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
            onCancelled: (() -> Unit)? = null,
            onPicked: (Array<String>) -> Unit
        ) {
            if (requestCode != REQUEST_CODE) return
            if (resultCode != Activity.RESULT_OK || data == null) {
                onCancelled?.invoke()
                return
            }
            val paths = toPaths(context, data)
            if (paths.isNotEmpty()) onPicked(paths.toTypedArray())
        }

        @JvmStatic
        fun handleResult(context: Context?, requestCode: Int, resultCode: Int, data: Intent?, onPicked: (Array<String>) -> Unit) =
            handleActivityResult(context, requestCode, resultCode, data, null, onPicked)

        private fun toPaths(context: Context?, data: Intent): List<String> {
            if (context == null) return emptyList()
            // A camera shot without an output file comes back as a bitmap.
            val shot = data.extras?.get("data") as? Bitmap
            if (shot != null) return listOf(saveBitmap(context, shot).path)
            val uris = mutableListOf<Uri>()
            data.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris += clip.getItemAt(i).uri }
            if (uris.isEmpty()) data.data?.let { uris += it }
            return uris.mapNotNull { copyToCache(context, it)?.path }
        }

        private fun copyToCache(context: Context, uri: Uri): File? {
            if (uri.scheme == "file") return uri.path?.let { File(it) }
            val input = context.contentResolver.openInputStream(uri) ?: return null
            val file = File.createTempFile("picked", ".jpg", context.cacheDir)
            input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
            return file
        }

        private fun saveBitmap(context: Context, bitmap: Bitmap): File {
            val file = File.createTempFile("camera", ".jpg", context.cacheDir)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            return file
        }
    }
}
