/*
 * Serves traffic-report data to the domain layer. getReportPanels builds a fixed panel list
 * locally, while the other three methods forward requests to ReportService inside safeApiCall from
 * BaseRepository. Those methods convert domain requests to proto requests and map the replies back
 * with extension functions. Panel labels come from LocalizedText, and icon URLs append a path
 * directly to reportageUrl, so that base URL must already end with a separator.
 */
package app.data.repository

import api.ReportService
import app.core.LanraToRepository
import app.dispatch.DispatcherProvider
import app.mapper.DataErrorMapper
import app.mapper2.toLanraToResponse
import app.mapper2.toProtoRequest
import app.mapper2.toProtoSendRequest
import app.mapper2.toReportPanelItems
import app.mapper2.toSendReportResponse
import app.maps.ServiceUrls
import app.mapui.LocalizedText
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.navigation.GetLanraToRequestEntity
import ir.obredex.domain.entity.lanrato.LanraToPanelEntity
import ir.obredex.domain.entity.lanrato.LanraToResponse
import ir.obredex.domain.entity.lanrato.NavigationSendReportRequest
import ir.obredex.domain.entity.lanrato.NavigationSendReportResponse

class LanraToRepositoryImpl(
    private val lanraToDataSource: ReportService,
    dispatcherProvider: DispatcherProvider,
    dataErrorMapper: DataErrorMapper,
    private val servicesConfig: ServiceUrls,
    private val stringMapper: LocalizedText,
) : BaseRepository(dataErrorMapper,
    dispatcherProvider),
    LanraToRepository {
    /**
     * Makes no service call, so it cannot fail and builds a new list on every call. The six panels
     * keep this order, and each pairs a localized label, an icon URL such as reportageUrl followed
     * by icon/police.png, a key string and a number.
     */
    override fun getReportPanels(): List<LanraToPanelEntity> {
        return listOf(LanraToPanelEntity(stringMapper.getString(
                ReportLabels.POLICE),
            "${servicesConfig.reportageUrl}icon/police.png",
            "police",
            3),
            LanraToPanelEntity(stringMapper.getString(ReportLabels.SPEED_CAMERA),
                "${servicesConfig.reportageUrl}icon/camera.png",
                "speed_camera",
                2),
            LanraToPanelEntity(stringMapper.getString(ReportLabels.HEAVY_TRAFFIC),
                "${servicesConfig.reportageUrl}icon/heavy_traffic.png",
                "heavy_traffic",
                1),
            LanraToPanelEntity(stringMapper.getString(ReportLabels.SPEED_TRAP),
                "${servicesConfig.reportageUrl}icon/trap.png",
                "speed_trap",
                7),
            LanraToPanelEntity(stringMapper.getString(ReportLabels.ACCIDENT),
                "${servicesConfig.reportageUrl}icon/accident.png",
                "accident",
                6),
            LanraToPanelEntity(stringMapper.getString(ReportLabels.ROAD_CLOSURE),
                "${servicesConfig.reportageUrl}icon/road_closure.png",
                "road_closure",
                8))
    }

    /**
     * The service call and both conversions run inside safeApiCall, and its Result is returned
     * unchanged, so a mapping error is handled the same way as a call error.
     */
    override suspend fun fetchReport(request: GetLanraToRequestEntity): Result<LanraToResponse> =
        safeApiCall {
            lanraToDataSource.getNavigationReports(request.toProtoRequest()).toLanraToResponse()
        }

    /**
     * The domain request is converted with toProtoSendRequest, and the reply is mapped back with
     * toSendReportResponse inside the same safeApiCall.
     */
    override suspend fun sendReport(request: NavigationSendReportRequest): Result<NavigationSendReportResponse> =
        safeApiCall {
            lanraToDataSource.sendReport(request.toProtoSendRequest()).toSendReportResponse()
        }

    /**
     * Unlike getReportPanels, this gets the panel list from the service, so callers can choose
     * between the fixed local list and the remote one.
     */
    override suspend fun fetchReportPanels(): Result<List<LanraToPanelEntity>> =
        safeApiCall {
            lanraToDataSource.getReportPanel().toReportPanelItems()
        }
}
