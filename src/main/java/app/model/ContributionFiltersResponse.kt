package app.model

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.contributions.ContributionFilterEntity

/**
 * Gson reads the contribution categories (their slugs select a contributions page) from the JSON
 * key "categories".
 */
data class ContributionFiltersResponse(
    @SerializedName("categories") var categories: List<ContributionFilterEntity>
)
