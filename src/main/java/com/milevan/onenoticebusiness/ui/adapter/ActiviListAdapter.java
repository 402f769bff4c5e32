/*
 * Fills ListView rows for activity entries with logo, title, status label, time, region, headcount
 * and hourly rate. The trailing controls depend on the mode. COLLECT_TYPE hides the collect icon.
 * PUBLISH_TYPE shows a pay button and hides the icon. Any other type shows a collect icon that
 * sends a savaStatus request and marks the entry collected on success. The pay button opens
 * PaySelectActivity with the entry's total money and id. setData, addData and notifyDataSetChanged
 * rebuild the rows, and the overload taking a ListView redraws a single row.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.model.ActiviListDataModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.PaySelectActivity;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;
import com.milevan.onenoticebusiness.utils.SPUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ActiviListAdapter extends BaseAdapter {
    public static final int COLLECT_TYPE = 1;
    public static final int PUBLISH_TYPE = 2;
    /**
     * Stays 0 when the list constructor is used, and 0 selects the collect-icon mode.
     */
    private int type = 0;


    private ArrayList<ActiviListDataModel> mData;
    private final LayoutInflater mInflater;
    /**
     * Reassigned on each getView call to the holder of the row currently being bound.
     */
    private ViewHolder mViewHolder;
    private Context mContext;
    /**
     * Read once from SPUtils when the adapter is built, defaulting to 0, and sent with each
     * collect request.
     */
    private int userid;

    /**
     * Leaves mData null, so setData must be called before addData, which calls addAll on it.
     * getCount and getItem treat a null list as empty.
     */
    public ActiviListAdapter(Context context, int type) {
        this.mContext = context;
        this.type = type;
        mInflater = LayoutInflater.from(context);
        userid = SPUtils.getInstance().getInt("user_id",0);
    }

    public ActiviListAdapter(Context context, ArrayList<ActiviListDataModel> data) {
        this.mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(context);
        userid = SPUtils.getInstance().getInt("user_id",0);
    }

    public void setData(ArrayList<ActiviListDataModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<ActiviListDataModel> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public ArrayList<ActiviListDataModel> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return null != mData ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no list. getView casts and uses the result, so it relies on
        // being called only for positions below getCount.
        return null != mData ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ActiviListDataModel dataModel = (ActiviListDataModel) getItem(position);
        // A fresh row inflates the layout and caches its child views in the tag. A recycled row
        // just reads the cached holder back.
        if (null == convertView) {
            mViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_activi_layout, parent, false);
            mViewHolder.mLogoIV = (ImageView) convertView.findViewById(R.id.activi_logo_iv);
            mViewHolder.mTitleTV = (TextView) convertView.findViewById(R.id.activi_name_tv);
            mViewHolder.mStateTV = (TextView) convertView.findViewById(R.id.activi_state_tv);
            mViewHolder.mTimeTV = (TextView) convertView.findViewById(R.id.activi_time_tv);
            mViewHolder.mSiteTV = (TextView) convertView.findViewById(R.id.activi_address_tv);
            mViewHolder.mNumberTV = (TextView) convertView.findViewById(R.id.activi_count_tv);
            mViewHolder.mhourlyTV = (TextView) convertView.findViewById(R.id.activi_money_tv);
            mViewHolder.mPayTv = (TextView) convertView.findViewById(R.id.activi_pay_tv);
            mViewHolder.mCollectIV = (ImageView) convertView.findViewById(R.id.activi_collect_iv);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        ImgLoadUtil.displayImage(mViewHolder.mLogoIV, dataModel.logo);
        mViewHolder.mTitleTV.setText(dataModel.title);
        int status = dataModel.status;
        // Uses the same mapping as the RecyclerView adapter: codes 2 to 9 each get a label, with 7
        // and 9 sharing one. Codes 7 and 9 also get a grey background. Any other code keeps the
        // recycled row's last text.
        if (status == 2){
            mViewHolder.mStateTV.setText("报名");
        }else if(status == 3){
            mViewHolder.mStateTV.setText("选人");
        }else if (status == 4){
            mViewHolder.mStateTV.setText("签到");
        }else if (status == 5){
            mViewHolder.mStateTV.setText("完成");
        }else if (status == 6){
            mViewHolder.mStateTV.setText("评价");
        }else if(status == 7){
            mViewHolder.mStateTV.setText("中止");
        }else if(status == 8){
            mViewHolder.mStateTV.setText("结束");
        }else if(status == 9){
            mViewHolder.mStateTV.setText("中止");
        }

        mViewHolder.mStateTV.setBackgroundResource(status == 7 || status == 9 ? R.color.grey : R.color.activi_statu1_color);
        mViewHolder.mTimeTV.setText(dataModel.begintime);
        mViewHolder.mSiteTV.setText(dataModel.region);
        mViewHolder.mNumberTV.setText(dataModel.number + "名");
        mViewHolder.mhourlyTV.setText(dataModel.hourly + " RMB");
        int collect = dataModel.collect;
        if (type == COLLECT_TYPE){
            mViewHolder.mCollectIV.setVisibility(View.GONE);
        }else if (type == PUBLISH_TYPE){
            mViewHolder.mPayTv.setVisibility(View.VISIBLE);
            mViewHolder.mCollectIV.setVisibility(View.GONE);
        }else {
            // In the default mode, collect 0 shows the empty icon. Collect 1 shows the filled icon
            // and marks the view not clickable. Any other value leaves the icon as the recycled
            // row had it.
            if (collect == 0){
                mViewHolder.mCollectIV.setImageResource(R.mipmap.collect_works_no);
            }else if(collect == 1){
                mViewHolder.mCollectIV.setClickable(false);
                mViewHolder.mCollectIV.setImageResource(R.mipmap.collect_works);
            }
        }
        // The listener is reattached on each bind so that it captures this row's position. At
        // click time it fetches the entry for that position again rather than reusing the bound
        // one.
        mViewHolder.mCollectIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ActiviListDataModel dataModel = (ActiviListDataModel) getItem(position);
                RequestPresenter.getRequestCenter()
                        .savaStatus(dataModel.id,userid,
                                4,2, PublishBean.class,new BaseCallback<PublishBean>() {
                            @Override
                            public void onSuccess(Response response, PublishBean publishBean, Call call) {
                                // retCode 0 marks the entry collected and redraws the list so the
                                // filled icon shows. -1 only shows a toast. Other codes and both
                                // failure callbacks do nothing.
                                if (publishBean.retCode == 0){
                                    dataModel.collect =1;
                                    mData.set(position,dataModel);
                                    notifyDataSetChanged();
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "收藏成功！", Toast.LENGTH_SHORT).show();
                                }else if (publishBean.retCode == -1){
                                    Toast.makeText(OneNoticeBusiness.getInstance(), "您已收藏过了！", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Response response, int errorCode, Exception e, Call call) {

                            }

                            @Override
                            public void onFailure(Request request, Exception e, Call call) {

                            }
                        });
            }
        });
        mViewHolder.mPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActiviListDataModel dataModel = (ActiviListDataModel) getItem(position);
                Intent intent = new Intent(mContext, PaySelectActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // PaySelectActivity receives type 1 plus the money and id extras.
                // FLAG_ACTIVITY_NEW_TASK lets mContext start it even when that context is not an
                // Activity.
                intent.putExtra("type",1);
                intent.putExtra("money",dataModel.totalMoney);
                intent.putExtra("id",dataModel.id);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private ImageView mLogoIV, mCollectIV;
        private TextView mTitleTV, mStateTV, mTimeTV, mSiteTV, mNumberTV, mhourlyTV, mPayTv;
    }

    /**
     * Redraws a single row only if it is on screen. Off-screen rows are rebuilt anyway when
     * scrolled into view. The child index is position - firstPosition: with the first visible row at 10
     * and position = 12, child 2 is reused in place.
     */
    public void notifyDataSetChanged(ListView listView, int position) {
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();
        if (position < firstPosition || position > lastPosition)
            return;
        // getChildAt takes an index among the visible children. Passing that non-null view makes
        // getView rebind it through its cached holder instead of inflating a new row.
        View view = listView.getChildAt(position - firstPosition);
        getView(position, view, listView);
    }
}
