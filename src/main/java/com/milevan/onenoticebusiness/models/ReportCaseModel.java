/*
 * Holds retCode and an int data value.
 */
package com.milevan.onenoticebusiness.models;

public class ReportCaseModel extends baseModel{
	public int retCode;
	public int data;
}
