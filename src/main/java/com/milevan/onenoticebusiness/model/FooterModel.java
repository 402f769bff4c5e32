/*
 * Model with no fields of its own whose only job is to create a FooterItem tied to this model and
 * the given adapter; the context is not used.
 */
package com.milevan.onenoticebusiness.model;

import android.content.Context;

import com.milevan.onenoticebusiness.ui.adapter.MultiTypeAdapter;
import com.milevan.onenoticebusiness.ui.adapter.item.FooterItem;

public class FooterModel extends BaseModel {
    @Override
    public MultiTypeAdapter.IItem createItem(MultiTypeAdapter adapter, Context context) {
        return new FooterItem(this, adapter);
    }
}
