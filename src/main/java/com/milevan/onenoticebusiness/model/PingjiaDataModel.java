/*
 * Response wrapper holding one PingjiaDetail in data; it has no message field.
 */
package com.milevan.onenoticebusiness.model;

public class PingjiaDataModel{
    public int retCode;  //返回码：0,成功，1失敗
    public PingjiaDetail data;  //返回数据
}
