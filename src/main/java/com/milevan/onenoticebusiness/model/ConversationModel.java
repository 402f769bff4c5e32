/*
 * Response wrapper for a paged list of DataBean entries, each with a group name, a creation time,
 * user and anno ids and an unread count; paging uses PageDataBean rather than PageDataModel.
 */
package com.milevan.onenoticebusiness.model;

import com.milevan.onenoticebusiness.bean.PageDataBean;

import java.util.List;

public class ConversationModel {

    public PageDataBean page;
    public int retCode;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public String createtime;
        public String groupname;
        public int id;
        public int userid;
        public int annoid;
        public int unreadCount;
    }
}
