/*
 * Holds an int id plus infoname and createtime strings.
 */
package com.milevan.onenoticebusiness.models;

public class VipTimesLeftListDetailModel extends baseModel{
	public int id;
	public String infoname;
	public String createtime;
}
