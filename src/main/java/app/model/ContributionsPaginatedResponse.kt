/*
 * A Gson-mapped page of contributions, where the "pagination" key fills the inherited pagination
 * data and the "contributes" key fills the list.
 */
package app.model

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.PaginatedEntity
import ir.obredex.domain.entity.PaginationData
import ir.obredex.domain.entity.contributions.Contribution

data class ContributionsPaginatedResponse(
    @SerializedName("pagination") override var paginationData: PaginationData,
    @SerializedName("contributes") var contributions: List<Contribution>
) : PaginatedEntity()
