/*
 * Paging metadata: first offset, current page, page size, totals and ordering. lastResult and
 * orderBy are Strings; orderName and orderType are ints.
 */
package com.milevan.onenoticebusiness.bean;

public class PageDataBean {

    public int firstResult;
    public int curPage;
    public int pageSize;
    public int totalPage;
    public int counts;
    public String lastResult;
    public int orderName;
    public int orderType;
    public String orderBy;

}
