/*
 * Holds a result code and message with PageDataBean paging and a list of HotProductionBean items.
 */
package com.milevan.onenoticebusiness.bean;

import java.util.ArrayList;

public class BaseHotRecommandBean {


    public int retCode;
    public String message;
    public PageDataBean page;
    public ArrayList<HotProductionBean> data;
}
