/*
 * Holds a retCode and a list of UserLabelDataModel entries.
 */
package com.milevan.onenoticebusiness.model;

import java.util.ArrayList;

public class UserLabelListModel {
	public int retCode;
	public ArrayList<UserLabelDataModel> data;
}
