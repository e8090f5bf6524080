package settings.item

/**
 * A slider from [min] to [max]; [callback] gets the chosen value when a drag ends.
 */
data class SeekBarItem(
    val title: String,
    val min: Int,
    val max: Int,
    val progress: Int,
    val callback: CallbackHolder<Int>,
) : BaseItem {
    override val id = title
}
