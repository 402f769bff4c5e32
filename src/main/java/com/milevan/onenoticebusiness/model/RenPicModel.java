/*
 * Model carrying a url and a name; createItem wraps it in a new RenPicItem tied to the adapter.
 */
package com.milevan.onenoticebusiness.model;

import android.content.Context;

import com.milevan.onenoticebusiness.ui.adapter.MultiTypeAdapter;
import com.milevan.onenoticebusiness.ui.adapter.item.RenPicItem;

public class RenPicModel extends BaseModel {

	/**
	 * Both fields start null until the caller sets them.
	 */
	public String url;
	public String name;

	@Override public MultiTypeAdapter.IItem createItem(final MultiTypeAdapter adapter,
			final Context context) {
		return new RenPicItem(this, adapter);
	}
}
