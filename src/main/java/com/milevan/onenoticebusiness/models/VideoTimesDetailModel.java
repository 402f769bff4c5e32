/*
 * Holds int id and residue plus indate and createtime strings.
 */
package com.milevan.onenoticebusiness.models;

public class VideoTimesDetailModel extends baseModel{
	public int id;
	public int residue;
	public String indate;
	public String createtime;
}
