/*
 * Holds retCode, message, paging info and a list of StudentCourseDetailModel entries.
 */
package com.milevan.onenoticebusiness.models;

import java.util.ArrayList;

public class StudentCourseModel extends baseModel{
	public int retCode;
	public String message;
	public PageDataModel page;
	public ArrayList<StudentCourseDetailModel> data;
}
