/*
 * Field holder for one page of a dynamic-list reply: a return code and message, a PageBean with
 * the current and total page numbers, and a list of DataBean rows. Nothing here fills or checks
 * the fields, so page and data stay null, and the ints stay zero, until something assigns them.
 * The getters only read the public fields back.
 */
package com.milevan.onenoticebusiness.bean;

import java.util.ArrayList;

/**
 * 动态列表应答: 一页动态和分页信息
 */
public class BaseDynamicBean {

    public int retCode;
    public String message;
    public PageBean page;
    public ArrayList<DataBean> data;

    public int getRetCode() {
        return retCode;
    }

    public PageBean getPage() {
        return page;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * Two page counters; for example curPage 2 with totalPage 3 means one more page follows.
     */
    public static class PageBean {
        public int curPage;
        public int totalPage;

        public int getCurPage() {
            return curPage;
        }

        public int getTotalPage() {
            return totalPage;
        }
    }

    /**
     * One row of the list; crown, identity, like and usertype have no getters and are read as
     * public fields.
     */
    public static class DataBean {
        public int id;
        public int userid;
        public String title;
        public String nickname;
        public String worksimg;
        public String createtime;
        public String imageurl;
        public int crown;
        public int identity;
        public int like;
        public int usertype;

        public int getId() {
            return id;
        }

        public int getUserid() {
            return userid;
        }

        public String getTitle() {
            return title;
        }

        public String getNickname() {
            return nickname;
        }

        public String getWorksimg() {
            return worksimg;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
