/*
 * Backs a grid of posts. Each cell shows the first work image, title, round avatar, nickname,
 * crown and identity badges, and a heart whose icon follows the post's like flag. Data arrive
 * through setData or addData and are read back with getmData, and getView binds cells, recycling
 * them through a holder kept in the view tag. Tapping the heart while logged in sends savaStatus
 * for the post; on retCode 0 it sets like to 1 and redraws the grid, which switches that cell's
 * icon. If the user is not logged in, a login dialog opens.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.BaseDynamicBean;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DynamicFragmentGvAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts as an empty list, so addData works before any setData call. After setData, the
     * adapter holds the caller's list itself, and getmData hands that same list back.
     */
    private ArrayList<BaseDynamicBean.DataBean> mData = new ArrayList<>();
    private final LayoutInflater mInflater;
    /**
     * Holds the cell being bound. It is reassigned on every getView call.
     */
    private ViewHolder mViewHolder;
    private double exitTime;
    private int userid;

    public DynamicFragmentGvAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        // Read when the adapter is built and read again before each like is sent; 0 if no user id
        // is stored.
        this.userid = SPUtils.getInstance().getInt("user_id", 0);
    }

    public void setData(ArrayList<BaseDynamicBean.DataBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, so a list the caller passed to setData grows too.
     */
    public void addData(ArrayList<BaseDynamicBean.DataBean> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    public ArrayList<BaseDynamicBean.DataBean> getmData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final BaseDynamicBean.DataBean model = (BaseDynamicBean.DataBean) getItem(position);
        if (view == null) {
            mViewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_dynamic_fragment_a_layout, viewGroup, false);
            mViewHolder.mDynamivIV = (ImageView) view.findViewById(R.id.dynamic_iv);
            mViewHolder.mHeadIV = (ImageView) view.findViewById(R.id.dynamic_head_iv);
            mViewHolder.mNicknameTV = (TextView) view.findViewById(R.id.dynamic_nickname_tv);
            mViewHolder.mVipIV = (ImageView) view.findViewById(R.id.dynamic_vip_iv);
            mViewHolder.mIdentityIV = (ImageView) view.findViewById(R.id.dynamic_identity_iv);
            mViewHolder.mFollownumIV = (ImageView) view.findViewById(R.id.dynamic_follownum_iv);
            mViewHolder.mTitleTV = (TextView) view.findViewById(R.id.dynamic_title_tv);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        // A like value of 0 shows the empty heart and any other value shows the liked icon. The
        // icon is set on every bind, so a recycled cell never keeps the previous post's state.
        mViewHolder.mFollownumIV.setImageResource(model.like == 0 ? R.mipmap.heart_no_icon : R.mipmap.already_zan);

        String worksimg = model.getWorksimg();
        if (!TextUtils.isEmpty(worksimg)) {
            String[] splits = worksimg.split(";");
            Glide.with(mViewHolder.mDynamivIV.getContext()).load(splits[0]).crossFade(500).placeholder(R.mipmap.cry).into(mViewHolder.mDynamivIV);
        } else {
            Glide.clear(mViewHolder.mDynamivIV);
            mViewHolder.mDynamivIV.setImageDrawable(null);
        }

        mViewHolder.mTitleTV.setText(model.getTitle());

        String imageurl = model.imageurl;
        if (!TextUtils.isEmpty(imageurl)) {
            String[] splits = imageurl.split(";");
            ImgLoadUtil.displayCircle(mViewHolder.mHeadIV, splits[0]);
        } else {
            // Without an avatar url, this adapter draws its own default resource as a circle.
            ImgLoadUtil.displayCircle(mViewHolder.mHeadIV, R.mipmap.item06);
        }

        mViewHolder.mNicknameTV.setText(model.getNickname());
        // Each badge shows only for a value of exactly 1. Both branches are needed because
        // recycled cells keep their earlier visibility.
        if (model.crown == 1) {
            mViewHolder.mVipIV.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.mVipIV.setVisibility(View.GONE);
        }
        if (model.identity == 1) {
            mViewHolder.mIdentityIV.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.mIdentityIV.setVisibility(View.GONE);
        }

        mViewHolder.mFollownumIV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (SPUtils.getInstance().getBoolean("is_login", false)) {
                    // The post is fetched again by the captured position when tapped, and that
                    // same object is the one updated on success.
                    final BaseDynamicBean.DataBean dataBean = (BaseDynamicBean.DataBean) getItem(position);
                    // The user id is read again here so that a login made after the adapter was
                    // built is the one sent.
                    userid = SPUtils.getInstance().getInt("user_id", 0);
                    RequestPresenter.getRequestCenter().savaStatus(dataBean.getId(), userid, 3, 4, PublishBean.class, new BaseCallback() {
                        @Override
                        public void onSuccess(Response response, Object o, Call call) {
                            PublishBean bean = (PublishBean) o;
                            if (bean.retCode == 0) {
                                // Setting like and calling notifyDataSetChanged makes getView run
                                // again, so the icon line above picks R.mipmap.already_zan for
                                // this cell. set() stores the same object back at its position.
                                // Any other retCode shows a toast instead.
                                dataBean.like = 1;
                                mData.set(position, dataBean);
                                notifyDataSetChanged();
                                Toast.makeText(OneNoticeBusiness.getInstance(), "点赞成功！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(OneNoticeBusiness.getInstance(), "您已点过赞了！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Response response, int i, Exception e, Call call) {

                        }

                        @Override
                        public void onFailure(Request request, Exception e, Call call) {

                        }
                    });
                } else {
                    CommonUtils.showLoginDialog(mContext);
                }
            }
        });
        return view;
    }

    private static class ViewHolder {
        private ImageView mDynamivIV;
        private ImageView mHeadIV;
        private TextView mNicknameTV;
        private ImageView mVipIV;
        private ImageView mIdentityIV;
        private ImageView mFollownumIV;
        private TextView mTitleTV;
    }

}
