/*
 * Parcelable pair of issue and end strings, so that an Entity can travel inside a Parcel.
 */
package com.brarevio.lottery.model

import android.os.Parcel
import android.os.Parcelable

data class Entity(
        val issue: String,
        val end: String
) : Parcelable {
    /**
     * Reads the values back in the order writeToParcel writes them: issue first, then end.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(issue)
        parcel.writeString(end)
    }

    /**
     * Returning 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, because that is where the Parcelable machinery looks for the
     * factory.
     */
    companion object CREATOR : Parcelable.Creator<Entity> {
        override fun createFromParcel(parcel: Parcel): Entity {
            return Entity(parcel)
        }

        override fun newArray(size: Int): Array<Entity?> {
            return arrayOfNulls(size)
        }
    }
}
