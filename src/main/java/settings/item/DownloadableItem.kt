package settings.item

/**
 * A downloadable file (an offline area) with its size in megabytes and the two actions that its
 * row runs, depending on [state].
 */
data class DownloadableItem(
    override val id: Int,
    val title: String,
    val size: Long,
    val primaryAction: CallbackHolder<Unit>,
    val secondaryAction: CallbackHolder<Unit>,
    val state: State,
) : BaseItem {

    sealed class State {
        /** Not downloaded yet. */
        object Idle : State()

        /** Waiting in the queue: nothing to do on the row. */
        object Unavailable : State()

        /** [progress] percent of the phase that [fileName] names. */
        data class Downloading(val progress: Int, val fileName: String) : State()

        /** On the device; [canOpen] when a newer version can be had. */
        data class Downloaded(val canOpen: Boolean) : State()

        data class Failed(val canRetry: Boolean) : State()
    }
}
