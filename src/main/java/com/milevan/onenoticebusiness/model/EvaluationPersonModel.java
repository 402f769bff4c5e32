/*
 * Response wrapper whose data lists DataBean entries, one per person: user and announcement ids,
 * status and evaluation flags, name, image URL, job name, security code, and height and weight as
 * strings. It has no paging field.
 */
package com.milevan.onenoticebusiness.model;

import java.util.List;

/**
 * 待评价艺人数据
 *
 */
public class EvaluationPersonModel {

    public int retCode;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public int status;
        public int evaluation;
        public String username;
        public String imageurl;
        public String jobname;
        public int userid;
        public String createtime;
        public int announcementid;
        public String securitycode;
        public String height;  //身高
        public String weight;  //体重
    }
}
