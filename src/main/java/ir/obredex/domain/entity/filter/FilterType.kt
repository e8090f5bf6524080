/*
 * Filter kinds that Gson decodes from their PascalCase JSON names, such as "SingleChoice".
 */
package ir.obredex.domain.entity.filter

import com.google.gson.annotations.SerializedName

enum class FilterType {
    /**
     * A JSON name matching no constant does not throw; Gson yields null instead.
     */
    @SerializedName("MultiChoice")
    MULTI_CHOICE,
    @SerializedName("FeaturedMultiChoice")
    FEATURED_MULTI_CHOICE,
    @SerializedName("SingleChoice")
    SINGLE_CHOICE,
    @SerializedName("Toggle")
    TOGGLE
}
