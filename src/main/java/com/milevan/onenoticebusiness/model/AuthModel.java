/*
 * Response shape whose data is one DataBean holding certification record fields: ids, phone,
 * identity strings, status, type, timestamps and an endorse count. All fields are public and are
 * not checked, and the timestamps are strings, so any date parsing happens where the values are
 * read.
 */
package com.milevan.onenoticebusiness.model;

/**
 * 认证
 */
public class AuthModel {

    public DataBean data;
    public int retCode;
    public String message;

    public static class DataBean {
        public int id;
        public String phone;
        public int merchantid;
        public String identityF;
        public String identity;
        public String identityL;
        public String remark;
        public String updatetime;
        public String broker;
        public int type;
        public String createtime;
        public int endorseCount;
        public String licensecode;
        public String promulgator;
        public int status;
        public String url;
    }
}
