/*
 * Response wrapper listing DataBean entries, each an id plus an endorse URL; page here is a plain
 * string.
 */
package com.milevan.onenoticebusiness.model;

import java.util.List;

public class BeiShuInfoModel {

    public int retCode;
    public String page;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public String endorseurl;
    }
}
