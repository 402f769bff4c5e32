/*
 * Carries one int report type. The three constants name 0, 1 and 2, but the constructor accepts
 * any int.
 */
package com.milevan.onenoticebusiness.bean;

public class ReportEvent {

    public static final int ACTOR_REPORT_TYPE = 0;
    public static final int REN_REPORT_TYPE = 1;
    public static final int PRODUCT_REPORT_TYPE = 2;
    public int type;

    public  ReportEvent(int type){
        this.type=type;
    }
}
