/*
 * Parcelable filter that wraps typed attrs holding its choices, with helpers that derive state
 * from the selected choices. toMap turns the enabled filters into id-to-value request parameters,
 * and updateChoices returns a copy with the selection flags changed by choice id.
 */
package ir.obredex.domain.entity.filter

import android.os.Parcel
import android.os.Parcelable

data class FilterEntity(
    val id: String,
    val type: FilterType,
    val tabTitle: String,
    val title: String,
    val isOnMoreFilter: Boolean,
    val visibleOnTabInEnable: Boolean,
    val isVisibleOnTab: Boolean,
    val attrs: FilterAttrs
) : Parcelable {
    val choices: List<FilterChoice>
        get() = attrs.choices

    /**
     * Reads fields in the same order writeToParcel writes them, and the nested attrs come last.
     * The type is restored by enum name, so an unknown name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            FilterType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            FilterAttrs.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type.name)
        dest.writeString(tabTitle)
        dest.writeString(title)
        dest.writeInt(if (isOnMoreFilter) 1 else 0)
        dest.writeInt(if (visibleOnTabInEnable) 1 else 0)
        dest.writeInt(if (isVisibleOnTab) 1 else 0)
        attrs.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterEntity> {
        override fun createFromParcel(parcel: Parcel): FilterEntity {
            return FilterEntity(parcel)
        }

        override fun newArray(size: Int): Array<FilterEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Selected choices' tab titles are joined with an Arabic comma and a space, which gives an
     * empty string when nothing is selected.
     */
    val stringOfSelectedChoice: String get() {
        return choices.filter { it.isSelected }.joinToString("، ") { it.tabTitle }
    }

    /**
     * A filter counts as enabled when at least one of its choices is selected.
     */
    val isEnable: Boolean get() {
        return choices.any { it.isSelected }
    }
}

fun List<FilterChoice>.toAttrs() = FilterAttrs(choices = this)

/**
 * Only enabled filters are kept. For example, a multi-choice filter with ids a and b selected maps
 * to "a,b".
 */
fun List<FilterEntity>.toMap() =
    filter { it.isEnable }.associate { entity ->
        entity.id to when (entity.type) {
            FilterType.MULTI_CHOICE, FilterType.FEATURED_MULTI_CHOICE -> entity.choices.filter { it.isSelected }
                .joinToString(separator = ",") { it.id }
            // first cannot fail here because the isEnable filter guarantees that at least one
            // choice is selected. If several are selected, only the first id is used.
            FilterType.SINGLE_CHOICE, FilterType.TOGGLE -> entity.choices.first { it.isSelected }.id
        }
    }

/**
 * Each pair is a choice id and a new selected flag. Choices not listed keep their flag, the first
 * pair wins when an id repeats, and ids that match no choice are ignored.
 */
fun FilterEntity.updateChoices(list: List<Pair<String, Boolean>>) = copy(
    attrs = choices.map {
        val isSelected = list.firstOrNull { item -> item.first == it.id }?.second
            ?: it.isSelected
        it.copy(isSelected = isSelected)
    }.toAttrs()
)
