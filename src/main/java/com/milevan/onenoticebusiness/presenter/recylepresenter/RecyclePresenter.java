/*
 * Keeps the adapter and refresh callback given at construction and uses both for every page. Rows
 * are appended after those already present, in list order, and the refresh indicator is switched
 * off once the page is handled.
 */
package com.milevan.onenoticebusiness.presenter.recylepresenter;

import android.content.Context;

import com.milevan.onenoticebusiness.bean.HotProductionBean;
import com.milevan.onenoticebusiness.model.BaseModel;
import com.milevan.onenoticebusiness.model.ModelFaker;
import com.milevan.onenoticebusiness.presenter.recylepresenter.iu.IRefreshingCall;
import com.milevan.onenoticebusiness.ui.adapter.MultiTypeAdapter;

import java.util.List;

/**
 * Turns a page of hot works into rows of the adapter, one row per work whose filetype has a
 * model. The caller notifies the adapter.
 */
public class RecyclePresenter {

    private final MultiTypeAdapter adapter;
    private final IRefreshingCall refreshingCall;

    public RecyclePresenter(MultiTypeAdapter adapter, IRefreshingCall refreshingCall) {
        this.adapter = adapter;
        this.refreshingCall = refreshingCall;
    }

    public void addHotProductionItems(List<HotProductionBean> beans, Context context) {
        if (beans != null) {
            // A null list adds nothing, and null entries are skipped without a model lookup.
            for (HotProductionBean bean : beans) {
                // Works of an unknown filetype get no model and are left out.
                BaseModel model = bean == null ? null : ModelFaker.fakeHotProductionItem(bean);
                if (model != null) {
                    adapter.addItem(model.createItem(adapter, context));
                }
            }
        }
        // Runs even when no row was added, so the indicator is turned off after every page, empty
        // ones included.
        refreshingCall.setRefreshing(false);
    }
}
