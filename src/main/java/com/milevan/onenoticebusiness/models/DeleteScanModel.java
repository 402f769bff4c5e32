/*
 * Holds retCode, message, a string data value and paging info.
 */
package com.milevan.onenoticebusiness.models;

public class DeleteScanModel extends baseModel{
	public int retCode;
	public String message;
	public String data;
	public PageDataModel page;

}
