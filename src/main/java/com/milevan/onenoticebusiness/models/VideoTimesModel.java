/*
 * Holds retCode, message, a list of VideoTimesDetailModel entries and paging info.
 */
package com.milevan.onenoticebusiness.models;

import java.util.ArrayList;

public class VideoTimesModel extends baseModel{
	public int retCode;
	public String message;
	public ArrayList<VideoTimesDetailModel> data;
	public PageDataModel page;
}
