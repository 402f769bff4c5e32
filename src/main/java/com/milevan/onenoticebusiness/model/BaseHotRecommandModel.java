/*
 * Response wrapper holding a page of HotProductModel rows in data, PageDataModel paging in page, a
 * return code and a message.
 */
package com.milevan.onenoticebusiness.model;

import com.milevan.onenoticebusiness.bean.PageDataModel;

import java.util.ArrayList;

/**
 * 首页热门推荐
 */
public class BaseHotRecommandModel {
    public String message;
    public int retCode;
    public ArrayList<HotProductModel> data;
    public PageDataModel page;
}
