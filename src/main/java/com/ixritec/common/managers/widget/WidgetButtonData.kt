/*
 * Immutable value for one widget button: whether it is shown, whether it is active, and an
 * optional badge text. It moves through Parcels, with writeToParcel and createFromParcel handling
 * the same three fields in the same order, and it compares by value.
 */
package com.ixritec.common.managers.widget

import android.os.Parcel
import android.os.Parcelable

class WidgetButtonData(
    val showBtn: Boolean = false,
    val active: Boolean = false,
    val badgeText: String? = null,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<WidgetButtonData> {
        /**
         * Fields must be read in the order writeToParcel writes them: two ints for the flags,
         * where nonzero means true, then the nullable badge string.
         */
        override fun createFromParcel(parcel: Parcel): WidgetButtonData {
            return WidgetButtonData(
                showBtn = parcel.readInt() != 0,
                active = parcel.readInt() != 0,
                badgeText = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<WidgetButtonData?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WidgetButtonData) return false

        if (showBtn != other.showBtn) return false
        if (active != other.active) return false
        if (badgeText != other.badgeText) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: showBtn true, active false and no badge give 1, then 31*1+0 = 31, then 31*31+0
        // = 961.
        var result = if (showBtn) 1 else 0
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + (badgeText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WidgetButtonData(showBtn=$showBtn, isActive=$active"+
                ", badgeText=$badgeText)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (showBtn) 1 else 0)
        out.writeInt(if (active) 1 else 0)
        out.writeString(badgeText)
    }
}
