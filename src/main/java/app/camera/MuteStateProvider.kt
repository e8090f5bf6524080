package app.camera

/**
 * Tells the navigation view whether voice guidance is muted and how loud it plays.
 */
interface MuteStateProvider {
    fun isMuted(): Boolean

    fun getVoiceVolume(): Int
}
