package com.ixritec.common.network.models.withdrawal

import android.os.Parcel
import android.os.Parcelable

/**
 * A payout method. Parcelable so it can travel as the "PAY_SYSTEM" navigation argument; amount and
 * limit are in whole currency units, fee is a percentage.
 */
data class PaySystemDto(
    val id: Long = 0,
    val name: String? = null,
    val label: String? = null,
    val fee: Double = 0.0,
    val amount: Double? = null,
    val limit: Double? = null,
    val position: Int = 0,
    val enabled: Boolean = false,
    val blocked: Boolean = false,
    val autoplay: Boolean? = null,
    val identifierTemplate: String? = null,
) : Parcelable {

    /**
     * A companion named CREATOR compiles to the static CREATOR field that Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<PaySystemDto> {
        override fun createFromParcel(parcel: Parcel): PaySystemDto {
            return PaySystemDto(
                id = parcel.readLong(),
                name = parcel.readString(),
                label = parcel.readString(),
                fee = parcel.readDouble(),
                amount = parcel.readValue(Double::class.java.classLoader) as Double?,
                limit = parcel.readValue(Double::class.java.classLoader) as Double?,
                position = parcel.readInt(),
                enabled = parcel.readInt() != 0,
                blocked = parcel.readInt() != 0,
                autoplay = parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                identifierTemplate = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PaySystemDto?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match createFromParcel exactly; nullable numbers and booleans go through
     * writeValue so null survives.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(label)
        out.writeDouble(fee)
        // writeValue writes a type tag before the value, so null survives and readValue returns
        // it.
        out.writeValue(amount)
        out.writeValue(limit)
        out.writeInt(position)
        // Booleans travel as ints, and createFromParcel reads any nonzero value back as true.
        out.writeInt(if (enabled) 1 else 0)
        out.writeInt(if (blocked) 1 else 0)
        out.writeValue(autoplay)
        out.writeString(identifierTemplate)
    }
}
