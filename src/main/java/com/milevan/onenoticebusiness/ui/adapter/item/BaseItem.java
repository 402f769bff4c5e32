package com.milevan.onenoticebusiness.ui.adapter.item;

import android.view.View;

import com.milevan.onenoticebusiness.model.BaseModel;
import com.milevan.onenoticebusiness.ui.adapter.MultiTypeAdapter;

/**
 * A row of MultiTypeAdapter built on its model t. The click listener set here is what the item
 * layouts bind to their clickable views.
 */
public abstract class BaseItem<T extends BaseModel> implements MultiTypeAdapter.IItem {

    protected T t;
    protected MultiTypeAdapter adapter;
    private View.OnClickListener onClickListener;

    public BaseItem(T t, MultiTypeAdapter adapter) {
        this.t = t;
        this.adapter = adapter;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
