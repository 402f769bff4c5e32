/*
 * Holds retCode, message and one DataBean.
 */
package com.milevan.onenoticebusiness.model;

public class UpdateModel {

	public int retCode;
	public String message;
	public DataBean data;

	/**
	 * version is an int; versionaddr and createtime are strings.
	 */
	public static class DataBean {
		public int id;
		public int version;
		public String versionaddr;
		public String createtime;
	}
}
