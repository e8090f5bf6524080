package poi.requests

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.poi.ReportReasonEntity

/**
 * The report reasons that the server offers for a review or an image, under the JSON key "reasons".
 */
data class ReportReasonsResponse(@SerializedName("reasons") val reasons: List<ReportReasonEntity>)
