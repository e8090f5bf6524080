/*
 * Implements ReportService on the gRPC stub, passing each request through and returning the stub's
 * response unchanged.
 */
package api

import app.protocols.geo.BaladServiceGrpc
import app.protocols.geo.GetNavigationReportsRequest
import app.protocols.geo.GetNavigationReportsResponse
import app.protocols.geo.GetReportPanelRequest
import app.protocols.geo.GetReportPanelResponse
import app.protocols.geo.ReportRequest
import app.protocols.geo.ReportResponse

class ReportServiceGrpc(private val grpc: BaladServiceGrpc.BaladServiceStub) : ReportService {

    override suspend fun getReportPanel(): GetReportPanelResponse {
        // The panel call takes no input from the caller, so a new empty GetReportPanelRequest is
        // built for each call.
        return grpc.getReportPanel(GetReportPanelRequest.newBuilder().build())
    }

    override suspend fun sendReport(request: ReportRequest): ReportResponse = grpc.report(request)

    override suspend fun getNavigationReports(request: GetNavigationReportsRequest): GetNavigationReportsResponse {
        return grpc.getNavigationReports(request)
    }
}
