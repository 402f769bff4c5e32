/*
 * A fragment that lists video entries for the current user in a vertical RecyclerView. Each time
 * its view is created it looks up the list view, reads the user id, attaches a fresh adapter and
 * sends one paged request. When the response has retCode 0, the adapter's list is replaced with
 * the returned data and every row is redrawn. Error and failure callbacks do nothing, so the list
 * keeps whatever it showed before. The inner adapter binds images and text from each
 * ProductionVideoInfo into the production_list row layout.
 */
package com.milevan.onenoticebusiness.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.models.ProductionVideoInfo;
import com.milevan.onenoticebusiness.models.ProductionVideoListModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MenberVideoFragment extends Fragment {

    private View mContentView;
    private int userid;
    /**
     * Sent as the page number and the page size, starting with page 1 of 10 items.
     */
    private int curpage=1;
    private int  pageSize=10;
    private FragmentMenberAdapter adapter;
    private RecyclerView fragment_menber_re;
    /**
     * Holds the last parsed response body.
     */
    private ProductionVideoListModel model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        mContentView =inflater.inflate(R.layout.fragment_menber_video_layout, container, false);
        // Must run before the layout manager and adapter are attached, because it is what sets
        // fragment_menber_re.
        initView(mContentView);
        // Read again on every view creation; an id of 0 stops the request.
        userid = UserManager.getInstance().getUser().getId();
        adapter=new FragmentMenberAdapter(getActivity());
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        fragment_menber_re.setLayoutManager(manager);
        fragment_menber_re.setAdapter(adapter);
        // Runs on every onCreateView, so the list is fetched again whenever the view is recreated.
        requestCollectFragmentListCase();
        return mContentView;
    }

    /**
     *  收藏 点播案例 列表数据
     */
    private void requestCollectFragmentListCase(){
        // With no user id the adapter keeps its empty starting list, so the screen shows no rows.
        if(userid==0){
            return;
        }
        // Passes userid, the constant 2, pageSize and curpage in that order, and asks for the body
        // to be parsed as ProductionVideoListModel.
        RequestPresenter.getRequestCenter().requestCollectFragmentListCase(userid, 2, pageSize, curpage, ProductionVideoListModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object data, Call call) {
                // The cast matches the class handed to the request; only retCode 0 updates the
                // list, and any other code leaves it as it was.
                model = (ProductionVideoListModel) data;
                if(model.retCode==0){
                    // Replaces the whole list rather than appending to it.
                    adapter.setListData(model.data); // 加载数据
                }
            }

            // Errors are ignored, so no message is shown and the current rows stay.
            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {

            }

            // Network failures are ignored in the same way.
            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }
        });
    }
    private void initView(View mContentView) {
        fragment_menber_re = (RecyclerView) mContentView.findViewById(R.id.fragment_menber_re);
    }

    public  class FragmentMenberAdapter extends RecyclerView.Adapter<FragmentMenberAdapter.FragmentMenberHolder>{
        /**
         * Starts empty, so getItemCount returns 0 until data arrives.
         */
        private List<ProductionVideoInfo> mList =new ArrayList<>();
        private Context mContext;
        private LayoutInflater inflater;

        public  FragmentMenberAdapter(Context mContext){
            this.mContext=mContext;
            inflater= LayoutInflater.from(mContext);
        }
        /**
         * The caller's list is kept by reference, and notifyDataSetChanged redraws every row
         * instead of animating the individual changes.
         */
        public void setListData(List<ProductionVideoInfo> mList) {
            this.mList = mList;
            notifyDataSetChanged();
        }
        @Override
        public FragmentMenberHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view =inflater.inflate(R.layout.production_list,parent,false);
            FragmentMenberHolder holder =new FragmentMenberHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(FragmentMenberHolder holder, int position) {
            // Video image and poster avatar are both loaded with a 500 ms cross-fade and the
            // touxiang placeholder while loading.
            Glide.with(holder.product_video_image.getContext()).load(mList.get(position).videoimg).crossFade(500)
                    .placeholder(R.mipmap.touxiang).into(holder.product_video_image);
            Glide.with(holder.product_head_iv.getContext()).load(mList.get(position).userimg).crossFade(500)
                    .placeholder(R.mipmap.touxiang).into(holder.product_head_iv);
            // The nickname, detail and followNum fields of the item at this position fill the
            // name, title and count views.
            holder.product_nickname_tv.setText(mList.get(position).nickname);
            holder.product_title_tv.setText(mList.get(position).detail);
            holder.product_dznum_tv.setText(mList.get(position).followNum);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }


        /**
         * Finds nine views in each row, but only five are filled by onBindViewHolder; the rest
         * keep what the production_list layout sets.
         */
        public  class FragmentMenberHolder extends RecyclerView.ViewHolder{
            public ImageView production_select_men_iv;
            public ImageView product_video_image;
            public ImageView product_head_iv;
            public TextView product_hw_tv;
            public TextView product_nickname_tv;
            public TextView product_jobname_tv;
            public TextView product_title_tv;
            public TextView product_style_tv;
            public TextView product_dznum_tv;

            public FragmentMenberHolder(View view) {
                super(view);
                production_select_men_iv = (ImageView) view.findViewById(R.id.production_select_men_iv);
                product_video_image = (ImageView) view.findViewById(R.id.product_video_image);
                product_head_iv = (ImageView) view.findViewById(R.id.product_head_iv);
                product_hw_tv = (TextView) view.findViewById(R.id.product_hw_tv);
                product_nickname_tv = (TextView) view.findViewById(R.id.product_nickname_tv);
                product_jobname_tv = (TextView) view.findViewById(R.id.product_jobname_tv);
                product_title_tv = (TextView) view.findViewById(R.id.product_title_tv);
                product_style_tv = (TextView) view.findViewById(R.id.product_style_tv);
                product_dznum_tv = (TextView) view.findViewById(R.id.product_dznum_tv);
            }
        }
    }
}
