/*
 * Persists navigation snapshots in the app cache, one directory per snapshot, named by its date in
 * epoch milliseconds. Each directory holds a JPEG screenshot and a one-line metadata text file.
 * saveSnapshot writes both files, loadAllSnapshots reads back every subdirectory, and
 * deleteSnapshot removes the directory derived from the same date. The metadata format written by
 * saveSnapshot must stay in step with the parsing in readSnapshot.
 */
package app.device

import android.content.Context
import android.graphics.Bitmap
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NewSnapshotEntity
import ir.obredex.domain.entity.SnapshotEntity
import logging.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

class NavigationSnapshotStore(private val context: Context) {
    private fun readSnapshot(snapshotDir: File): SnapshotEntity? {
        val screenshot = File(snapshotDir, "screenshot.jpg")
        val meta = File(snapshotDir, "metadata.txt")
        return try {
            FileInputStream(meta).use {
                // Fields are space-separated: epoch millis, then location, origin and destination,
                // each as "lat,lng".
                val split = String(it.readBytes()).split(' ')
                SnapshotEntity(screenshot, Date(split[0].toLong()), parseLatLng(split[1]),
                        parseLatLng(split[2]), parseLatLng(split[3]))
            }
        } catch (e: Throwable) {
            Logger.e(e)
            null
        }

    }

    private fun parseLatLng(latLng: String): LatLngEntity {
        val split = latLng.split(',')
        return LatLngEntity(split[0].toDouble(), split[1].toDouble())
    }

    fun loadAllSnapshots(): List<SnapshotEntity> {
        // listFiles gives null before the first save creates the directory, and orEmpty turns that
        // into an empty list.
        return File(getSnapshotDirPath()).listFiles().orEmpty().mapNotNull {
            readSnapshot(it)
        }

    }

    fun deleteSnapshot(snapshotEntity: SnapshotEntity) {
        // The path comes from the date alone, so two snapshots with the same millisecond share,
        // and delete, one directory.
        val snapshotDirPath = getSnapshotPath(snapshotEntity.date)
        File(snapshotDirPath).deleteRecursively()
    }

    private fun getSnapshotDirPath(): String = context.cacheDir.toString() + File.separator + "navigation_snapshots"

    private fun formatLatLng(location: LatLngEntity): String {
        return "${location.latitude},${location.longitude}"
    }

    @Throws(IOException::class)
    fun saveSnapshot(snapshot: NewSnapshotEntity): SnapshotEntity {
        val snapshotDirPath = getSnapshotPath(snapshot.date)
        val file = File(snapshotDirPath + File.separator + "screenshot.jpg")
        // Creates the per-date directory; a snapshot with the same date is overwritten.
        file.parentFile.mkdirs()
        FileOutputStream(file).use { snapshot.screenshot.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val metaFile = File(snapshotDirPath + File.separator + "metadata.txt")
        val meta = "${snapshot.date.time} ${formatLatLng(snapshot.location)} ${formatLatLng(snapshot.origin)} ${formatLatLng(snapshot.destination)}"
        FileOutputStream(metaFile).use { it.write(meta.toByteArray()) }
        return SnapshotEntity(file, snapshot.date, snapshot.location, snapshot.origin, snapshot.destination)
    }

    private fun getSnapshotPath(date: Date) = getSnapshotDirPath() + File.separator + "${date.time}"

    companion object
}
