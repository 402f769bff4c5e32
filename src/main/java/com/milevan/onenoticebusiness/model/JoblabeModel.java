/*
 * Job label entry with an id, a name, timestamps and a selection flag.
 */
package com.milevan.onenoticebusiness.model;

public class JoblabeModel {
    public String jobname;
    public String createtime;
    public int id;
    public String updatetime;
    public boolean select;
    /**
     * Sets only id and jobname; the time fields stay null and select stays false.
     */
    public JoblabeModel(int id, String jobname){
        this.id = id;
        this.jobname = jobname;
    }
}
