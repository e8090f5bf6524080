package app.model

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity

/**
 * Gson reads the recommended places from the JSON key "recommends".
 */
data class ContributeRecommendsResponse(
    @SerializedName("recommends") var recommends: List<ContributeRecommendEntity>
)
