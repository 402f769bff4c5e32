/*
 * Response shape for a paged list: page holds the paging counters, and data holds DataBean entries
 * with a nickname, an image URL and several int id and flag fields. Both nested classes are plain
 * holders of public fields with no behavior, and nothing here ties page to the size of data.
 */
package com.milevan.onenoticebusiness.model;

import java.util.List;

public class AttentionModel {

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
    }

    public static class DataBean {
        public String nickname;
        public String imageurl;
        public int id;
        public int attention;
        public int identity;
        public int userid;
        public int crown;
        public int usertype;
    }
}
