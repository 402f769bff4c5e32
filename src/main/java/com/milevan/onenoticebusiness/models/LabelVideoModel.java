/*
 * Holds retCode, message, paging info and a list of LabelVideoListModel entries.
 */
package com.milevan.onenoticebusiness.models;

import java.util.ArrayList;

public class LabelVideoModel extends baseModel{
	public int retCode;
	public String message;
	public PageDataModel page;
	public ArrayList<LabelVideoListModel> data;
}
