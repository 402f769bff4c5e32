/*
 * Response wrapper holding a page of CommentInfoDataModel rows in data, paging in page, a return
 * code and a message.
 */
package com.milevan.onenoticebusiness.model;

import com.milevan.onenoticebusiness.bean.PageDataModel;

import java.util.ArrayList;

/**
 * 评论信息
 */
public class CommentInfoModel {
    public String message;
    public int retCode;
    public ArrayList<CommentInfoDataModel> data;
    public PageDataModel page;
}
