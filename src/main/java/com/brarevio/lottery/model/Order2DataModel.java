/*
 * Parcelable record of five numbers, an HbbModel and a digit flag. Its only declared constructor
 * reads a Parcel, so new Order2DataModel() does not compile. Within this class, instances come
 * from CREATOR, and only hbb and digit have setters.
 */
package com.brarevio.lottery.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Order2DataModel implements Parcelable {
    private int fc;
    private double fwc;
    private int avgfwc;
    private int hc;
    private int lwc;
    private HbbModel hbb;
    private boolean digit;

    public int getFc() {
        return fc;
    }

    public double getFwc() {
        return fwc;
    }

    public int getAvgfwc() {
        return avgfwc;
    }

    public int getHc() {
        return hc;
    }

    public int getLwc() {
        return lwc;
    }

    public HbbModel getHbb() {
        return hbb;
    }

    public void setHbb(HbbModel hbb) {
        this.hbb = hbb;
    }

    public boolean isDigit() {
        return digit;
    }

    public void setDigit(boolean digit) {
        this.digit = digit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is fc, fwc as a double, avgfwc, hc, lwc, hbb, then digit. The Parcel
        // constructor must read in the same order and with the same types, or every later value
        // shifts.
        dest.writeInt(this.fc);
        dest.writeDouble(this.fwc);
        dest.writeInt(this.avgfwc);
        dest.writeInt(this.hc);
        dest.writeInt(this.lwc);
        // writeParcelable also records the class name, so a null hbb comes back as null.
        dest.writeParcelable(this.hbb, flags);
        // digit is stored as byte 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte(this.digit ? (byte) 1 : (byte) 0);
    }

    protected Order2DataModel(Parcel in) {
        this.fc = in.readInt();
        this.fwc = in.readDouble();
        this.avgfwc = in.readInt();
        this.hc = in.readInt();
        this.lwc = in.readInt();
        // HbbModel's class loader lets Parcel find HbbModel.CREATOR when rebuilding hbb.
        this.hbb = in.readParcelable(HbbModel.class.getClassLoader());
        this.digit = in.readByte() != 0;
    }

    public static final Creator<Order2DataModel> CREATOR = new Creator<Order2DataModel>() {
        @Override
        public Order2DataModel createFromParcel(Parcel source) {
            return new Order2DataModel(source);
        }

        @Override
        public Order2DataModel[] newArray(int size) {
            return new Order2DataModel[size];
        }
    };
}
