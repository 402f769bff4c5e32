/*
 * Holds five int fields and six string fields in public fields.
 */
package com.milevan.onenoticebusiness.model.chat;

public class ContentModel {
	public int groupid, infoType, id, userId, soundtime;
	public String headImg, nickname, text, url, command, createtime;

}
