/*
 * Holds a server reply's result code and message, parsed from comment-like requests.
 */
package com.milevan.onenoticebusiness.ui.adapter;

public class CommentModel{

    public int retCode;
    public String message;

}
