/*
 * Model that starts with a fixed list of three image address strings and hands itself to a new
 * RenHeadItem when an adapter asks for an item.
 */
package com.milevan.onenoticebusiness.model;

import android.content.Context;

import com.milevan.onenoticebusiness.ui.adapter.MultiTypeAdapter;
import com.milevan.onenoticebusiness.ui.adapter.item.RenHeadItem;

import java.util.ArrayList;
import java.util.List;

public class RenHeadModel extends BaseModel {

	/**
	 * Filled by the constructor; public and mutable, so callers can replace or extend it.
	 */
	public List<String> mImages = new ArrayList<>();

	public RenHeadModel() {
		initList();
	}

	/**
	 * Each call returns a new RenHeadItem bound to this model and the given adapter.
	 */
	@Override public MultiTypeAdapter.IItem createItem(final MultiTypeAdapter adapter,
			final Context context) {
		return new RenHeadItem(this, adapter);
	}

	/**
	 * Appends, so any further call would add the same three entries again.
	 */
	private void initList() {
		mImages.add("http://lorempixel.com/400/200/");
		mImages.add("http://lorempixel.com/400/200/sports/1/");
		mImages.add("http://lorempixel.com/400/200/sports/");
	}
}
