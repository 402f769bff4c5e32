package com.milevan.onenoticebusiness.model;

/**
 * 待报名人列表数据模型
 *
 */
public class EnrolllistDataModel {
    public int id;   //索引
    public int status;  //状态
    public int announcementid;  //公告
    public int userid;  //用户ID
    public String imageurl; //头像
    public String hxaccounts;    //环信账户
    public String jobname;  //工作名称
    public String username;  //用户名
    public String createtime;    //邀约时间
    /**
     * weight and height are text, as in the other person models.
     */
    public String weight;
    public String height;
}
