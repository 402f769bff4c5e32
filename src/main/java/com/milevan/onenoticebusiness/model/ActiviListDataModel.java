package com.milevan.onenoticebusiness.model;

import java.util.ArrayList;

/**
 * 公告列表数据模型
 */
public class ActiviListDataModel {
    /**
     * The only field with a non-default start value: true on every new instance.
     */
    public boolean isAllShow = true;
    public int id;   //索引
    public String title; //标题
    public String hourly;   //每小时价格
    public int status;  //活动状态1.未发送 2.取消发送 3.发送
    public String artistname;   //艺人显示名称
    public String region;  //地区
    public String photourl; //图片
    public String begintime; // 开始时间
    public String typename;   //活动类型
    public int merchantid;  //商家
    public int artisttype;    //艺人类型
    public String isgroup;    //是否加入群组
    /**
     * Uses 0/1 here, while ActiviDetailDataModel.collect uses 1/2.
     */
    public int collect; //是否收藏0未收藏，1收藏
    public String logo; //头像
    public int evaluation;  //是否评价
    public int type;    //活动类型
    public String endtime;  //结束时间
    public String detailed; //详细地址
    public String introduce;    //介绍
    /**
     * An int here, but a String in ActiviDetailDataModel.
     */
    public int number;  //人数
    public int enrollnum;   //报名人数
    public String securitycode; //保密协议链接地址
    public String unpaid;   //未支付
    public String totalMoney;   //商家账户总金额
    public ArrayList<EnrolllistDataModel> enrolllist;   //待审核人员列表
}
