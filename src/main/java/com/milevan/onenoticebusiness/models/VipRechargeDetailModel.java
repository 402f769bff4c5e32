/*
 * Holds int id and conversion plus price and createtime strings.
 */
package com.milevan.onenoticebusiness.models;

public class VipRechargeDetailModel extends baseModel{
	public int id;
	public int conversion;
	public String price;
	public String createtime;
}
