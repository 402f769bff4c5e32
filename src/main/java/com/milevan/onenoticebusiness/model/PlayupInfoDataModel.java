package com.milevan.onenoticebusiness.model;

/**
 * 我的钱包数据
 */
public class PlayupInfoDataModel {
    public int id;
    public String createtime;   //充值时间
    /**
     * Money amounts are kept as strings.
     */
    public String balance;  //可用金额
    public String freeze;   //冻结金额
    public String income;  //总收益
    public int userid; //用户ID
}
