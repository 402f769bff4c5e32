/*
 * Binds posts to RecyclerView rows through data binding, showing the first work image, title,
 * avatar, nickname, crown and identity badges, and a like button. Tapping like while logged in
 * sends savaStatus for the post with the stored user id. On retCode 0 the post is marked liked and
 * rebound; without a login, a login dialog opens. Row taps go to the listener held by the base
 * adapter, with the post and its position.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.BaseDynamicBean;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.databinding.ItemDynamicBinding;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.base.BaseRecyclerViewAdapter;
import com.milevan.onenoticebusiness.ui.adapter.base.BaseRecyclerViewHolder;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DynamicAdapter extends BaseRecyclerViewAdapter<BaseDynamicBean.DataBean> {
    /**
     * Holds the stored user id. It is refreshed from SPUtils whenever a view holder is created and
     * again just before each like request, so the value sent is the one stored at tap time.
     */
    private int userid;
    private Context context;

    public DynamicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        userid = SPUtils.getInstance().getInt("user_id", 0);
        return new ViewHolder(parent, R.layout.item_dynamic);
    }

    private class ViewHolder extends BaseRecyclerViewHolder<BaseDynamicBean.DataBean, ItemDynamicBinding> {

        ViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBindViewHolder(final BaseDynamicBean.DataBean model, final int position) {
            // executePendingBindings applies the layout's expressions right away rather than on a
            // later frame, before the views are adjusted by hand below.
            binding.setBean(model);
            binding.executePendingBindings();
            String worksimg = model.getWorksimg();
            // worksimg holds ';'-separated image urls, and only the first is loaded, with a
            // placeholder while loading. When there is none, Glide.clear cancels any load still
            // aimed at this recycled view.
            if (!TextUtils.isEmpty(worksimg)) {
                String[] splits = worksimg.split(";");
                Glide.with(binding.dynamicIv.getContext()).load(splits[0]).crossFade(500).placeholder(R.mipmap.cry).into(binding.dynamicIv);
            } else {
                Glide.clear(binding.dynamicIv);
            }
            binding.dynamicTitleTv.setText(model.getTitle());
            String imageurl = model.imageurl;
            // An avatar url list is cut to its first entry and drawn as a circle. Without one, the
            // default avatar resource is shown through displayImage.
            if (!TextUtils.isEmpty(imageurl)) {
                String[] splits = imageurl.split(";");
                ImgLoadUtil.displayCircle(binding.dynamicHeadIv, splits[0]);
            } else {
                ImgLoadUtil.displayImage(binding.dynamicHeadIv, R.mipmap.touxiang);
            }
            binding.dynamicNicknameTv.setText(model.getNickname());
            // Each badge shows only for a value of exactly 1. Both branches are needed because a
            // recycled row keeps the previous post's visibility.
            if (model.crown == 1) {
                binding.dynamicVipIv.setVisibility(View.VISIBLE);
            } else {
                binding.dynamicVipIv.setVisibility(View.GONE);
            }
            if (model.identity == 1) {
                binding.dynamicIdentityIv.setVisibility(View.VISIBLE);
            } else {
                binding.dynamicIdentityIv.setVisibility(View.GONE);
            }
            binding.dynamicFollownumIv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The login flag is checked at tap time, not at bind time, so a login made
                    // after the row appeared is honoured.
                    if (SPUtils.getInstance().getBoolean("is_login", false)) {
                        userid = SPUtils.getInstance().getInt("user_id", 0);
                        RequestPresenter.getRequestCenter().savaStatus(model.getId(), userid, 3, 4, PublishBean.class, new BaseCallback() {
                            @Override
                            public void onSuccess(Response response, Object o, Call call) {
                                PublishBean bean = (PublishBean) o;
                                if (bean.retCode == 0) {
                                    // The like flag is set on the bound bean itself, and rebinding
                                    // lets the layout show the liked state without refreshing the
                                    // whole list. Any other retCode shows a toast instead.
                                    model.like = 1;
                                    binding.setBean(model);
                                    binding.executePendingBindings();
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
                        CommonUtils.showLoginDialog(context);
                    }
                }
            });

            // Taps do nothing unless the base adapter's listener has been set.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(model, position);
                    }
                }
            });
        }
    }
}
