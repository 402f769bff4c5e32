/*
 * Holds a retCode and a list of ReportDataModel entries, with no message field.
 */
package com.milevan.onenoticebusiness.model;

import java.util.ArrayList;

public class ReportListModel {
	public int retCode;
	public ArrayList<ReportDataModel> data;
}
