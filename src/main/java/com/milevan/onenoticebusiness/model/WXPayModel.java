/*
 * Holds retCode, message and one DataBean of seven string fields.
 */
package com.milevan.onenoticebusiness.model;

public class WXPayModel {

	public int retCode;
	public DataBean data;
	public String message;

	public static class DataBean {

		public String sign;
		public String appid;
		public String timestamp;
		public String partnerid;
		public String prepayid;
		public String noncestr;
		/**
		 * package is a reserved word in Java and cannot serve as a field name.
		 */
		public String packagep;

	}
}
