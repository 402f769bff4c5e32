/*
 * Holds retCode, message and one MineInfoCountDetailModel.
 */
package com.milevan.onenoticebusiness.models;

public class MineInfoCountModel extends baseModel{
	public int retCode;
	public String message;
	public MineInfoCountDetailModel data;
}
