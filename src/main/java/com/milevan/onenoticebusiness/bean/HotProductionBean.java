/*
 * Flat record of public fields for one item. It mixes content data (title, content, image and
 * video URLs, filetype) with user fields (userid, nickname, height, weight, age) and several int
 * counters and flags. Height and weight are Strings while age is an int.
 */
package com.milevan.onenoticebusiness.bean;

public class HotProductionBean {


    public int id;
    public String title;
    public String content;
    public String jobname;
    public String lablename;
    public int userid;
    public String worksimg;
    public String nickname;
    public String height;
    public String weight;
    public String style;
    public String imageurl;
    public int age;
    public int collect;
    public String videourl;
    public int filetype;
    public int collectionnum;
    public String createtime;
    public int crown;
    public int like;
    public int dznum;
    public int attention;
    public int follownum;
    public int identity;
}
