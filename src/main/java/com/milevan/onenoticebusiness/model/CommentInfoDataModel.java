package com.milevan.onenoticebusiness.model;

/**
 * 评论数据
 */
public class CommentInfoDataModel {
    public int id;   //索引
    public int userid;   //用户ID
    public int agree;   //点赞
    public String content; //评论内容
    public String createtime;    //时间
    public String imageurl ; //头像
    /**
     * A String, not a boolean.
     */
    public String isPick;    //是否采纳
    public String nickname;  //用户名
    public int eventid;  //事件Id
    public int type;    //内容类型,1文字,2视频,3:图片
}
