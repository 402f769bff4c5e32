/*
 * Holds retCode, message, paging info and a list of VipTimesLeftListDetailModel entries.
 */
package com.milevan.onenoticebusiness.models;

import java.util.ArrayList;

public class VipTimesLeftListModel extends baseModel{
	public int retCode;
	public String message;
	public PageDataModel page;
	public ArrayList<VipTimesLeftListDetailModel> data;
}
