/*
 * Response wrapper whose data is a single int, with a return code and a message.
 */
package com.milevan.onenoticebusiness.model;

public class MessageCodeModel {

    public int data;
    public int retCode;
    public String message;
}
