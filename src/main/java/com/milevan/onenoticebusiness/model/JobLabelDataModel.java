/*
 * Response wrapper holding a page of JoblabeModel rows in data with PageDataModel paging, plus a
 * select flag at the response level.
 */
package com.milevan.onenoticebusiness.model;

import com.milevan.onenoticebusiness.bean.PageDataModel;

import java.util.ArrayList;

/**
 * 职业标签
 */
public class JobLabelDataModel {
    public int retCode;
    public String message;
    public ArrayList<JoblabeModel> data;
    public PageDataModel page;
    public boolean select;
}
