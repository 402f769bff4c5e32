/*
 * Holds an int id; money, residue and createtime are strings, while VideoTimesDetailModel keeps
 * residue as an int.
 */
package com.milevan.onenoticebusiness.models;

public class VipTimesRightListDetailModel extends baseModel{
	public int id;
	public String money;
	public String residue;
	public String createtime;
}
