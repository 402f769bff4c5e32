/*
 * Response wrapper holding one PostFileDataModel in data, with a return code and a message.
 */
package com.milevan.onenoticebusiness.model;

public class PostFileModel {
    public int retCode;
    public PostFileDataModel data;
    public String message;
}
