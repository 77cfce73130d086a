/*
 * Describes one lottery game entry that can be passed between Android components as a Parcelable.
 * writeToParcel writes eleven fields in a fixed order, and the protected Parcel constructor reads
 * them back in that same order, with CREATOR linking the two. cls and chartCls are not written, so
 * they are null in any copy rebuilt from a Parcel.
 */
package com.brarevio.lottery.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GameModel implements Parcelable{

	
	public boolean intop=false;

	/**游戏代码**/
	public String gameCode;    
	/**游戏名称**/
	public String gameName;    
	/**条图片资源**/
	public int picResource;
	/**未销售游戏条图片资源**/
	public int picResourceUnsale;
	/**游戏玩法**/
	public String wanFa;
	/**时间**/
	public String endTime;
	/**是否高频**/
	public boolean isGaoPin;

	public int lotteryType;
	/**游戏的状态**/
	public int st;

	/**
	 * Neither class reference is parceled; after unparcelling both are null.
	 */
	public Class<?> cls;//点击后进入的界面

    public Class<?> chartCls;//图表界面
    
    public boolean isSelected = false; 
	


	public GameModel() {
	}

	public GameModel(String gameCode, String gameName) {
		this.gameCode = gameCode;
		this.gameName = gameName;
	}

	public GameModel(String gameCode, String gameName, int picResource) {
		this.gameCode = gameCode;
		this.gameName = gameName;
		this.picResource = picResource;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order must match the read order in GameModel(Parcel) field by field; a field
		// added in a different slot in either place shifts every later value into the wrong field.
		dest.writeString(this.gameCode);
		dest.writeString(this.gameName);
		dest.writeInt(this.picResource);
		dest.writeInt(this.picResourceUnsale);
		dest.writeString(this.wanFa);
		// Booleans travel as one byte, 1 or 0, and any non-zero byte is read back as true.
		dest.writeByte(this.isGaoPin ? (byte) 1 : (byte) 0);
		dest.writeInt(this.lotteryType);
		dest.writeByte(this.intop ? (byte) 1 : (byte) 0);
		dest.writeString(this.endTime);
		dest.writeInt(this.st);
		dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
	}

	protected GameModel(Parcel in) {
		this.gameCode = in.readString();
		this.gameName = in.readString();
		this.picResource = in.readInt();
		this.picResourceUnsale = in.readInt();
		this.wanFa = in.readString();
		this.isGaoPin = in.readByte() != 0;
		this.lotteryType = in.readInt();
		this.intop = in.readByte() != 0;
		this.endTime = in.readString();
		this.st = in.readInt();
		this.isSelected = in.readByte() != 0;
	}

	/**
	 * Android's Parcelable contract uses this static field to rebuild single instances and arrays.
	 */
	public static final Creator<GameModel> CREATOR = new Creator<GameModel>() {
		@Override
		public GameModel createFromParcel(Parcel source) {
			return new GameModel(source);
		}

		@Override
		public GameModel[] newArray(int size) {
			return new GameModel[size];
		}
	};
}
