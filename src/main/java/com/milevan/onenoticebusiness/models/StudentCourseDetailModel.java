/*
 * Holds an int id plus string fields; userid and usertype are strings here.
 */
package com.milevan.onenoticebusiness.models;

public class StudentCourseDetailModel extends baseModel{
	public int id;
	public String videoimg;
	public String videourl;
	public String title;
	public String begintime;
	public String indate;
	public String userid;
	public String usertype;
}
