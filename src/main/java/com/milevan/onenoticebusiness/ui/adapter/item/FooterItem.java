/*
 * Footer row for a MultiTypeAdapter list that shows a progress bar with loading text, or only the
 * no-more text in the NO_MORE state. The state is kept in a field and applied in two places.
 * customView applies it when the row is bound, and setState applies it directly once a binding
 * exists. A state set before binding therefore still shows on the first bind.
 */
package com.milevan.onenoticebusiness.ui.adapter.item;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.databinding.ItemFooterBinding;
import com.milevan.onenoticebusiness.model.FooterModel;
import com.milevan.onenoticebusiness.ui.adapter.MultiTypeAdapter;

public class FooterItem extends BaseItem<FooterModel> {
    public static final int LOADING = 0;
    public static final int ERROR = 1;
    public static final int NO_MORE = 2;
    public static final int COMPLETE = -1;

    private int state = COMPLETE;
    /**
     * Null until customView runs; until then setState only records the state.
     */
    private ItemFooterBinding itemFooterBinding;

    public FooterItem(FooterModel data, MultiTypeAdapter adapter) {
        super(data, adapter);
    }

    @Override
    public void customView(ViewDataBinding binding) {
        itemFooterBinding = (ItemFooterBinding) binding;
        // Only NO_MORE hides the bar; LOADING, ERROR and COMPLETE all show the bar and the loading
        // text.
        itemFooterBinding.loadingBar.setVisibility(state==NO_MORE?View.GONE:View.VISIBLE);
        itemFooterBinding.msg.setText(state==NO_MORE?"没有更多内容了":"努力加载中...");
    }

    @Override
    public int getLayout() {
        return R.layout.item_footer;
    }

    /**
     * Returns this so the call can be chained.
     */
    public FooterItem setState(int state){
        this.state = state;
        if (itemFooterBinding!=null){
            itemFooterBinding.loadingBar.setVisibility(state==NO_MORE?View.GONE:View.VISIBLE);
            itemFooterBinding.msg.setText(state==NO_MORE?"没有更多内容了":"努力加载中...");
        }
        return this;
    }

    public int getState() {
        return state;
    }

    public boolean isLoading(){
        return state == LOADING;
    }
    public boolean isError(){
       return state == ERROR;
    }
    public boolean isNoMore(){
        return state == NO_MORE;
    }
}
