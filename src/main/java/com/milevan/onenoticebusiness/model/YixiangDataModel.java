/*
 * Holds retCode, message and one YixiangDetail payload in data.
 */
package com.milevan.onenoticebusiness.model;

public class YixiangDataModel {
	public int retCode;
	public String message;
	public YixiangDetail data;
}
