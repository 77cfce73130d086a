/*
 * A match row that Android can pass through an Intent or Bundle as a Parcelable. writeToParcel
 * writes the fields in declaration order and the Parcel constructor reads them back in that same
 * order, so the two must change together or values land in the wrong fields. Each boolean travels
 * as one byte. The companion CREATOR is the factory Android uses to rebuild instances and arrays.
 */
package com.brarevio.lottery.model

import android.os.Parcel
import android.os.Parcelable

data class SoccerBet310DataModel(
        val seq: Int,
        val leaguename: String,
        val matchtime: String,
        val hometeam: String,
        val guestteam: String,
        var homepic: String,
        var guestpic: String,
        var win: Boolean,
        var draw: Boolean,
        var lose: Boolean,
        var win9: Boolean,
        var draw9: Boolean,
        var lose9: Boolean
) : Parcelable {
    /**
     * Mirrors writeToParcel read for read: one int, six strings, then six bytes. Any non-zero byte
     * becomes true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seq)
        parcel.writeString(leaguename)
        parcel.writeString(matchtime)
        parcel.writeString(hometeam)
        parcel.writeString(guestteam)
        parcel.writeString(homepic)
        parcel.writeString(guestpic)
        // Writes 1 for true and 0 for false, which the constructor's != 0 test turns back into the
        // same values.
        parcel.writeByte(if (win) 1 else 0)
        parcel.writeByte(if (draw) 1 else 0)
        parcel.writeByte(if (lose) 1 else 0)
        parcel.writeByte(if (win9) 1 else 0)
        parcel.writeByte(if (draw9) 1 else 0)
        parcel.writeByte(if (lose9) 1 else 0)
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SoccerBet310DataModel> {
        override fun createFromParcel(parcel: Parcel): SoccerBet310DataModel {
            return SoccerBet310DataModel(parcel)
        }

        /**
         * The slots start null; Android fills them afterwards.
         */
        override fun newArray(size: Int): Array<SoccerBet310DataModel?> {
            return arrayOfNulls(size)
        }
    }
}
