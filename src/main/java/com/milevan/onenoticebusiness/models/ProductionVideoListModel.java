/*
 * Holds retCode, message, paging info and a list of ProductionVideoInfo entries.
 */
package com.milevan.onenoticebusiness.models;

import java.util.ArrayList;

public class ProductionVideoListModel extends baseModel{
	public int retCode;
	public String message;
	public PageDataModel page;
	public ArrayList<ProductionVideoInfo> data;
}
