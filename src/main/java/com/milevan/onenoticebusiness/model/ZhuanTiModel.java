/*
 * Holds retCode, its own PageBean paging fields and a list of DataBean entries; there is no
 * message field.
 */
package com.milevan.onenoticebusiness.model;

import java.util.ArrayList;

public class ZhuanTiModel {


	public int retCode;
	public PageBean page;
	public ArrayList<DataBean> data;


	public static class PageBean {

		public int totalPage, lastResult, curPage, pageSize, firstResult, counts;
		public String orderBy;
	}

	/**
	 * Entries carry int status and id plus image, title, url and createtime strings.
	 */
	public static class DataBean {
		public int status, id;
		public String image, title, url, createtime;


	}
}
