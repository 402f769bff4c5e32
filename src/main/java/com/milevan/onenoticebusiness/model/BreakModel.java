/*
 * Response wrapper listing DataBean entries, each with a name, a creation time string, an id and
 * an operator id.
 */
package com.milevan.onenoticebusiness.model;

import java.util.List;

public class BreakModel {

    public int retCode;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public String createtime;
        public String name;
        public int id;
        public int operatorid;
    }
}
