/*
 * Holds an int retCode, an int data value and a message.
 */
package com.milevan.onenoticebusiness.model;

public class PublicModel {
	public int retCode,data;
	public String message;

	@Override
	public String toString() {
		return "PublishBean{" +
				"retCode=" + retCode +
				", message='" + message + '\'' +
				'}';
	}
}
