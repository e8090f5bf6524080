package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

/**
 * One cell of the profile grid; size is the number of the grid's two columns it spans. The JSON
 * "type" picks the subclass ("stat" or "info").
 */
sealed class GeneralProfileItemEntity {
    abstract val title: String?
    abstract val size: Int

    data class StatItemEntity(
        @SerializedName("title")
        override val title: String?,
        @SerializedName("desc")
        val desc: String?,
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("size")
        override val size: Int
    ) : GeneralProfileItemEntity()

    data class InfoItemEntity(
        @SerializedName("title")
        override val title: String?,
        @SerializedName("hint")
        val hint: HintEntity?,
        @SerializedName("action")
        val action: ProfileActionItem?,
        @SerializedName("size")
        override val size: Int
    ) : GeneralProfileItemEntity() {
        data class HintEntity(
            @SerializedName("text")
            val text: String?,
            @SerializedName("icon")
            val icon: String?
        )
    }
}
