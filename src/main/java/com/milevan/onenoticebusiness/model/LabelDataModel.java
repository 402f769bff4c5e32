/*
 * One label: a numeric id, a label name and a select flag that starts as false.
 */
package com.milevan.onenoticebusiness.model;

public class LabelDataModel {
    public long id;
    public String lablename;
    public boolean select;
}
