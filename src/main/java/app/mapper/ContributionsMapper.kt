/*
 * Converts a paginated contributions response into its domain entity, rebuilding each item as a
 * comment, POI or non-POI contribution based on its type and whether it has a POI, while keeping
 * the pagination data unchanged.
 */
package app.mapper

import app.model.ContributionsPaginatedResponse
import ir.obredex.domain.entity.contributions.CommentContribution
import ir.obredex.domain.entity.contributions.ContributionsPaginatedEntity
import ir.obredex.domain.entity.contributions.NonPoiContribution
import ir.obredex.domain.entity.contributions.PoiContribution

class ContributionsMapper {

    fun toContributionsPaginatedEntity(contributionsPaginatedResponse: ContributionsPaginatedResponse): ContributionsPaginatedEntity {
        val contributions = contributionsPaginatedResponse.contributions.map {
            when {
                // A poi_review item must carry a userReview, and a null one throws
                // NullPointerException here.
                it.type == "poi_review" -> CommentContribution(it.id, it.title, it.icon, it.status, it.date, it.type, it.description, it.poi, it.userReview!!, it.images, it.viewsText)
                // The poi_photo check comes before the poi test, so a photo item is kept as it is
                // even when it has a POI.
                it.type == "poi_photo" -> it
                it.poi != null -> PoiContribution(it.id, it.title, it.icon, it.status, it.date, it.type, it.description, it.poi!!, it.viewsText)
                else -> NonPoiContribution(it.id, it.title, it.icon, it.status, it.date, it.type, it.description, it.viewsText)
            }
        }

        // Only the list is rebuilt, and paginationData is passed through as received.
        return ContributionsPaginatedEntity(contributionsPaginatedResponse.paginationData, contributions)
    }
}
