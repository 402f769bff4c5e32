/*
 * Holds a retCode and a single string value in data.
 */
package com.milevan.onenoticebusiness.model;

public class SVTokenModel {
	public String data;
	public int retCode;
}
