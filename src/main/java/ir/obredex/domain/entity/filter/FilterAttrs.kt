/*
 * Parcelable wrapper around a list of filter choices. It writes the choice count and then each
 * choice in list order, and the parcel constructor reads them back in that same order.
 */
package ir.obredex.domain.entity.filter

import android.os.Parcel
import android.os.Parcelable

data class FilterAttrs(val choices: List<FilterChoice>) : Parcelable {
    constructor(parcel: Parcel) : this(
            mutableListOf<FilterChoice>().apply {
                // The count must be read first because writeToParcel writes it before any choice,
                // so a count of 0 gives an empty list.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(FilterChoice.CREATOR.createFromParcel(parcel))
                }
            }
    )

    /**
     * The layout is the size followed by each choice's own fields, which FilterChoice.CREATOR
     * reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(choices.size)
        choices.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterAttrs> {
        override fun createFromParcel(parcel: Parcel): FilterAttrs {
            return FilterAttrs(parcel)
        }

        override fun newArray(size: Int): Array<FilterAttrs?> {
            return arrayOfNulls(size)
        }
    }
}
