/*
 * Short profile record: id, nickname, age, weight, style, image URL and follow counters.
 */
package com.milevan.onenoticebusiness.bean;

public class HotRenBean {

    public int age;
    public int follownum;
    public String style;
    public String imageurl;
    public int id;
    public String weight;
    public String nickname;
    public int attention;

}
