/*
 * Holds retCode, message, paging info and a list of DataBean entries.
 */
package com.milevan.onenoticebusiness.model;

import com.milevan.onenoticebusiness.bean.PageDataModel;

import java.util.ArrayList;

public class WalletCashModel {


	public int retCode;
	public String message;
	/**
	 * PageDataModel here comes from the bean package.
	 */
	public PageDataModel page;
	public ArrayList<DataBean> data;

	public static class DataBean {
		public int walletid, type, billtype;
		/**
		 * consumemoney is a string, not a number type.
		 */
		public String createtime, describes, consumemoney;


	}
}
