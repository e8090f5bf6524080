package filter

/**
 * One choice of a filter as a choice group shows it: checked or not, with an optional icon URL.
 */
data class FilterChoiceInfo(
    val id: String,
    val title: String,
    val isChecked: Boolean,
    val iconUrl: String? = null,
)
