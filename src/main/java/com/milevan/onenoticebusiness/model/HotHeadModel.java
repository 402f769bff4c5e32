/*
 * Home-page header model that fetches banner data as soon as it is built and passes it on through
 * EventBus instead of storing it. The constructor calls initList, which asks the shared request
 * center for the banner list, passing -1 and BannerModel as the result type. On success with
 * retCode 0, the parsed BannerModel is posted on the default EventBus for any subscriber; other
 * codes, errors and failures are dropped. createItem wraps the model in a HotHeadItem.
 */
package com.milevan.onenoticebusiness.model;

import android.content.Context;

import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.MultiTypeAdapter;
import com.milevan.onenoticebusiness.ui.adapter.item.HotHeadItem;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: 首页头部 Banner
 */
public class HotHeadModel extends BaseModel {
    @Override
    public MultiTypeAdapter.IItem createItem(MultiTypeAdapter adapter, Context context) {
        return new HotHeadItem(this, adapter, context);
    }

    public HotHeadModel(){
        initList();
    }
    public void initList() {
        RequestPresenter.getRequestCenter().getBannerList(-1, BannerModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                // The cast relies on BannerModel.class having been passed as the result type
                // above.
                BannerModel result = (BannerModel) o;
                // With a non-zero retCode nothing is posted, so subscribers receive no event at
                // all.
                if (result.retCode == 0) {
                    EventBus.getDefault().post(result);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }
        });
    }
}
