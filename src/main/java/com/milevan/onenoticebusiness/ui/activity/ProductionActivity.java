/*
 * Lists the signed-in user's production videos and lets them be marked and deleted. onCreate reads
 * the user from UserManager, then builds the views, attaches the adapter and requests the list;
 * with no user the request is skipped and the list stays empty. The edit button toggles both the
 * bottom bar and the adapter's check boxes, the left bottom button marks every loaded row, and the
 * right one sends the marked ids to the server. The inner ProductionAdapter holds the rows and the
 * set of marked ids; a successful delete empties that set and fetches the list again through the
 * activity's request method.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.models.MenberDeleteModel;
import com.milevan.onenoticebusiness.models.ProductionVideoInfo;
import com.milevan.onenoticebusiness.models.ProductionVideoListModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.view.CircleImageView;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ProductionActivity extends BaseActivity implements View.OnClickListener {


    private TextView production_edit_tv;
    private RecyclerView production_list_re;
    private ProductionVideoListModel model;
    private FrameLayout production_bottom_fr;
    /**
     * True while the bottom bar is hidden; onClick flips it together with the bar's visibility and
     * the adapter's check boxes so the three stay in step.
     */
    private boolean editBarHidden = true;
    private TextView production_five_left;
    private TextView production_five_right;
    private LoginBean.DataBean user;
    /**
     * Stays 0 when no user is signed in.
     */
    private int userid;
    /**
     * Not changed anywhere in this class, so every list request asks for page 1 with pageSize
     * rows.
     */
    private int curpage = 1;
    private int pageSize = 10;
    private int totalpage;
    private boolean isFirst = true;
    private ProductionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_production);
        user = UserManager.getInstance().getUser();
        if (user != null) {
            userid = user.getId();
        }
        //初始化View
        initView();
        //初始化列表
        initListData();
        //请求作品列表数据
        requestProductionLeftDataCase();
    }

    /**
     * On retCode 0 the returned data replaces what the adapter showed; failures, errors and other
     * codes leave the list as it was. Also called after a successful delete to reload the list.
     */
    private void requestProductionLeftDataCase() {
        // Without a signed-in user no request is sent, so userid 0 never goes to the server from
        // here.
        if (user == null) {
            return;
        }
        RequestPresenter.getRequestCenter().requestProductionLeftDataCase(userid, 2, pageSize, curpage, ProductionVideoListModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }

            @Override
            public void onSuccess(Response response, Object model, Call call) {
                ProductionActivity.this.model = (ProductionVideoListModel) model;
                if (ProductionActivity.this.model.retCode == 0) {
                    List<ProductionVideoInfo> list = ProductionActivity.this.model.data;
                    adapter.setListData(list);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {

            }
        });
    }

    private void initView() {
        production_edit_tv = (TextView) findViewById(R.id.production_edit_tv);
        production_edit_tv.setOnClickListener(this);
        production_list_re = (RecyclerView) findViewById(R.id.production_list_re);
        production_bottom_fr = (FrameLayout) findViewById(R.id.production_bottom_fr);
        production_five_left = (TextView) findViewById(R.id.production_five_left);
        production_five_left.setOnClickListener(this);
        production_five_right = (TextView) findViewById(R.id.production_five_right);
        production_five_right.setOnClickListener(this);
        findViewById(R.id.production_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListData() {
        adapter = new ProductionAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        production_list_re.setLayoutManager(manager);
        production_list_re.setAdapter(adapter);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.production_edit_tv:
                // The first tap shows the bar and the check boxes, the next hides both; the set of
                // marked ids is kept either way, so hiding and showing again keeps earlier picks.
                if (editBarHidden) {
                    production_bottom_fr.setVisibility(View.VISIBLE);
                    editBarHidden = false;
                    adapter.isSelectShow(true);
                } else {
                    production_bottom_fr.setVisibility(View.GONE);
                    editBarHidden = true;
                    adapter.isSelectShow(false);
                }
                break;
            case R.id.production_five_left:
                // Marks every loaded row; the rows redraw as checked because binding reads
                // deleteList.
                adapter.isAllSelect(true);
                break;
            case R.id.production_five_right:
                // Sends whatever ids deleteList holds at that moment; the rows stay on screen
                // until the reload after a successful delete replaces them.
                adapter.DeleteDataList();
                break;
        }
    }

    /**
     * Binds each video row and keeps track of which rows are marked. Marks live in deleteList
     * keyed by the video's id rather than by position, so every notifyDataSetChanged redraw shows
     * them again from that set.
     */
    public class ProductionAdapter extends RecyclerView.Adapter<ProductionAdapter.ProductionHolder> {

        private Context mContext;
        private LayoutInflater inflater;

        /**
         * A single adapter-wide flag, set by taps and select-all. A row's tap looks at whether
         * deleteList holds that row's id instead.
         */
        private boolean isSelect = false;
        private boolean isAllSelect = false;
        /**
         * Decides whether each row's check box is visible; isSelectShow sets it and redraws all
         * rows.
         */
        private boolean Edit = false;
        private List<ProductionVideoInfo> mList = new ArrayList<>();
        /**
         * Ids marked for deletion; being a set, marking a row twice, or running select-all after
         * single taps, adds no duplicates.
         */
        private Set<Integer> deleteList = new HashSet<>();

        public ProductionAdapter(Context context) {
            this.mContext = context;
            inflater = LayoutInflater.from(context);
        }

        public void isAllSelect(boolean select) {
            isAllSelect = select;
            // With no rows loaded, only the flag is set. Rows bound later are drawn from
            // deleteList, so they show unchecked.
            if (mList.size() == 0) {
                return;
            }
            for (int i = 0; i < mList.size(); i++) {
                deleteList.add(mList.get(i).id);
            }
            notifyDataSetChanged();
        }

        public void isSelectShow(boolean isEdit) {
            Edit = isEdit;
            notifyDataSetChanged();
        }

        /**
         * Keeps the given list object itself, not a copy, and redraws.
         */
        public void setListData(List<ProductionVideoInfo> list) {
            mList = list;
            notifyDataSetChanged();
        }

        public void DeleteDataList() {
            requestProductionDeleteDataList();
        }

        //删除数据
        private void requestProductionDeleteDataList() {
            // creatIds returns null when nothing is marked, and that null is passed on as the ids
            // argument.
            RequestPresenter.getRequestCenter().requestProductionDeleteDataList(creatIds(), MenberDeleteModel.class, new BaseCallback() {
                @Override
                public void onFailure(Request request, Exception e, Call call) {
                    Toast.makeText(mContext, "删除失败" + request, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Response response, Object model, Call call) {
                    MenberDeleteModel model1 = (MenberDeleteModel) model;
                    Log.i("////////onSuccess", model1.retCode + "");
                    // On success the marks and the select-all flag are cleared before the reload,
                    // so the fresh rows draw unchecked; on failure or error the marks stay, so a
                    // retry sends the same ids.
                    if (model1.retCode == 0) {
                        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                        deleteList.clear();
                        isAllSelect = false;
                        requestProductionLeftDataCase();
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e, Call call) {
                    Log.i("////////onError", e + "");
                }
            });
        }


        /**
         * Joins the marked ids with commas: null for an empty set, the bare id for one, and
         * otherwise "a,b,...," with the last comma cut off, e.g. {3, 7} builds "3,7," and returns
         * "3,7". The order follows the HashSet's iteration, not the list order.
         */
        private String creatIds() {
            String ids = "";
            if (deleteList.size() == 0) {
                return null;
            }
            if (deleteList.size() == 1) {
                for (Integer item : deleteList) {
                    ids = item.toString();
                }
                return ids;
            }
            for (Integer item : deleteList) {
                ids += item.toString() + ",";
            }
            return ids.substring(0, ids.length() - 1);
        }

        @Override
        public ProductionHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = inflater.inflate(R.layout.production_list, parent, false);
            return new ProductionHolder(view);
        }

        @Override
        public void onBindViewHolder(final ProductionHolder mHolder, final int position) {
            // Visibility follows Edit on every bind, so toggling edit mode and redrawing shows or
            // hides all check boxes at once.
            if (Edit) {
                mHolder.production_select_men_iv.setVisibility(View.VISIBLE);
            } else {
                mHolder.production_select_men_iv.setVisibility(View.GONE);
            }
            // Each bound row is drawn checked or unchecked from whether deleteList holds its id.
            if (deleteList.contains(mList.get(position).id)) {
                mHolder.production_select_men_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_yes_bg));
            } else {
                mHolder.production_select_men_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_no_bg));
            }
            // A tap flips this row's id in deleteList and swaps the image at once without a
            // redraw; position is the value the row was bound with.
            mHolder.production_select_men_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!deleteList.contains(mList.get(position).id)) {
                        mHolder.production_select_men_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_yes_bg));
                        deleteList.add(mList.get(position).id);
                        isSelect = true;
                    } else {
                        mHolder.production_select_men_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_no_bg));
                        deleteList.remove(mList.get(position).id);
                        isSelect = false;
                    }
                }
            });
            //封面与头像
            Glide.with(mHolder.product_video_image.getContext()).
                    load(mList.get(position).videoimg).
                    crossFade(500).
                    placeholder(R.mipmap.touxiang).
                    into(mHolder.product_video_image);
            Glide.with(mHolder.product_head_iv.getContext()).
                    load(mList.get(position).userimg).
                    crossFade(500).
                    placeholder(R.mipmap.touxiang).
                    into(mHolder.product_head_iv);
            mHolder.product_nickname_tv.setText(mList.get(position).nickname);
            mHolder.product_title_tv.setText(mList.get(position).detail);
            mHolder.product_dznum_tv.setText(mList.get(position).followNum);
            if (mList.get(position).vip > 0) {
                mHolder.mine_fragment_vip.setVisibility(View.VISIBLE);
            }
            // A null followNum is shown as "0".
            if (mList.get(position).followNum != null) {
                mHolder.product_dznum_tv.setText(mList.get(position).followNum);
            } else {
                mHolder.product_dznum_tv.setText("0");
            }
            // Tapping the cover opens ProductionDetailActivity, which reads the video's id from
            // the "id" extra.
            mHolder.product_video_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ProductionDetailActivity.class);
                    intent.putExtra("id", mList.get(position).id);
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Holds one row's views, looked up once when the row is inflated.
         */
        public class ProductionHolder extends RecyclerView.ViewHolder {

            public ImageView production_select_men_iv;
            public ImageView product_video_image;
            public CircleImageView product_head_iv;
            public TextView product_hw_tv;
            public TextView product_nickname_tv;
            public TextView product_jobname_tv;
            public TextView product_title_tv;
            public TextView product_style_tv;
            public TextView product_dznum_tv;
            private ImageView mine_fragment_vip;

            public ProductionHolder(View itemView) {
                super(itemView);

                production_select_men_iv = (ImageView) itemView.findViewById(R.id.production_select_men_iv);

                product_video_image = (ImageView) itemView.findViewById(R.id.product_video_image);
                product_head_iv = (CircleImageView) itemView.findViewById(R.id.product_head_iv);
                product_hw_tv = (TextView) itemView.findViewById(R.id.product_hw_tv);
                product_nickname_tv = (TextView) itemView.findViewById(R.id.product_nickname_tv);
                product_jobname_tv = (TextView) itemView.findViewById(R.id.product_jobname_tv);
                product_title_tv = (TextView) itemView.findViewById(R.id.product_title_tv);
                product_style_tv = (TextView) itemView.findViewById(R.id.product_style_tv);
                product_dznum_tv = (TextView) itemView.findViewById(R.id.product_dznum_tv);
                mine_fragment_vip = (ImageView) itemView.findViewById(R.id.mine_fragment_vip);
            }
        }
    }
}
