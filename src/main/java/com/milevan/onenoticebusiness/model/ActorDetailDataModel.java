package com.milevan.onenoticebusiness.model;

/**
 * 艺人详情数据模型
 */
public class ActorDetailDataModel {
    /**
     * An unassigned value stays 0, which reads as 女.
     */
    public int sex; // 性别 0 女 1 男
    public String style; // 风格
    /**
     * A long here, where the other models use int ids.
     */
    public long id;    //索引
    public String weight; // 体重
    public String waistline; //腰围
    /**
     * Body measurements are kept as text, not numbers.
     */
    public String height; // 身高
    public String body; // 三围
    public String nickname; // 昵称
    public String temp; // 气质
    public int crown; // 皇冠
    public String shoesize; //鞋码
    public int age;   //年龄
    public String circumference; //胸围
    public int attention; // 是否关注1.关注，2.没关注
    public String hipline;    //臀围
    public int identity;    //是否认证
    public String jobname;  //工作名称
    public String imageurl; // 头像地址
}
