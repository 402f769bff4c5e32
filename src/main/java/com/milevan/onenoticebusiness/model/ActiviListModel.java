/*
 * Response wrapper holding a page of ActiviListDataModel rows, PageDataModel paging, a return code
 * and a message.
 */
package com.milevan.onenoticebusiness.model;

import com.milevan.onenoticebusiness.bean.PageDataModel;

import java.util.ArrayList;

/**
 * 公告列表数据
 *
 */

public class ActiviListModel {
    public int retCode;
    public String message;
    public ArrayList<ActiviListDataModel> data;
    public PageDataModel page;
}
