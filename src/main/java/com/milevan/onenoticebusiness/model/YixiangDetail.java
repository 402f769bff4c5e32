/*
 * Holds site and jobdescribe strings plus lists of JobsModel and LablesModel entries.
 */
package com.milevan.onenoticebusiness.model;

import java.util.ArrayList;

public class YixiangDetail {
	public String site;
	public String jobdescribe;
	public ArrayList<JobsModel> jobs;//意向
	public ArrayList<LablesModel> lables;//标签
}
