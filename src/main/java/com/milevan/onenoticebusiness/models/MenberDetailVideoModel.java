/*
 * Holds retCode, one MenberDetailDataInfo, paging info and message.
 */
package com.milevan.onenoticebusiness.models;

public class MenberDetailVideoModel extends baseModel{
	public int retCode;
	public MenberDetailDataInfo data;
	public PageDataModel page;
	public String message;
}
