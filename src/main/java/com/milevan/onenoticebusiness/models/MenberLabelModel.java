/*
 * Holds retCode, a list of LabelListDetailModel entries, paging info and message.
 */
package com.milevan.onenoticebusiness.models;

import java.util.ArrayList;

public class MenberLabelModel extends baseModel{
	public int retCode;
	public ArrayList<LabelListDetailModel> data;
	public PageDataModel page;
	public String message;
}
