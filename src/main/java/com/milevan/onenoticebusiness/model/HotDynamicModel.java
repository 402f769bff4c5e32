package com.milevan.onenoticebusiness.model;

public class HotDynamicModel {
    public int id;  //索引ID
    public int identity;    //是否认证
    public String imageurl; //用户头像
    public String nickname; // 昵称
    public String weight; // 体重
    public String worksimg; //动态图片
    /**
     * crown is an int with no codes given.
     */
    public int crown;
    public int age;   //年龄
    public String style;    //风格
    public String title;    //标题
    public String createtime;  //发布时间
}
