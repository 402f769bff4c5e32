/*
 * Holds one entry of eight string fields; money and paystatus are strings, not numbers.
 */
package com.milevan.onenoticebusiness.models;

public class VideoOrderDetailList extends baseModel{
	public String orderid;
	public String videoimg;
	public String videourl;
	public String paystatus;
	public String title;
	public String username;
	public String createtime;
	public String money;
}
