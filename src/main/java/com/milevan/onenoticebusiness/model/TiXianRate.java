/*
 * Holds retCode, message and one DataBean with int proceduref and type.
 */
package com.milevan.onenoticebusiness.model;

public class TiXianRate {

	public int retCode;
	public String message;
	public DataBean data;


	public static class DataBean {
		public int proceduref;
		public int type;
	}
}
