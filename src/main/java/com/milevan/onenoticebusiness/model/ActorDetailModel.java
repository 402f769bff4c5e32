/*
 * Response wrapper carrying a single ActorDetailDataModel in data, with a return code and a
 * message.
 */
package com.milevan.onenoticebusiness.model;

public class ActorDetailModel {
    public int retCode;
    public String message;
    public ActorDetailDataModel data;
}
