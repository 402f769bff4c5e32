/*
 * Holds retCode, message and a list of SearchInfoDetailModel entries, without paging info.
 */
package com.milevan.onenoticebusiness.models;

import java.util.ArrayList;

public class SearchInfoModel extends baseModel{
	public int retCode;
	public String message;
	public ArrayList<SearchInfoDetailModel> data;
}
