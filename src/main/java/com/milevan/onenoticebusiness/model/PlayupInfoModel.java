/*
 * Response wrapper carrying one PlayupInfoDataModel as data, alongside the code and message.
 */
package com.milevan.onenoticebusiness.model;

/**
 * 我的钱包
 */
public class PlayupInfoModel {
    public int retCode;  //0成功，1.失败
    public String message;  //返回信息
    public PlayupInfoDataModel data;
}
