/*
 * Home-page model for a video entry: it keeps the HotProductionBean it was built from and creates
 * a HotVideoItem from this model, the adapter and the context.
 */
package com.milevan.onenoticebusiness.model;

import android.content.Context;

import com.milevan.onenoticebusiness.bean.HotProductionBean;
import com.milevan.onenoticebusiness.ui.adapter.MultiTypeAdapter;
import com.milevan.onenoticebusiness.ui.adapter.item.HotVideoItem;

public class HotVideoModel extends BaseModel {
    public HotProductionBean bean;

    /**
     * ModelFaker builds this for beans whose filetype is 1; the bean is stored exactly as given.
     */
    public HotVideoModel(HotProductionBean bean) {
        this.bean = bean;
    }


    @Override
    public MultiTypeAdapter.IItem createItem(MultiTypeAdapter adapter, Context context) {
        return new HotVideoItem(this, adapter, context);
    }
}
