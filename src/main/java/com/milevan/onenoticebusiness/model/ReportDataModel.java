/*
 * Holds a name plus an int id and an int select value.
 */
package com.milevan.onenoticebusiness.model;

public class ReportDataModel {
	public String name;
	public int id,select;
}
