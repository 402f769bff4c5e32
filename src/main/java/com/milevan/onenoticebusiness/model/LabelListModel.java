/*
 * Response wrapper for a flat list of LabelDataModel entries, with no paging field.
 */
package com.milevan.onenoticebusiness.model;

import java.util.ArrayList;

/**
 * 标签列表
 */
public class LabelListModel {
    public int retCode;  //返回码：0,成功，1失敗
    public String message;   //返回信息
    public ArrayList<LabelDataModel> data;  //返回数据
}
