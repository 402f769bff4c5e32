/*
 * Holds retCode, message, paging info from the bean package and a list of DataBean entries.
 */
package com.milevan.onenoticebusiness.model;

import com.milevan.onenoticebusiness.bean.PageDataModel;

import java.util.List;

public class ZanListModel {

	public int retCode;
	public String message;
	public PageDataModel page;
	public List<DataBean> data;


	/**
	 * Each entry has nickname, imageurl, userid and usertype.
	 */
	public static class DataBean {
		public String nickname;

		public String imageurl;
		public int userid,usertype;
	}
}
