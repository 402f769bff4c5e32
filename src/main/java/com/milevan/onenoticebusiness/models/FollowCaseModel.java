/*
 * Holds retCode and message; data and page are both plain strings.
 */
package com.milevan.onenoticebusiness.models;

public class FollowCaseModel extends baseModel{
	public int retCode;
	public String message;
	public String data;
	public String page;
}
