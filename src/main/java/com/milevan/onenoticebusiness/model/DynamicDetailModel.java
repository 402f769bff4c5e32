/*
 * Response wrapper carrying one DynamicDetailHeadModel in data, with a return code and a message.
 */
package com.milevan.onenoticebusiness.model;

public class DynamicDetailModel {
    public int retCode;
    public String message;
    public DynamicDetailHeadModel data;
}
