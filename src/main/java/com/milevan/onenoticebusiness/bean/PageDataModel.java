/*
 * Paging metadata with the same fields as PageDataBean except orderName and orderType.
 */
package com.milevan.onenoticebusiness.bean;

public class PageDataModel {
	public int firstResult;
	public int curPage;
	public int pageSize;
	public int totalPage;
	public int counts;
	public String lastResult;
	public String orderBy;


}
