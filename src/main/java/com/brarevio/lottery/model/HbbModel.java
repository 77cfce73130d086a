/*
 * Parcelable holder of three ints, set once through the constructor in first, second, third order
 * and read through getters. No setters exist, so the values change only by building a new
 * instance.
 */
package com.brarevio.lottery.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HbbModel implements Parcelable {
    private int 一等奖;
    private int 二等奖;
    private int 三等奖;

    public HbbModel(int first, int second, int third) {
        this.一等奖 = first;
        this.二等奖 = second;
        this.三等奖 = third;
    }

    public int get一等奖() {
        return 一等奖;
    }

    public int get二等奖() {
        return 二等奖;
    }

    public int get三等奖() {
        return 三等奖;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same three ints in this exact order; reordering either
        // side swaps the values.
        dest.writeInt(this.一等奖);
        dest.writeInt(this.二等奖);
        dest.writeInt(this.三等奖);
    }

    protected HbbModel(Parcel in) {
        this.一等奖 = in.readInt();
        this.二等奖 = in.readInt();
        this.三等奖 = in.readInt();
    }

    /**
     * Factory that Parcel uses to rebuild instances and to size typed arrays.
     */
    public static final Creator<HbbModel> CREATOR = new Creator<HbbModel>() {
        @Override
        public HbbModel createFromParcel(Parcel source) {
            return new HbbModel(source);
        }

        @Override
        public HbbModel[] newArray(int size) {
            return new HbbModel[size];
        }
    };
}
