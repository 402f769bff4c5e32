/*
 * Response shape for a paged message list: page holds the paging counters, and data is an
 * ArrayList of DataBean entries, each with a title, content and a creation time string.
 */
package com.milevan.onenoticebusiness.model;

import java.util.ArrayList;

public class MessageTypeModel {

    public PageBean page;
    public int retCode;
    public String message;
    public ArrayList<DataBean> data;

    public static class PageBean {
        public int lastResult;
        public int firstResult;
        public int pageSize;
        public String orderBy;
        public int totalPage;
        public int counts;
        public int curPage;
    }

    public static class DataBean {
        public String content;
        public String createtime;
        public String title;
    }
}
