package helpers

import android.content.Context
import android.location.Location
import android.os.SystemClock
import java.io.File
import mapevents.CameraListener
import simulation.TimedLocationEngine

/**
 * Replays a recorded location log as the navigation screen's location source, at the pace it was
 * recorded. Logs are text files in the app's `location_logs` folder, one fix a line:
 * `time_millis,latitude,longitude[,speed_m_s,bearing,accuracy_m]`; blank lines and lines starting
 * with `#` are skipped.
 */
class LocationReplayer(private val fixes: List<Location>) : TimedLocationEngine(), CameraListener {

    private var index = 0

    override fun nextFix(): Pair<Location, Long?>? {
        if (index >= fixes.size) return null
        val recorded = fixes[index]
        val location = Location(recorded).apply {
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        index++
        // The next fix comes after the same gap as in the recording.
        return location to if (index < fixes.size) (fixes[index].time - recorded.time).coerceAtLeast(0L) else null
    }

    companion object {
        private const val LOG_FOLDER = "location_logs"

        private fun logFolder(context: Context): File = File(context.filesDir, LOG_FOLDER)

        /** The recorded logs, newest first. */
        @JvmStatic
        fun listLocationLogs(context: Context): List<File> =
            logFolder(context).listFiles { file -> file.isFile }?.sortedByDescending { it.lastModified() }
                ?: emptyList()

        /** Reads the log [name] from the log folder; a missing or unreadable line is skipped. */
        @JvmStatic
        fun loadLocationLog(context: Context, name: String): LocationReplayer =
            LocationReplayer(readFixes(File(logFolder(context), name)))

        @JvmStatic
        fun readFixes(file: File): List<Location> {
            if (!file.isFile) return emptyList()
            return file.readLines().mapNotNull { parseFix(it) }
        }

        private fun parseFix(line: String): Location? {
            val text = line.trim()
            if (text.isEmpty() || text.startsWith("#")) return null
            val parts = text.split(',').map { it.trim() }
            if (parts.size < 3) return null
            val time = parts[0].toLongOrNull() ?: return null
            val latitude = parts[1].toDoubleOrNull() ?: return null
            val longitude = parts[2].toDoubleOrNull() ?: return null
            return Location("replay").apply {
                this.time = time
                this.latitude = latitude
                this.longitude = longitude
                parts.getOrNull(3)?.toFloatOrNull()?.let { speed = it }
                parts.getOrNull(4)?.toFloatOrNull()?.let { bearing = it }
                parts.getOrNull(5)?.toFloatOrNull()?.let { accuracy = it }
            }
        }
    }
}
