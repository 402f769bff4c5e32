package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.models.DoAttentionModel;
import com.milevan.onenoticebusiness.models.FollowCaseModel;
import com.milevan.onenoticebusiness.models.LabelVideoListModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.MenberDetailActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class LabelVectorAdapter extends RecyclerView.Adapter<LabelVectorAdapter.ListHolder> {
    private Context mContext;
    private ArrayList<LabelVideoListModel> mData = new ArrayList<>();
    /**
     * Scratch reference reassigned on every bind; the click handlers don't use it and read mData
     * at click time instead.
     */
    private LabelVideoListModel model;
    private int userid;

    public LabelVectorAdapter(Context context,int userid) {
        this.mContext = context;
        this.userid = userid;
    }

    /**
     * Clears the current list first, then adopts the given list by reference, so later setAddData
     * calls append to the caller's list.
     */
    public void setData(ArrayList<LabelVideoListModel> list) {
        this.mData.clear();
        this.mData = list;

        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list setData last supplied and redraws every row.
     */
    public void setAddData(List<LabelVideoListModel> list) {
        this.mData.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.menber_label_videolist, null, false);
        return new ListHolder(view);
    }

    @Override
    public void onBindViewHolder(final ListHolder holder,final int position) {
        model = mData.get(position);
        Glide.with(holder.menber_video_image.getContext())
                .load(model.videoimg)
                .crossFade(500)
                .placeholder(R.mipmap.touxiang)
                .into(holder.menber_video_image);

        holder.menber_nickname_tv.setText(model.nickname);

        Glide.with(holder.menber_head_iv.getContext())
                .load(model.userimg)
                .crossFade(500)
                .placeholder(R.mipmap.touxiang)
                .into(holder.menber_head_iv);

        // Each value below is set in both branches because cards are recycled and would otherwise
        // keep the previous entry's icon, badge or text.
        if(mData.get(position).isfollow==1){
            holder.hot_product_attent_iv.setImageResource(R.mipmap.attention_yes);
        }else{
            holder.hot_product_attent_iv.setImageResource(R.mipmap.attention_no);
        }

        holder.menber_title_tv.setText(model.title);
        // Appending an empty string makes a CharSequence, so the text overload of setText is used
        // rather than the one that treats an int as a resource id.
        holder.menber_dznum_tv.setText(model.viewNum + "");
        holder.menber_style_tv.setText(model.typeName);
        // Shown as height/weight; for example, 175 and 60 give 175/60.
        holder.menber_hw_tv.setText(model.height + "/" + model.weight);
        if(model.vip>0){
            holder.mine_fragment_vip.setVisibility(View.VISIBLE);
        }else{
            holder.mine_fragment_vip.setVisibility(View.GONE);
        }
        holder.menber_video_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MenberDetailActivity.class);
                // id is held as a string and parsed here, so a non-numeric id throws
                // NumberFormatException on tap.
                intent.putExtra("id", Integer.parseInt(mData.get(position).id));
                intent.putExtra("usertype", mData.get(position).usertype);
                intent.putExtra("follow", mData.get(position).userid);
                mContext.startActivity(intent);
            }
        });
        holder.hot_product_attent_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always starts with a follow request, whatever the current state; an unfollow is
                // sent only if that request answers -1.
                doAttentionCase(holder,position);
            }
        });
        // authStatus 2 gets the verified text; every other value, including 0, gets the unverified
        // text.
        if(model.authStatus == 2) {
            holder.menber_jobname_tv.setText("已认证");
        }else{
            holder.menber_jobname_tv.setText("未认证");
        }
    }
    /**
     * Sends an unfollow for the poster of the entry at position: usertype is sent as is, together
     * with 1 when usertype is 1 and 5 otherwise.
     */
    private void doDisAttentionCase(final ListHolder holder,final int position) {
        // Captured before the request, so the reply updates this entry even if the holder is
        // rebound to another row meanwhile.
        final LabelVideoListModel item = mData.get(position);
        RequestPresenter.getRequestCenter().cancleCollectNewCase(userid + "",
                Integer.parseInt(mData.get(position).userid), mData.get(position).usertype,
                mData.get(position).usertype == 1 ? 1 : 5, 1, DoAttentionModel.class, new BaseCallback() {
                    @Override
                    public void onSuccess(Response response, Object result, Call call) {
                        DoAttentionModel model = (DoAttentionModel) result;
                        if (model.retCode == 0) {
                            item.isfollow = 0;
                            // The holder may have been recycled for another row during the
                            // request, so the icon changes only if it still shows this position.
                            if (holder.getAdapterPosition() == position) {
                                holder.hot_product_attent_iv.setImageResource(R.mipmap.attention_no);
                            }
                        } else if (model.retCode == -1) {
                            // On -1 the follow request is sent with the same holder and position.
                            doAttentionCase(holder,position);
                        }
                    }

                    // Errors and failures are ignored: isfollow and the icon stay as they were.
                    @Override
                    public void onError(Response response, int code, Exception e, Call call) {

                    }

                    @Override
                    public void onFailure(Request request, Exception e, Call call) {

                    }
                });
    }
    private void doAttentionCase(final ListHolder holder,final int position) {
        final LabelVideoListModel item = mData.get(position);
        // The entry's userid is parsed from a string and sent first, followed by this adapter's
        // userid; a non-numeric entry userid throws before the request is sent.
        RequestPresenter.getRequestCenter().requestSaveFollowCaseNew(
                Integer.parseInt(mData.get(position).userid),
                userid,
                mData.get(position).usertype == 1 ? 1 : 5,
                1,
                mData.get(position).usertype,
                FollowCaseModel.class, new BaseCallback() {
                    @Override
                    public void onSuccess(Response response, Object result, Call call) {
                        FollowCaseModel model = (FollowCaseModel) result;
                        Log.i("///////////////", model.retCode + "");
                        if (model.retCode == 0) {
                            item.isfollow = 1;
                            if (holder.getAdapterPosition() == position) {
                                holder.hot_product_attent_iv.setImageResource(R.mipmap.attention_yes);
                            }
                        } else if (model.retCode == -1) {
                            // A -1 reply hands over to doDisAttentionCase, whose own -1 reply
                            // hands back here.
                            doDisAttentionCase(holder,position);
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

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up every view of a card once, when the card is created, so binding only sets values.
     */
    class ListHolder extends RecyclerView.ViewHolder {
        TextView menber_nickname_tv;
        TextView menber_hw_tv;
        TextView menber_jobname_tv;
        TextView menber_style_tv;
        TextView menber_dznum_tv;
        TextView menber_title_tv;
        ImageView menber_video_image;
        ImageView menber_head_iv;
        ImageView hot_product_attent_iv;
        ImageView mine_fragment_vip;
        public ListHolder(View itemView) {
            super(itemView);
            menber_nickname_tv = (TextView) itemView.findViewById(R.id.menber_nickname_tv);
            menber_hw_tv = (TextView) itemView.findViewById(R.id.menber_hw_tv);
            menber_jobname_tv = (TextView) itemView.findViewById(R.id.menber_jobname_tv);
            menber_style_tv = (TextView) itemView.findViewById(R.id.menber_style_tv);
            menber_dznum_tv = (TextView) itemView.findViewById(R.id.menber_dznum_tv);
            menber_title_tv = (TextView) itemView.findViewById(R.id.menber_title_tv);
            menber_video_image = (ImageView) itemView.findViewById(R.id.menber_video_image);
            menber_head_iv = (ImageView) itemView.findViewById(R.id.menber_head_iv);
            hot_product_attent_iv = (ImageView) itemView.findViewById(R.id.hot_product_attent_iv);
            mine_fragment_vip = (ImageView) itemView.findViewById(R.id.mine_fragment_vip);
        }
    }
}
