package voice

import android.media.MediaPlayer
import app.util.AppLogger
import files.ExportTarget
import files.FileProcessor
import java.io.File

/**
 * Plays announcements from their recorded clips: the clip source joins them into one file, which
 * is then played at the set volume. Online speech (ssml) has no voice service here and is not
 * played.
 */
class InstructionController(private val setup: InstructionSetup) : FileProcessor.Callback {
    var isMuted: Boolean = setup.muted
    var isAudioEnabled: Boolean = true
    var volume: Float = 1f
    private var player: MediaPlayer? = null

    private val clipSource: FileProcessor?
        get() = setup.routeEngine as? FileProcessor

    fun play(announcement: VoiceAnnouncement) {
        if (isMuted || !isAudioEnabled || announcement.offline.isEmpty()) return
        clipSource?.process(announcement, announcement.offline, announcement.id ?: announcement.type ?: "", this)
    }

    override fun onFileReady(target: ExportTarget, file: File) {
        if (isMuted || !isAudioEnabled) return
        stopPlayer()
        val mp = MediaPlayer()
        try {
            player = mp.apply {
                setDataSource(file.absolutePath)
                setVolume(volume, volume)
                setOnCompletionListener { it.release(); if (player === it) player = null }
                prepare()
                start()
            }
        } catch (e: Exception) {
            mp.release()
            onFailure(e)
        }
    }

    override fun onFailure(e: Exception) {
        AppLogger.getInstance().logError(e)
    }

    /** Drops a clip being prepared and stops the one playing. */
    fun stop() {
        clipSource?.cancel()
        stopPlayer()
    }

    private fun stopPlayer() {
        player?.release()
        player = null
    }
}
