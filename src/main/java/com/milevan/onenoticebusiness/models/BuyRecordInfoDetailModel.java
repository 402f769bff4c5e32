/*
 * Holds id, createtime and indate as strings; Serializable through baseModel.
 */
package com.milevan.onenoticebusiness.models;

public class BuyRecordInfoDetailModel extends baseModel{
	public String id;
	public String createtime;
	public String indate;
}
