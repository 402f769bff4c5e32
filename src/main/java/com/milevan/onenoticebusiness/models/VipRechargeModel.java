/*
 * Holds retCode and a list of VipRechargeDetailModel entries, with no message.
 */
package com.milevan.onenoticebusiness.models;

import java.util.ArrayList;

public class VipRechargeModel extends baseModel{
	public int retCode;
	public ArrayList<VipRechargeDetailModel> data;
}
