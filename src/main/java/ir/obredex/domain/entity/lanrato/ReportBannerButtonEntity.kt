/*
 * A report banner button; mapActionToSource turns its action into a ReportSource.
 */
package ir.obredex.domain.entity.lanrato

data class ReportBannerButtonEntity(
    val text: String,
    val action: String,
    val icon: String,
    val color: String
)
