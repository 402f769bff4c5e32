/*
 * Response wrapper holding a page of EnrolllistDataModel rows in data, paging in page, a return
 * code and a message.
 */
package com.milevan.onenoticebusiness.model;

import com.milevan.onenoticebusiness.bean.PageDataModel;

import java.util.ArrayList;

/**
 * 公告报名详情
 *
 */
public class BaoMingModel {
    public String message;
    public int retCode;
    public ArrayList<EnrolllistDataModel> data;
    public PageDataModel page;
}
