/*
 * Holds four counts, each stored as a string rather than an int.
 */
package com.milevan.onenoticebusiness.models;

public class MineInfoCountDetailModel extends baseModel{
	public String worksCount;
	public String collectCount;
	public String followCount;
	public String fansCount;
}
