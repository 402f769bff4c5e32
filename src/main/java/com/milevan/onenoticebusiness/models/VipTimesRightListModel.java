/*
 * Holds retCode, message, paging info and a list of VipTimesRightListDetailModel entries.
 */
package com.milevan.onenoticebusiness.models;

import java.util.ArrayList;

public class VipTimesRightListModel extends baseModel{
	public int retCode;
	public String message;
	public PageDataModel page;
	public ArrayList<VipTimesRightListDetailModel> data;
}
