/*
 * Wraps one ActiviListDataModel so an adapter can show it: createItem builds a PublishListItem
 * that receives this model and the adapter.
 */
package com.milevan.onenoticebusiness.model;

import android.content.Context;

import com.milevan.onenoticebusiness.ui.adapter.MultiTypeAdapter;
import com.milevan.onenoticebusiness.ui.adapter.item.PublishListItem;

public class PublishModel extends BaseModel {

	public ActiviListDataModel bean;


	/**
	 * The bean is stored as given and stays public, so later changes to it are seen by the item.
	 */
	public PublishModel( ActiviListDataModel bean) {
		this.bean = bean;
	}

	@Override
	public MultiTypeAdapter.IItem createItem(MultiTypeAdapter adapter, Context context) {
		return new PublishListItem(this,adapter);
	}
}
