/*
 * Declares retCode and data as private fields; this class defines no methods.
 */
package com.milevan.onenoticebusiness.models;

public class DelCommentListModel extends baseModel{
	private int retCode;
	private String data;
}
