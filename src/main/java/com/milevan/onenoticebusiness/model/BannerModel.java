/*
 * Response shape for banners: page carries the paging counters, and data is a list of DataBean
 * entries, each with a banner image URL, a type and ids. HotHeadModel requests this type and, when
 * retCode is 0, posts the whole object on the default EventBus.
 */
package com.milevan.onenoticebusiness.model;

import java.util.List;

public class BannerModel {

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
        public String bannerurl;
        public int type;
        public String createtime;
        public int bannerid;
        public int id;
        public int useid;
    }
}
