package ir.obredex.domain.entity.search

import com.google.gson.annotations.SerializedName

/**
 * A question or answer about a place that matches the search; type tells which.
 */
data class SearchQaEntity(
    @SerializedName("view_type")
    val viewType: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("question_id")
    val questionId: String,
    @SerializedName("question")
    val question: String,
    @SerializedName("answer_id")
    val answerId: String,
    @SerializedName("answer")
    val answer: String,
    @SerializedName("full_text")
    val fullText: String,
    @SerializedName("poi")
    val contributePoiIndo: ContributePoiInfo
) : SearchResultEntity()
