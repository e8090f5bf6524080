/*
 * Parcelable filter option that holds display text, an id and a selected flag. Its parcel layout
 * is a fixed sequence of fields, and the parcel constructor and writeToParcel must keep the same
 * order.
 */
package ir.obredex.domain.entity.filter

import android.os.Parcel
import android.os.Parcelable

data class FilterChoice(
        val tabTitle: String,
        val id: String,
        val title: String,
        val isSelected: Boolean = false,
        val subTitle: String? = null,
        val icon: String? = null
) : Parcelable {
    /**
     * The order of reads matches writeToParcel. The first three strings are asserted non-null, so
     * a null there throws, while subTitle and icon may be null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tabTitle)
        parcel.writeString(id)
        parcel.writeString(title)
        // The flag is stored as 1 or 0 because the constructor reads it back as any nonzero int
        // meaning true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(subTitle)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterChoice> {
        override fun createFromParcel(parcel: Parcel): FilterChoice {
            return FilterChoice(parcel)
        }

        override fun newArray(size: Int): Array<FilterChoice?> {
            return arrayOfNulls(size)
        }
    }
}
