package ir.obredex.domain.entity.contributions

import androidx.annotation.StringDef

/**
 * What the user just contributed, which picks the follow-up suggestions.
 */
@StringDef("poi_new", "poi_photo", "poi_edit", "poi_review")
@Retention(AnnotationRetention.SOURCE)
annotation class ContributeMoreType
