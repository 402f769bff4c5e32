package com.milevan.onenoticebusiness.model;

/**
 * participatenum is the only numeric field. The ratings are text.
 */
public class PingjiaDetail{
    public int participatenum;  //参与活动
    public String comprehensive;  //综合评价
    public String major;  //专业
    public String matching;  //匹配度
    public String keyword;  //影响力
}
