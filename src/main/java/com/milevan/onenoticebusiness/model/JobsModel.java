/*
 * Holds a single job name string.
 */
package com.milevan.onenoticebusiness.model;

public class JobsModel {
    public String jobname;
}
