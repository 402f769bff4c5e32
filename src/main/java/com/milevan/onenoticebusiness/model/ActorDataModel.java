/*
 * Response wrapper whose data is a list of ActorTypeModel entries, plus a return code and a
 * message.
 */
package com.milevan.onenoticebusiness.model;

import java.util.ArrayList;

/**
 * 艺人数据模型
 */
public class ActorDataModel {
    public int retCode;
    public String message;
    public ArrayList<ActorTypeModel> data;
}
