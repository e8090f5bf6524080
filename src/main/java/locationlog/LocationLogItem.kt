package locationlog

/**
 * A recorded location log that can be replayed in navigation: [name] is its file name in the log
 * folder (see helpers.LocationReplayer), [subtitle] how many fixes it holds and when it starts.
 */
data class LocationLogItem(
    val name: String,
    val title: String,
    val subtitle: String?
)
