/*
 * Holds retCode and one GetDetailTimesPriceModel in data.
 */
package com.milevan.onenoticebusiness.models;

public class GetTimesPriceModel extends baseModel{
	public int retCode;
	public GetDetailTimesPriceModel data;
	
}
