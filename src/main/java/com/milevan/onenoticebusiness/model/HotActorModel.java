package com.milevan.onenoticebusiness.model;

/**
 * attention uses 1/2.
 */
public class HotActorModel {
    public int id;  //索引ID
    public String imageurl; //用户头像
    public String nickname; // 昵称
    public String weight; // 体重
    public int attention; // 是否关注1.关注，2.没关注
    public int age;   //年龄
    public int follownum;  //关注数量
    public String style; // 风格
}
