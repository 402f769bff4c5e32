/*
 * Holds retCode, message, a list of VideoOrderDetailList entries and paging info.
 */
package com.milevan.onenoticebusiness.models;

import java.util.ArrayList;

public class VideoOrderList extends baseModel{
	public int retCode;
	public String message;
	public ArrayList<VideoOrderDetailList> data;
	public PageDataModel page;
}
