/*
 * Response shape for a profile: data is one DataBean with int fields (announcementcount, vip,
 * cooperation, follownum) and string fields such as ratings, labels, image, logo, introduction and
 * merchant name. Rating fields such as evaluate, major and comprehensive are strings, so any
 * arithmetic on them needs parsing first.
 */
package com.milevan.onenoticebusiness.model;

/**
 * 个人信息
 */

public class PersonInfoData {

    public DataBean data;
    public String message;
    public int retCode;

    public static class DataBean {
        public int announcementcount;
        public String evaluate;
        public int vip;
        public String matching;
        public int cooperation;
        public String comprehensive;
        public String major;
        public String keyword;
        public int follownum;
        public String stylelabel;
        public String userlabel;
        public String image;
        public String introduce;
        public String merchantname;
        public String origin;
        public String logo;
    }
}
