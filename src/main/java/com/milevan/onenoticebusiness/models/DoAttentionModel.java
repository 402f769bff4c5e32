/*
 * Holds only retCode; extends baseModel, so it is Serializable.
 */
package com.milevan.onenoticebusiness.models;

public class DoAttentionModel extends baseModel{
	public int retCode;
}
