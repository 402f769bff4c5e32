/*
 * Response wrapper for one activity's detail: a return code, a message and one
 * ActiviDetailDataModel in data.
 */
package com.milevan.onenoticebusiness.model;

public class ActiviDetailModel {
    public int retCode;
    public String message;
    public ActiviDetailDataModel data;
}
