/*
 * Response wrapper with a return code and one DataBean of three int message counters; it has no
 * message field.
 */
package com.milevan.onenoticebusiness.model;

public class MessageCenterModel {

    public DataBean data;
    public int retCode;

    public static class DataBean {
        public int annunciateCount;
        public int sysCount;
        public int announcementCount;
    }
}
