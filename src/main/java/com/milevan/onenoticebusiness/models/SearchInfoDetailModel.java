/*
 * Holds id, content and typeid, all strings.
 */
package com.milevan.onenoticebusiness.models;

public class SearchInfoDetailModel extends baseModel{
	public String id;
	public String content;
	public String typeid;
}
