/*
 * Holds thirteen string fields for one item, including id and price.
 */
package com.milevan.onenoticebusiness.models;

public class VideoDetailCheckModel extends baseModel{
	public String videoimg;
	public String videourl;
	public String id;
	public String title;
	public String detail;
	public String price;
	public String collectNum;
	public String followNum;
	/**
	 * status is a string, so compare it with equals rather than ==.
	 */
	public String status;
	public String userimg;
	public String nickname;
	public String typeName;
	public String typeid;
}
