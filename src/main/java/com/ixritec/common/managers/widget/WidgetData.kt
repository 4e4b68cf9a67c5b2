/*
 * Immutable snapshot of widget state: authorization, balance and required amount, optional
 * cashback task counts, and three WidgetButtonData entries for the chest, payout and cashback
 * buttons. It is passed through Parcels, so writeToParcel and createFromParcel must stay in step
 * field by field, with the nested buttons appended in the order chest, payout, cashback. equals
 * and hashCode cover every field, and the nested buttons are compared by their own value equality.
 */
package com.ixritec.common.managers.widget

import android.os.Parcel
import android.os.Parcelable

class WidgetData(
    val authorized: Boolean = false,
    val balance: Int = 0,
    val required: Int = 0,
    val cashbackTasksCount: Int? = null,
    val cashbackCompletedTasksCount: Int? = null,
    val chestData: WidgetButtonData = WidgetButtonData(),
    val payoutData: WidgetButtonData = WidgetButtonData(),
    val cashbackData: WidgetButtonData = WidgetButtonData(),
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<WidgetData> {
        override fun createFromParcel(parcel: Parcel): WidgetData {
            return WidgetData(
                authorized = parcel.readInt() != 0,
                balance = parcel.readInt(),
                required = parcel.readInt(),
                cashbackTasksCount = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                cashbackCompletedTasksCount = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                chestData = WidgetButtonData.createFromParcel(parcel),
                payoutData = WidgetButtonData.createFromParcel(parcel),
                cashbackData = WidgetButtonData.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<WidgetData?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WidgetData) return false

        if (authorized != other.authorized) return false
        if (balance != other.balance) return false
        if (required != other.required) return false
        if (cashbackTasksCount != other.cashbackTasksCount) return false
        if (cashbackCompletedTasksCount != other.cashbackCompletedTasksCount) return false
        if (chestData != other.chestData) return false
        if (payoutData != other.payoutData) return false
        if (cashbackData != other.cashbackData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (authorized) 1 else 0
        result = 31 * result + balance
        result = 31 * result + required
        // A null count hashes the same as 0, so the two collide here, while equals still tells
        // them apart.
        result = 31 * result + (cashbackTasksCount ?: 0)
        result = 31 * result + (cashbackCompletedTasksCount ?: 0)
        result = 31 * result + chestData.hashCode()
        result = 31 * result + payoutData.hashCode()
        result = 31 * result + cashbackData.hashCode()
        return result
    }

    override fun toString(): String {
        return "WidgetData(isAuthorized=$authorized, balance=$balance, required=$required"+
                ", cashbackTasksCount=$cashbackTasksCount"+
                ", cashbackCompletedTasksCount=$cashbackCompletedTasksCount"+
                ", chestData=$chestData"+
                ", payoutData=$payoutData"+
                ", cashbackData=$cashbackData)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (authorized) 1 else 0)
        out.writeInt(balance)
        out.writeInt(required)
        // Example: a cashbackTasksCount of 5 writes 1 then 5, while null writes only 0, which
        // matches the flag check in createFromParcel.
        if (cashbackTasksCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cashbackTasksCount)
        }
        if (cashbackCompletedTasksCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cashbackCompletedTasksCount)
        }
        // flags is passed unchanged to the nested buttons, which append their fields after the two
        // counts.
        chestData.writeToParcel(out, flags)
        payoutData.writeToParcel(out, flags)
        cashbackData.writeToParcel(out, flags)
    }
}
