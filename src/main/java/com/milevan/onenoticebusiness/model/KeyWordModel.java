/*
 * Response shape for a paged keyword list: page carries the paging counters, and data holds
 * DataBean entries, each with a name, a type, an id and a creation time. PageBean is the only
 * nested class with a getter, and getCounts returns the counts field unchanged.
 */
package com.milevan.onenoticebusiness.model;

import java.util.List;

public class KeyWordModel {

    public PageBean page;
    public int retCode;
    public String message;
    public List<DataBean> data;

    public static class PageBean {
        public int lastResult;
        public int firstResult;
        public int pageSize;
        public String orderBy;
        public int totalPage;
        public int counts;
        public int curPage;

        public int getCounts() {
            return counts;
        }
    }

    public static class DataBean {
        public String createtime;
        public String name;
        public int id;
        public int type;
    }
}
