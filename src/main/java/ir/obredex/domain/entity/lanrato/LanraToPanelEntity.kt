package ir.obredex.domain.entity.lanrato

/**
 * One report type the user can send from the panel; slug is the type sent.
 */
data class LanraToPanelEntity(
    val title: String,
    val icon: String,
    val slug: String,
    val position: Int
) {
    val type: String
        get() = slug
}
