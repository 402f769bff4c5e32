/*
 * Holds a paged list: message, retCode, paging counters in PageBean and a list of DataBean
 * entries.
 */
package com.milevan.onenoticebusiness.model;

import java.util.List;

public class RecommendStarModel {

	public String message;
	public int retCode;
	public PageBean page;
	public List<DataBean> data;


	/**
	 * Paging fields: curPage, pageSize, firstResult, lastResult, counts, totalPage and an orderBy
	 * string.
	 */
	public static class PageBean {
		public int curPage;
		public int pageSize;
		public int firstResult;
		public int counts;
		public int lastResult;
		public int totalPage;
		public String orderBy;
	}

	/**
	 * One entry of data; weight and height are strings, while age and attention are ints.
	 */
	public static class DataBean {
		public String nickname;
		public int crown;
		public int identity;
		public int id;
		public String style;
		public String imageurl;
		public int attention;
		public String weight;
		public String height;
		public int age;
		public String jobname;
	}
}
