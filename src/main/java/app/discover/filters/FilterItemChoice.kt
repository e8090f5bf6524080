/*
 * Holds one selectable filter option; selected is a var so adapters can flip it in place.
 */
package app.discover.filters

data class FilterItemChoice(
    val id: String,
    val title: String,
    var selected: Boolean,
    val icon: String?
)
