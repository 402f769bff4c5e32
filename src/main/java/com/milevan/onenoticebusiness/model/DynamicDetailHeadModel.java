package com.milevan.onenoticebusiness.model;

public class DynamicDetailHeadModel {
    public int id;  //索引ID
    public int userid;  //用户ID
    public String imageurl; //用户头像
    public String nickname; // 昵称
    public String height; // 身高
    public String weight; // 体重
    public String worksimg; //动态图片
    public String jobname;  //工作名称
    public int age;   //年龄
    public int dznum;   //点赞数量
    public int follownum;  //关注数量
    public String fuser;    //封面人
    /**
     * attention and like use 1/2, but collect below uses 0/1.
     */
    public int attention; // 是否关注1.关注，2.没关注
    public String activityDes;  //活动描述
    public int like;//是否点赞1已点赞，2没点赞
    public int collect; //是否收藏0未收藏，1收藏
    public int collectionnum;   //被收藏次数
    public String title;    //标题
    public String time;  //发布时间
    public String style; // 风格
}
