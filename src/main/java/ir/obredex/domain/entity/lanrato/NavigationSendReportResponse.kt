/*
 * The server's answer to a sent road report: whether it succeeded.
 */
package ir.obredex.domain.entity.lanrato

data class NavigationSendReportResponse(val success: Boolean)
