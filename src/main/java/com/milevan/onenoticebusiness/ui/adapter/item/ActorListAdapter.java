/*
 * Backs a ListView of activity cards built from item_activi_layout, with an optional loading
 * footer and padding rows for short lists. For each position, getView chooses between the footer,
 * a filled card and an invisible spacer. updateUI then fills the card through the shared
 * mViewHolder field, so that field must be set for the current row first. Tapping the collect icon
 * sends a save request for a logged-in user and, on success, marks the item collected and rebinds;
 * a user who is not logged in gets the login dialog instead. setData, addData and
 * setLoadingMoreState each change state and then trigger a full refresh.
 */
package com.milevan.onenoticebusiness.ui.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.model.ActiviListDataModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ActorListAdapter extends BaseAdapter {

    private ArrayList<ActiviListDataModel> mData = new ArrayList<>();
    /**
     * Read once at construction from SPUtils, defaulting to 0, and sent with every collect
     * request.
     */
    private int userid;
    /**
     * Holder of the row currently being bound; getView sets it just before updateUI reads it.
     */
    private ViewHolder mViewHolder;
    private final LayoutInflater mInflater;
    private Context mContext;
    public static final int COLLECT_TYPE = 1;
    public static final int PUBLISH_TYPE = 2;
    /**
     * Item count at the last setData; addData leaves it unchanged, so short-list padding mode is
     * decided by the list given to setData alone.
     */
    public int normalSize;
    /**
     * A value of -1 hides the footer; any other value adds a footer row, and 2 shows the no-more
     * message without the progress bar.
     */
    public int state=-1;
    /**
     * View type values must lie between 0 and getViewTypeCount() minus 1, which is 1 here.
     */
    public final int FOOTTYPE=0;
    public final int DATATYPE=1;

    public ActorListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        userid = SPUtils.getInstance().getInt("user_id", 0);
    }


    /**
     * Replaces the list with the caller's own instance and clears the footer state.
     */
    public void setData(ArrayList<ActiviListDataModel> data){
        state=-1;
        mData = data;
        normalSize = mData.size();
        notifyDataSetChanged();
    }
    /**
     * Appends to the current list and clears the footer state, so a finished page load removes the
     * footer.
     */
    public void addData(ArrayList<ActiviListDataModel> data) {
        state=-1;
        mData.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Any value other than -1 shows the footer on the next refresh, but only when normalSize is at
     * least 3.
     */
    public void setLoadingMoreState(int loadingState){
        state=loadingState;
        notifyDataSetChanged();
    }

    public ArrayList<ActiviListDataModel> getData() {
        return mData;
    }
    @Override
    public int getCount() {
        int ret;

        // Example: normalSize 5 and state 0 give 6 rows, the last one the footer. normalSize 2
        // gives 3 rows whatever the state, so short lists never show a footer, and an empty list
        // gives 3 invisible rows.
        if (mData != null) {
            if (normalSize>=3) {
                ret = state!=-1? mData.size() + 1:mData.size();
            }else {
                // 数据不足 3 条时固定显示 3 行，多出的行作为占位
                ret=3;
            }
        } else {
            ret = 0;
        }

        return ret;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType=DATATYPE;
        // Same test as in getView, so the ListView recycles footers and cards separately;
        // position>0 keeps an empty list from turning row 0 into a footer.
        if (position==mData.size()&&position>0&&state!=-1){
            viewType=FOOTTYPE;
        }else {
            viewType=DATATYPE;
        }
        return viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // The footer is inflated anew on each call instead of reusing convertView. State 2 hides
        // the bar and shows the no-more text; any other state except -1 shows the loading text.
        if (position == mData.size()&&position>0&&state!=-1) {
            // 脚部布局,根据加载状态显示
            view = mInflater.inflate(R.layout.item_footer, parent, false);
            ProgressBar bar = (ProgressBar) view.findViewById(R.id.loading_bar);
            TextView msg = (TextView) view.findViewById(R.id.msg);
            bar.setVisibility(state ==2?View.GONE:View.VISIBLE);
            msg.setText(state ==2?"没有更多内容了":"努力加载中...");

        } else {
            // At this point the row is a data type, so a recycled convertView carries a ViewHolder
            // tag from an earlier card.
            if (convertView!=null&&getItemViewType(position)!=FOOTTYPE){
                view = convertView;
                mViewHolder = (ViewHolder) view.getTag();
            }else {
                // 数据项布局
                mViewHolder = new ViewHolder();
                view = mInflater.inflate(R.layout.item_activi_layout, parent, false);
                mViewHolder.mLogoIV = (ImageView) view.findViewById(R.id.activi_logo_iv);
                mViewHolder.mTitleTV = (TextView) view.findViewById(R.id.activi_name_tv);
                mViewHolder.mStateTV = (TextView) view.findViewById(R.id.activi_state_tv);
                mViewHolder.mTimeTV = (TextView) view.findViewById(R.id.activi_time_tv);
                mViewHolder.mSiteTV = (TextView) view.findViewById(R.id.activi_address_tv);
                mViewHolder.mNumberTV = (TextView) view.findViewById(R.id.activi_count_tv);
                mViewHolder.mhourlyTV = (TextView) view.findViewById(R.id.activi_money_tv);
                mViewHolder.mPayTv = (TextView) view.findViewById(R.id.activi_pay_tv);
                mViewHolder.mCollectIV = (ImageView) view.findViewById(R.id.activi_collect_iv);
                mViewHolder.mActorLL = (LinearLayout) view.findViewById(R.id.actor_ll);
                view.setTag(mViewHolder);
            }

            // Short-list mode: positions below normalSize are real cards, and the rest, up to 3
            // rows, are spacers.
            if (normalSize<3){
                if (position< normalSize){
                    // Real cards get a fixed height of 162dp.
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(162));
                    mViewHolder.mActorLL.setLayoutParams(params);
                    mViewHolder.mActorLL.setVisibility(View.VISIBLE);
                    updateUI(mData.get(position),position);
                }else {
                    // INVISIBLE keeps the spacer's space. Only position 2 gets a new height, so a
                    // spacer at position 1 keeps whatever layout params the view already had, for
                    // example 162dp from a recycled card.
                    mViewHolder.mActorLL.setVisibility(View.INVISIBLE);
                    if (position>1){
                        // 占位行高度按手机品牌调整
                        String phoneBrand = CommonUtils.getPhoneBrand().toLowerCase();
                        if (phoneBrand.equals("vivo")){
                            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(119.0F));
                            mViewHolder.mActorLL.setLayoutParams(params);
                        }else if (phoneBrand.equals("meizu")){
                            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(121.0F));
                            mViewHolder.mActorLL.setLayoutParams(params);
                        }else if (phoneBrand.equals("huawei")){
                            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(70.0F));
                            mViewHolder.mActorLL.setLayoutParams(params);
                        }else if (phoneBrand.equals("oppo")){
                            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(125.0F));
                            mViewHolder.mActorLL.setLayoutParams(params);
                        }else {
                            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(119.0F));
                            mViewHolder.mActorLL.setLayoutParams(params);
                        }

                    }
                }
            }else {
                // Normal mode: every position below mData.size() is a card 162dp high.
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(162));
                mViewHolder.mActorLL.setLayoutParams(params);
                mViewHolder.mActorLL.setVisibility(View.VISIBLE);
                updateUI(mData.get(position),position);
            }

        }

        return view;
    }

    /**
     * Fills the card held in mViewHolder, so it must run right after getView sets that field for
     * this position.
     */
    private void updateUI(ActiviListDataModel dataModel,int position) {

        ImgLoadUtil.displayImage(mViewHolder.mLogoIV, dataModel.logo);
        mViewHolder.mTitleTV.setText(dataModel.title);

        int status = dataModel.status;

        // Status codes 2 to 9 map to stage labels, with 7 and 9 sharing one label; any other
        // status leaves the label from the row the view showed before.
        if (status == 2) {

            mViewHolder.mStateTV.setText("报名");

        } else if (status == 3) {

            mViewHolder.mStateTV.setText("选人");

        } else if (status == 4) {

            mViewHolder.mStateTV.setText("签到");

        } else if (status == 5) {

            mViewHolder.mStateTV.setText("完成");

        } else if (status == 6) {

            mViewHolder.mStateTV.setText("评价");

        } else if (status == 7) {

            mViewHolder.mStateTV.setText("中止");

        } else if (status == 8) {

            mViewHolder.mStateTV.setText("结束");

        } else if (status == 9) {

            mViewHolder.mStateTV.setText("中止");

        }

        // Statuses 7 and 9 get a grey background; every other status uses the active color.
        mViewHolder.mStateTV.setBackgroundResource(status==7||status==9
                ? R.color.grey
                : R.color.activi_statu1_color);
        mViewHolder.mTimeTV.setText(dataModel.begintime);
        mViewHolder.mSiteTV.setText(dataModel.region);
        // Numbers get a unit suffix: for example, number 12 shows as 12名 and hourly 50 shows as 50
        // RMB.
        mViewHolder.mNumberTV.setText(dataModel.number + "名");
        mViewHolder.mhourlyTV.setText(dataModel.hourly + " RMB");
        int collect = dataModel.collect;

        // Only values 0 and 1 change the icon; any other value keeps the recycled view's icon.
        if (collect == 0) {

            mViewHolder.mCollectIV.setImageResource(R.mipmap.collect_works_no);

        } else if (collect == 1) {
            mViewHolder.mCollectIV.setClickable(false);
            mViewHolder.mCollectIV.setImageResource(R.mipmap.already_collect);
        }

        // The listener is replaced on each bind and captures position, so it acts on whatever item
        // sits at that index when tapped.
        mViewHolder.mCollectIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login is read from the stored is_login flag at tap time, not at bind time.
                if (SPUtils.getInstance().getBoolean("is_login", false)) {

                    // Reads the model from mData at tap time; the callback below updates this same
                    // object.
                    final ActiviListDataModel dataModel = mData.get(position);
                    RequestPresenter.getRequestCenter().savaStatus(dataModel.id, userid,4,2,PublishBean.class, new BaseCallback() {
                        @Override
                        public void onSuccess(Response response, Object obj, Call call) {
                            PublishBean bean = (PublishBean) obj;
                            // retCode 0 marks the item collected and refreshes so the collected
                            // icon is drawn; -1 only reports that it was already collected; other
                            // codes do nothing.
                            if (bean.retCode == 0) {
                                dataModel.collect = 1;
                                mData.set(position, dataModel);
                                notifyDataSetChanged();
                                Toast.makeText(OneNoticeBusiness.getInstance(), "收藏成功！", Toast.LENGTH_SHORT).show();
                            } else if (bean.retCode == -1) {
                                Toast.makeText(OneNoticeBusiness.getInstance(), "您已收藏过了！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Network failures and error responses are ignored, leaving the icon
                        // unchanged.
                        @Override
                        public void onFailure(Request request, Exception e, Call call) {}

                        @Override
                        public void onError(Response response, int code, Exception e, Call call) {}
                    });
                } else {

                    // A user who is not logged in gets the login dialog, shown with the adapter's
                    // context.
                    CommonUtils.showLoginDialog(mContext);
                }
            }
        });

        // The pay button only shows a toast.
        mViewHolder.mPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(OneNoticeBusiness.getInstance(), "支付", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static class ViewHolder {
        private ImageView mLogoIV;
        private ImageView mCollectIV;
        private LinearLayout mActorLL;
        private TextView mTitleTV;
        private TextView mTimeTV;
        private TextView mSiteTV;
        private TextView mStateTV;
        private TextView mNumberTV;
        private TextView mhourlyTV;
        private TextView mPayTv;
        private ProgressBar bar;
        private TextView msg;
    }
}
