/*
 * Response wrapper whose data is a single string, with a return code and a message.
 */
package com.milevan.onenoticebusiness.model;

public class GroudModel {
    public int retCode;
    public String message;
    public String data;
}
