/*
 * Models a point of interest as read from JSON, in two shapes that share one sealed base: a full
 * Details form and a lighter Preview form. The base class declares each common property as open
 * with a transient backing field, so Gson skips the base fields. Each subclass overrides those
 * properties with its own @SerializedName fields, and that is where parsed values land. Code that
 * holds a PoiEntity reads through the base type, and Kotlin sends each read to the subclass
 * override. Either form can be turned into a routing point, and Preview also has factories that
 * build one from an id and little else.
 */
package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.DynamicQuestionEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.facilities.PoiSummaryFacilitiesEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionAnswerEntity
import ir.obredex.domain.entity.pt.poi.PtPoiInfoEntity

sealed class PoiEntity(
    @Transient open val id: String,
    @Transient open val name: String? = null,
    @Transient open val category: String? = null,
    @Transient open val images: List<ImageEntity>? = null,
    @Transient open val phone: String? = null,
    @Transient open val address: String? = null,
    @Transient open val location: Point? = null,
    @Transient open val reviewCount: Int? = null,
    @Transient open val rateAverage: Float? = null,
    @Transient open val workingHours: WorkingHours? = null,
    @Transient open val topExtraField: PoiFieldEntity? = null,
    @Transient open val middleExtraField: PoiFieldEntity? = null,
    @Transient open val bottomExtraField: PoiFieldEntity? = null,
    @Transient open val poiTraits: List<PoiTraitEntity>? = null,
    @Transient override val poiBadges: List<PoiBadgeEntity>? = null,
    @Transient open val ptInfo: PtPoiInfoEntity? = null,
    @Transient open val commentHint: String? = null,
    @Transient open val hasMoreImages: Boolean? = null,
    @Transient open val hasMenu: Boolean? = null,
    @Transient open val priceRange: PriceRange? = null,
    @Transient open var buttons: List<Button>? = null
) : HasPoiBadgeCollection {
    /**
     * Wraps this entity, whichever subclass it is, as the Poi case of RoutingPointEntity so it can
     * serve as a routing endpoint.
     */
    fun toRoutingPointEntity() = RoutingPointEntity.Poi(this)
    /**
     * Full POI record that adds review, question, chart and facility data to the shared
     * properties. Some of its JSON keys differ from Preview: the rate comes from review_rate and
     * the phone from phone, while location comes from geometry in both. commentHint, hasMenu and
     * buttons are not forwarded to the base constructor, so the base's own fields for them stay
     * null, yet reads still return this class's values through the overrides. Because buttons is a
     * var in the primary constructor, changing it changes equals and hashCode.
     */
    data class Details
        (
        @SerializedName("id")
        override val id: String,
        @SerializedName("name")
        override val name: String? = null,
        @SerializedName("category")
        override val category: String? = null,
        @SerializedName("images")
        override val images: List<ImageEntity>? = null,
        @SerializedName("phone")
        override val phone: String? = null,
        @SerializedName("address")
        override val address: String? = null,
        @SerializedName("geometry")
        override val location: Point? = null,
        @SerializedName("review_cnt")
        override val reviewCount: Int? = null,
        @SerializedName("review_rate")
        override val rateAverage: Float? = null,
        @SerializedName("working_hours")
        override val workingHours: WorkingHours? = null,
        @SerializedName("user_review")
        val userReview: RaldaTia? = null,
        @SerializedName("fields")
        val poiRowEntities: List<PoiFieldEntity>? = null,
        @SerializedName("review_sources")
        val reviewSources: RaldaTiaSources? = null,
        @SerializedName("top_reviews")
        val topReviews: List<RaldaTia>? = null,
        @SerializedName("review_notice")
        val reviewNotice: String? = null,
        @SerializedName("reviews_overview")
        val reviewsOverview: ReviewsOverview? = null,
        @SerializedName("question")
        val dynamicQuestion: DynamicQuestionEntity? = null,
        @SerializedName("top_extra_field")
        override val topExtraField: PoiFieldEntity? = null,
        @SerializedName("middle_extra_field")
        override val middleExtraField: PoiFieldEntity? = null,
        @SerializedName("bottom_extra_field")
        override val bottomExtraField: PoiFieldEntity? = null,
        @SerializedName("traits")
        override val poiTraits: List<PoiTraitEntity>? = null,
        @SerializedName("badges")
        override val poiBadges: List<PoiBadgeEntity>? = null,
        @SerializedName("pt_info")
        override val ptInfo: PtPoiInfoEntity? = null,
        @SerializedName("comment_placeholder")
        override val commentHint: String? = null,
        @SerializedName("main_traits")
        val summaryFacilities: PoiSummaryFacilitiesEntity? = null,
        @SerializedName("question_answer")
        val questionAnswer: PoiQuestionAnswerEntity? = null,
        @SerializedName("chart")
        val chart: PoiChartsWrapperEntity? = null,
        @SerializedName("has_more_images")
        override val hasMoreImages: Boolean? = null,
        @SerializedName("has_menu")
        override val hasMenu: Boolean? = null,
        @SerializedName("price_range")
        override val priceRange: PriceRange? = null,
        @SerializedName("buttons")
        override var buttons: List<Button>? = null,
        @SerializedName("google_poi_info")
        val googleMapRateEntity: PoiRateOnGoogleMapEntity? = null,

        ) : PoiEntity(
        id, name, category, images, phone, address, location, reviewCount, rateAverage,
        workingHours, topExtraField, middleExtraField,
        bottomExtraField, poiTraits, poiBadges, ptInfo, hasMoreImages = hasMoreImages, priceRange = priceRange
    )

    /**
     * Lighter POI record with only the shared properties. Here the rate is read from the key rate
     * and the phone from phone_number. As in Details, commentHint, hasMenu and buttons are left
     * out of the base constructor call, and reads still go to the overrides.
     */
    data class Preview
        (
        @SerializedName("id")
        override val id: String,
        @SerializedName("name")
        override val name: String? = null,
        @SerializedName("category")
        override val category: String? = null,
        @SerializedName("images")
        override val images: List<ImageEntity>? = null,
        @SerializedName("phone_number")
        override val phone: String? = null,
        @SerializedName("address")
        override val address: String? = null,
        @SerializedName("geometry")
        override val location: Point? = null,
        @SerializedName("review_cnt")
        override val reviewCount: Int? = null,
        @SerializedName("rate")
        override val rateAverage: Float? = null,
        @SerializedName("working_hours")
        override val workingHours: WorkingHours? = null,
        @SerializedName("top_extra_field")
        override val topExtraField: PoiFieldEntity? = null,
        @SerializedName("middle_extra_field")
        override val middleExtraField: PoiFieldEntity? = null,
        @SerializedName("bottom_extra_field")
        override val bottomExtraField: PoiFieldEntity? = null,
        @SerializedName("traits")
        override val poiTraits: List<PoiTraitEntity>? = null,
        @SerializedName("badges")
        override val poiBadges: List<PoiBadgeEntity>? = null,
        @SerializedName("pt_info")
        override val ptInfo: PtPoiInfoEntity? = null,
        @SerializedName("comment_placeholder")
        override val commentHint: String? = null,
        @SerializedName("has_more_images")
        override val hasMoreImages: Boolean? = null,
        @SerializedName("has_menu")
        override val hasMenu: Boolean? = null,
        @SerializedName("price_range")
        override val priceRange: PriceRange? = null,
        @SerializedName("buttons")
        override var buttons: List<Button>? = null,

        ) : PoiEntity(
        id, name, category, images, phone, address, location, reviewCount,
        rateAverage, workingHours, topExtraField, middleExtraField,
        bottomExtraField, poiTraits, poiBadges, ptInfo, hasMoreImages = hasMoreImages, priceRange = priceRange
    ) {
        companion object {
            /**
             * Builds a Preview that carries only the id, so every other property takes its null
             * default.
             */
            fun fromId(id: String) = Preview(id = id)
            /**
             * Builds a Preview from an id plus an optional point and name. For example,
             * fromIdPointName("a1", null, "Cafe") gives id a1, name Cafe and a null location, and
             * all other properties stay null.
             */
            fun fromIdPointName(id: String, point: Point?, name: String?) =
                Preview(id = id, name = name, location= point)
        }
    }
}
