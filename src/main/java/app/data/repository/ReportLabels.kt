package app.data.repository

import app.maps.ServiceUrls
import ir.obredex.R

/**
 * The string resources that name the six fixed report panels.
 */
object ReportLabels {
    val POLICE = R.string.report_police
    val SPEED_CAMERA = R.string.report_speed_camera
    val HEAVY_TRAFFIC = R.string.report_heavy_traffic
    val SPEED_TRAP = R.string.report_speed_trap
    val ACCIDENT = R.string.report_accident
    val ROAD_CLOSURE = R.string.report_road_closure
}

/** The report host under the property name that the panel builder reads. */
internal val ServiceUrls.reportageUrl: String
    get() = getReportageUrl()
