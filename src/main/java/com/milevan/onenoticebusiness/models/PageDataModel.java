/*
 * Paging fields used by several models in this package; lastResult and orderBy are strings, the
 * other five are ints.
 */
package com.milevan.onenoticebusiness.models;

public class PageDataModel extends baseModel{
	public int totalPage;
	public int curPage;
	public int pageSize;
	public int firstResult;
	public int counts;
	public String lastResult;
	public String orderBy;
}
