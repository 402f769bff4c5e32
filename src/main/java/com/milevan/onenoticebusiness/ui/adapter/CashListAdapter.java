/*
 * Shows wallet cash records as rows of date, description and signed amount. setData replaces the
 * list and addData appends a further page, and both redraw. getView fills each row from the item
 * at its position, reusing views through a holder kept in the row tag.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.WalletCashModel;

import java.util.ArrayList;

public class CashListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<WalletCashModel.DataBean> mData;
    private final LayoutInflater mInflater;
    /**
     * Holds the row currently being bound. It is reassigned at the start of every getView call, so
     * it has meaning only within one call.
     */
    private ViewHolder mViewHolder;

    public CashListAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<WalletCashModel.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list last given to setData, so that list must already be set, non-null and
     * mutable.
     */
    public void addData(ArrayList<WalletCashModel.DataBean> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final WalletCashModel.DataBean model = (WalletCashModel.DataBean) getItem(position);
        // Inflation and the three view lookups happen only for a fresh row. A recycled row takes
        // its holder back from the tag.
        if (view == null) {
            mViewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_cash_list, viewGroup, false);

            mViewHolder.mDateTV = (TextView) view.findViewById(R.id.cash_date);
            mViewHolder.mContentTV = (TextView) view.findViewById(R.id.cash_tv);
            mViewHolder.mMoneyTV = (TextView) view.findViewById(R.id.cash_money);

            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        // Date and description are shown as received. For the amount, a record with consumemoney
        // 20 reads +20 when billtype is 1 and -20 for any other billtype.
        mViewHolder.mDateTV.setText(model.createtime);
        mViewHolder.mContentTV.setText(model.describes);
        // bill type 1 is income, anything else is spending
        mViewHolder.mMoneyTV.setText((model.billtype == 1 ? "+" : "-") + model.consumemoney);

        return view;
    }

    private static class ViewHolder {
        private TextView mDateTV;
        private TextView mContentTV;
        private TextView mMoneyTV;
    }
}
