/*
 * Holds message, retCode and a list of DataBean entries.
 */
package com.milevan.onenoticebusiness.model;

import java.util.List;

public class ShangjiaInfoModel {

	public String message;
	public int retCode;
	public List<DataBean> data;


	/**
	 * Each entry has merchantname, logo and five int fields.
	 */
	public static class DataBean {

		public String merchantname;
		public String logo;
		public int follownum, merchantid, enrollid, cooperation, attention;

	}
}
