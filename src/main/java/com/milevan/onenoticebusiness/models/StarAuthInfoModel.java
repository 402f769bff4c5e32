/*
 * Holds retCode, message and one StarAuthInfoDataModel.
 */
package com.milevan.onenoticebusiness.models;

public class StarAuthInfoModel extends baseModel{
	public int retCode;
	public String message;
	public StarAuthInfoDataModel data;
}
