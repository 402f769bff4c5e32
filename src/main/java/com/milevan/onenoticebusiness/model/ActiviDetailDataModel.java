package com.milevan.onenoticebusiness.model;

/**
 * 活动详情数据模型
 */
public class ActiviDetailDataModel {
    public int id;  //索引
    public String title; //标题
    public String introduce;    //介绍
    public String beforetime;    //报名开始时间
    public String begintime;    //开始时间
    public String endtime;  //结束时间
    public String hourly;   //每小时价格
    public String photourl; //图片
    /**
     * An int that is never assigned stays 0, which matches none of the listed codes.
     */
    public int status;  //活动状态1.未发送 2.取消发送 3.发送
    public String artistname;   //艺人显示名称
    public String region;  //地区
    public String detailed; //详细地址
    public int browsenum;   //浏览数量
    public String fuser;    //封面人
    public String number;   //人数
    public String typename; //艺人类型:1.音乐会,2.商演,3话剧,4.电影
    public int merchantid;  //商家
    public int enrollnum;   //报名人数
    /**
     * Uses 1/2 here, while ActiviListDataModel.collect uses 0/1.
     */
    public int collect; //是否收藏1.收藏，2.没收藏
    public int like;//是否点赞1已点赞，2没点赞
    public int likenum; //点赞人数
    public int collectnum;  //收藏人数
}
