package metrix.outbound

import analytics.stamp.InfoStampType
import analytics.stamp.Stamp
import android.content.Context
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.UserConfiguration
import io.reactivex.rxjava3.core.Single

/**
 * Makes the stamps that go with every parcel: the app's identity and the user's attributes, as
 * they are when the parcel is sent.
 */
class StampsProvider(private val context: Context, private val userConfiguration: UserConfiguration) {

    fun createStamps(): Single<List<Stamp>> = Single.fromCallable {
        listOf<Stamp>(
            MapStamp(InfoStampType.APP_INFO_STAMP, appInfo()),
            MapStamp(InfoStampType.USER_GLOBAL_ATTRIBUTES_STAMP, userConfiguration.snapshot())
        )
    }

    private fun appInfo(): Map<String, Any> {
        val packageName = context.packageName
        val versionName = try {
            context.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        return mapOf("packageName" to packageName, "versionName" to (versionName ?: ""))
    }

    /**
     * A stamp whose fields are the entries of one map.
     */
    class MapStamp(private val stampType: InfoStampType, private val values: Map<String, Any?>) : Stamp() {
        override fun toMap(): Map<String, Any> =
            values.filterValues { it != null }.mapValues { it.value!! }

        override fun writeStamp(moshi: Moshi, writer: JsonWriter) {
            val adapter = moshi.adapter(Any::class.java)
            toMap().forEach { (key, value) ->
                writer.name(key)
                adapter.toJson(writer, value)
            }
        }

        override fun getType(): InfoStampType = stampType
    }
}
