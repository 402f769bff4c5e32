/*
 * Holds three plain strings: lablenames, lableids and labletype.
 */
package com.milevan.onenoticebusiness.model;

public class UserLabelDataModel {
	public String lablenames,lableids,labletype;
}
