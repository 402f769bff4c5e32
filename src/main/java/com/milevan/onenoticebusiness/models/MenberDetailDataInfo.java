/*
 * Holds one item's details; id, userid, vip and indate are ints, and every other field is a
 * string.
 */
package com.milevan.onenoticebusiness.models;

public class MenberDetailDataInfo extends baseModel{
	public int id;
	public String videourl;
	public String videoimg;
	public String title;
	public String detail;
	public String userimg;
	public int userid;
	public String nickname;
	public String identity;
	public String weight;
	public int vip;
	public String height;
	/**
	 * indate is an int here, whereas BuyRecordInfoDetailModel keeps indate as a string.
	 */
	public int indate;
	public String followNum;
	public String collectNum;
	public String exchange;
	public String viewNum;
	public String typeid;
	public String price;
	public String deleteflag;
	public String welfare;
	public String typeName;
	/**
	 * isfollow, iscollect and ispick are strings, not booleans.
	 */
	public String isfollow;
	public String iscollect;
	public String ispick;

}
