/*
 * Pairs a retCode and message with one ProductDetailDataModel payload in data.
 */
package com.milevan.onenoticebusiness.model;

public class ProductDetailModel {
	public int retCode;
	public String message;
	public ProductDetailDataModel data;
}
