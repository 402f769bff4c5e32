/*
 * Holds retCode, message, a list of BuyRecordInfoDetailModel entries and paging info.
 */
package com.milevan.onenoticebusiness.models;

import java.util.ArrayList;

public class BuyRecordInfoModel extends baseModel{
	public int retCode;
	public String message;
	public ArrayList<BuyRecordInfoDetailModel> data;
	public PageDataModel page;
}
