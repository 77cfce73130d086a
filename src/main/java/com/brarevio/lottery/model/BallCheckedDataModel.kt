/*
 * Holds one number string with six mutable boolean flags so it can pass through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, or values
 * land in the wrong flags.
 */
package com.brarevio.lottery.model

import android.os.Parcel
import android.os.Parcelable

data class BallCheckedDataModel(
        @JvmField val num: String,
        @JvmField var dhm: Boolean,
        @JvmField var jx12: Boolean,
        @JvmField var hjd: Boolean,
        @JvmField var hyd: Boolean,
        @JvmField var hs3: Boolean,
        @JvmField var l4m: Boolean
) : Parcelable {
    /**
     * Reads the string first, then six ints in declaration order. Only an exact 1 becomes true, so
     * any other int reads as false.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt(),
            1 == source.readInt()
    )

    override fun describeContents() = 0

    /**
     * Each boolean is written as 1 or 0, in the same order the constructor reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(num)
        writeInt((if (dhm) 1 else 0))
        writeInt((if (jx12) 1 else 0))
        writeInt((if (hjd) 1 else 0))
        writeInt((if (hyd) 1 else 0))
        writeInt((if (hs3) 1 else 0))
        writeInt((if (l4m) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BallCheckedDataModel> = object : Parcelable.Creator<BallCheckedDataModel> {
            override fun createFromParcel(source: Parcel): BallCheckedDataModel = BallCheckedDataModel(source)
            override fun newArray(size: Int): Array<BallCheckedDataModel?> = arrayOfNulls(size)
        }
    }
}
