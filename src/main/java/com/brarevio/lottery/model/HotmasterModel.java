/*
 * Plain public-field record for one master entry. Its constructors set only nickname, or nickname
 * with playcode and type; every other field keeps the Java default of null, 0 or false.
 */
package com.brarevio.lottery.model;

public class HotmasterModel
{
	public String nickname;
	public String pic;
	public int level;
	public String remark;
	public String gamename;
	public String memberid;
	public long paymaxid;
	public boolean special;
	public String stat;
	public int paycount;
	public String playcode;
	public String type;
	public HotmasterModel() {
	}

	public HotmasterModel(String nickname) {
		this.nickname = nickname;

	}

	public HotmasterModel(String nickname, String playcode, String type) {
		this.nickname = nickname;
		this.playcode = playcode;
		this.type = type;
	}




}
