/*
 * Holds one list entry: thirteen string fields, including id and userid, and six int fields.
 */
package com.milevan.onenoticebusiness.models;

public class LabelVideoListModel extends baseModel{
	public String id, nickname, detail, userimg, videoimg, videourl, identity, userid, title, weight, height, typeid, typeName;
	public int isfollow, attention, vip, authStatus, viewNum,usertype;
}
