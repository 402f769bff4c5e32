/*
 * Holds four int fields (status, identity, intagral and crown) plus a url string.
 */
package com.milevan.onenoticebusiness.models;

public class StarAuthInfoDataModel extends baseModel{
	public int status;
	public int identity;
	public int intagral;
	public int crown;
	public String url;
}
