/*
 * Abstracts three report calls as suspend functions: fetching the report panel, sending a report,
 * and fetching navigation reports, each with its own request and response types.
 */
package api

import app.protocols.geo.GetNavigationReportsRequest
import app.protocols.geo.GetNavigationReportsResponse
import app.protocols.geo.GetReportPanelResponse
import app.protocols.geo.ReportRequest
import app.protocols.geo.ReportResponse

interface ReportService {

    suspend fun getReportPanel(): GetReportPanelResponse

    suspend fun sendReport(request: ReportRequest): ReportResponse

    suspend fun getNavigationReports(request: GetNavigationReportsRequest): GetNavigationReportsResponse

}
