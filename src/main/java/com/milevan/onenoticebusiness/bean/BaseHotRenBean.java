/*
 * Holds a result code and message with PageDataModel paging and a list of HotRenBean items.
 */
package com.milevan.onenoticebusiness.bean;

import java.util.ArrayList;

public class BaseHotRenBean {


    public int retCode;
    public String message;
    public PageDataModel page;
    public ArrayList<HotRenBean> data;
}
