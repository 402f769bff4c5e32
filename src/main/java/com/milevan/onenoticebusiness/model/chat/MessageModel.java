/*
 * Holds an int type and one ContentBean with content, address, source and sendUser.
 */
package com.milevan.onenoticebusiness.model.chat;

public class MessageModel {

	public ContentBean content;
	public int type;


	public static class ContentBean {
		public String content, address;
		public int source, sendUser;
	}
}
