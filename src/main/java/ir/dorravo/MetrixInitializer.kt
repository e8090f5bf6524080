package ir.dorravo

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri

/**
 * Starts the SDK with the app, before the Application's onCreate, from the manifest's meta-data
 * "metrix_appId" and "metrix_appToken". Without an app id the SDK tracks and stores, and sends
 * nothing. It serves no data.
 */
class MetrixInitializer : ContentProvider() {

    override fun onCreate(): Boolean {
        val context = context ?: return false
        val metaData = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        Metrix.initialize(
            context.applicationContext as Application,
            Authentication(metaData?.getString("metrix_appId") ?: "", metaData?.getString("metrix_appToken") ?: "")
        )
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
}
