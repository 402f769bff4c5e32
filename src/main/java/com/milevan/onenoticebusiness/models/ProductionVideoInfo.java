/*
 * Holds one entry's details; id, followid and vip are ints, and every other field is a string.
 */
package com.milevan.onenoticebusiness.models;

public class ProductionVideoInfo extends baseModel{
	public int id;
	public int followid;
	/**
	 * indate and status are strings here, unlike the int indate in MenberDetailDataInfo.
	 */
	public String indate;
	public String status;
	public String videoimg;
	public String videourl;
	public String title;
	public String detail;
	public String nickname;
	public String typeName;
	public String userimg;
	public String followNum;
	public String collectNum;
	public String price;
	public String weight;
	public String height;
	public String typeid;
	public String deleteflag;
	public int vip;

}
