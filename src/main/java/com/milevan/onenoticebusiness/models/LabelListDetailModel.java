/*
 * Holds a string id and a name.
 */
package com.milevan.onenoticebusiness.models;

public class LabelListDetailModel extends baseModel{
	public String id;
	public String name;
}
