/*
 * Declares the calls for report panels and reports. Every member except getReportPanels suspends
 * and wraps its answer in Result.
 */
package app.core

import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.navigation.GetLanraToRequestEntity
import ir.obredex.domain.entity.lanrato.LanraToPanelEntity
import ir.obredex.domain.entity.lanrato.LanraToResponse
import ir.obredex.domain.entity.lanrato.NavigationSendReportRequest
import ir.obredex.domain.entity.lanrato.NavigationSendReportResponse

interface LanraToRepository {

    suspend fun fetchReportPanels():  Result<List<LanraToPanelEntity>>

    /**
     * Returns the panel list directly, not wrapped in Result, so a failure cannot arrive as a
     * Result value.
     */
    fun getReportPanels(): List<LanraToPanelEntity>

    suspend fun fetchReport(payload: GetLanraToRequestEntity):  Result<LanraToResponse>

    suspend fun sendReport(request: NavigationSendReportRequest): Result<NavigationSendReportResponse>
}
