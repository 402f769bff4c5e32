/*
 * Holds retCode, message, one VideoDetailCheckModel and paging info.
 */
package com.milevan.onenoticebusiness.models;

public class VideoCheckModel extends baseModel{
	public int retCode;
	public String message;
	public VideoDetailCheckModel data;
	public PageDataModel page;
}
