/*
 * Pairs a label name with a label type, both as strings.
 */
package com.milevan.onenoticebusiness.model;

public class LablesModel{
    public String lablename;
    public String labletype;
}
