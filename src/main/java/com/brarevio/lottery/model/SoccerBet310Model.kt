/*
 * Carries a soccer bet's entity, entity list, data rows, issue string and two prices between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must handle the
 * fields in the same order.
 */
package com.brarevio.lottery.model

import android.os.Parcel
import android.os.Parcelable

data class SoccerBet310Model(
        val entity: Entity,
        val entityList: List<Entity>,
        val dataList: List<SoccerBet310DataModel>,
        var postIssue: String,
        var price: Int,
        var price9: Int
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding or reordering a
     * field on only one side misreads every later value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(Entity::class.java.classLoader),
            parcel.createTypedArrayList(Entity),
            parcel.createTypedArrayList(SoccerBet310DataModel),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(entity, flags)
        parcel.writeTypedList(entityList)
        parcel.writeTypedList(dataList)
        parcel.writeString(postIssue)
        parcel.writeInt(price)
        parcel.writeInt(price9)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when it rebuilds this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SoccerBet310Model> {
        override fun createFromParcel(parcel: Parcel): SoccerBet310Model {
            return SoccerBet310Model(parcel)
        }

        override fun newArray(size: Int): Array<SoccerBet310Model?> {
            return arrayOfNulls(size)
        }
    }
}
