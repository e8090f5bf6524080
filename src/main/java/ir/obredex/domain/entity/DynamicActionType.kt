/*
 * Action kinds the server sends, which Gson maps by the annotated lowercase names: "open_web_view"
 * reads as OPEN_WEB_VIEW. A name matching none of them reads as null.
 */
package ir.obredex.domain.entity

import com.google.gson.annotations.SerializedName

enum class DynamicActionType {
    @SerializedName("open_browser")
    OPEN_BROWSER,

    @SerializedName("open_web_view")
    OPEN_WEB_VIEW,

    @SerializedName("show_message")
    SHOW_MESSAGE,

    @SerializedName("open_page")
    OPEN_PAGE,

    @SerializedName("directions_to")
    DIRECTIONS_TO,

    @SerializedName("call")
    CALL,

    @SerializedName("share")
    SHARE
}
