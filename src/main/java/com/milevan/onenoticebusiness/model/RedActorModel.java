/*
 * Holds retCode, message, paging info and a list of RedActorDataModel entries.
 */
package com.milevan.onenoticebusiness.model;

import com.milevan.onenoticebusiness.bean.PageDataModel;

import java.util.ArrayList;

public class RedActorModel {
	public int retCode;
	public String message;
	/**
	 * This PageDataModel comes from the bean package, not from models.
	 */
	public PageDataModel page;
	public ArrayList<RedActorDataModel> data;
}
