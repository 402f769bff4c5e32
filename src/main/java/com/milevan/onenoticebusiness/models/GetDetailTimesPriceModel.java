/*
 * Holds id, conversion and status as ints, with createtime and price as strings.
 */
package com.milevan.onenoticebusiness.models;

public class GetDetailTimesPriceModel extends baseModel{
	public int id;
	public int conversion;
	public int status;
	public String createtime;
	public String price;

}
