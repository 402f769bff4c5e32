/*
 * Shows the logged-in user's browsing records as a list and lets them select and delete some of
 * them. onCreate reads the user from UserManager, builds the list with the inner
 * ScanRecordAdapter, and loads one page through requestScanRecordCase; a successful reply replaces
 * the adapter's list and updates the count in the header. The edit text toggles a bottom bar and
 * the per-row selection icons. Tapping an icon adds or removes that row's followid in the
 * adapter's deleteList. Delete sends those ids, comma-joined, to the server, and a successful
 * reply clears the set and reloads the list. The adapter reads the outer user field and calls the
 * outer requestScanRecordCase, so it only works inside this activity.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.models.DeleteScanModel;
import com.milevan.onenoticebusiness.models.ProductionVideoInfo;
import com.milevan.onenoticebusiness.models.ProductionVideoListModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ScanRecordActivity extends BaseActivity implements View.OnClickListener {

    private ImageView scan_record_back;
    private TextView scan_record_num;
    private FrameLayout scan_record_bottom_fr;
    private TextView scan_record_all_select_tv;
    private TextView scan_record_delete_tv;
    private TextView scan_record_edit_tv;
    private RecyclerView scan_record_list_re;
    /**
     * Mirrors the bottom bar's visibility and the adapter's Edit flag; onClick always changes all
     * three together so they stay in step.
     */
    private boolean editBarHidden = true;
    private ScanRecordAdapter adapter;
    private LoginBean.DataBean user;
    /**
     * Holds the last list reply; it is replaced on every reload.
     */
    private ProductionVideoListModel model;
    /**
     * Stays 1 in this class, so every load, including the reload after a delete, asks for the
     * first page of pageSize records.
     */
    private int curpage=1;
    private int pageSize=10;
    private int userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan_record);

        // The user may be null. In that case requestScanRecordCase sends nothing and the list
        // stays empty.
        user = UserManager.getInstance().getUser();
        initView();
        // Must run after initView, because the success callback writes to adapter and
        // scan_record_num.
        requestScanRecordCase();

    }

    private void requestScanRecordCase() {
        if(user!=null) {
            // Sends the user's id, a fixed 2, the page size and the page number, and asks for the
            // reply to be parsed as ProductionVideoListModel.
            RequestPresenter.getRequestCenter().requestScanRecordCase(user.getId(), 2, pageSize, curpage, ProductionVideoListModel.class, new BaseCallback() {
                @Override
                public void onFailure(Request request, Exception e, Call call) {

                }

                @Override
                public void onSuccess(Response response, Object o, Call call) {
                    model = (ProductionVideoListModel) o;
                    if (model.retCode == 0) {
                        // Replaces the adapter's list rather than appending to it, so a reload
                        // after a delete shows exactly what the server returned.
                        adapter.setListData(model.data);
                        // The count is the number of items in this reply. For example, 7 items
                        // give "浏览记录(7)".
                        scan_record_num.setText("浏览记录("+model.data.size()+")");
                    }
                }

                @Override
                public void onError(Response response, int errorNo, Exception e, Call call) {

                }
            });
        }
    }

    private void initView() {
        scan_record_back = (ImageView) findViewById(R.id.scan_record_back);
        scan_record_num = (TextView) findViewById(R.id.scan_record_num);
        scan_record_bottom_fr = (FrameLayout) findViewById(R.id.scan_record_bottom_fr);
        scan_record_all_select_tv = (TextView) findViewById(R.id.scan_record_all_select_tv);
        scan_record_all_select_tv.setOnClickListener(this);
        scan_record_delete_tv = (TextView) findViewById(R.id.scan_record_delete_tv);
        scan_record_delete_tv.setOnClickListener(this);
        scan_record_edit_tv = (TextView) findViewById(R.id.scan_record_edit_tv);
        scan_record_edit_tv.setOnClickListener(this);

        scan_record_list_re = (RecyclerView) findViewById(R.id.scan_record_list_re);
        adapter = new ScanRecordAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        scan_record_list_re.setLayoutManager(manager);
        scan_record_list_re.setAdapter(adapter);

        // The back icon gets its own listener because the onClick switch below has no case for it.
        findViewById(R.id.scan_record_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_record_edit_tv:
                // Each press flips between showing and hiding the selection bar. The adapter
                // redraws every row so the select icons appear or disappear with it.
                if (editBarHidden) {
                    scan_record_bottom_fr.setVisibility(View.VISIBLE);
                    editBarHidden = false;
                    adapter.isSelectShow(true);
                } else {
                    scan_record_bottom_fr.setVisibility(View.GONE);
                    editBarHidden = true;
                    adapter.isSelectShow(false);

                }
                break;
            case R.id.scan_record_all_select_tv:
                // Adds every listed followid to the selection. Pressing it again changes nothing,
                // because the set ignores duplicates.
                adapter.isAllSelect(true);
                break;
            case R.id.scan_record_delete_tv:
                // The delete request runs asynchronously, so the bar is hidden here before the
                // server answers; the selection is kept until a successful reply clears it.
                adapter.DeleteDataList();
                scan_record_bottom_fr.setVisibility(View.GONE);
                editBarHidden = true;
                adapter.isSelectShow(false);
                break;
        }
    }

    /**
     * Binds ProductionVideoInfo rows and keeps the multi-select state for deletion. It is an inner
     * class because it needs the outer activity's user, resources and reload method.
     */
    public class ScanRecordAdapter extends RecyclerView.Adapter<ScanRecordAdapter.MyHolder> {

        private Context mContext;
        private LayoutInflater inflater;
        private boolean isSelect = false;
        private boolean isAllSelect = false;
        /**
         * When true, onBindViewHolder shows each row's selection icon; isSelectShow sets it and
         * redraws all rows.
         */
        private boolean Edit = false;
        /**
         * Starts empty, so getItemCount returns 0 until the first reply arrives.
         */
        private List<ProductionVideoInfo> mList = new ArrayList<ProductionVideoInfo>();
        /**
         * Selected rows are keyed by followid rather than by position, so a selection still points
         * to the same record after the list is redrawn. Because it is a HashSet, duplicates are
         * ignored and iteration order is unspecified.
         */
        private Set<Integer> deleteList = new HashSet<>();

        public void isSelectShow(boolean isEdit) {
            Edit = isEdit;
            notifyDataSetChanged();

        }

        public void isAllSelect(boolean isAllSelect) {
            this.isAllSelect = isAllSelect;
            // With an empty list there is nothing to add, so the method returns before redrawing.
            if (mList.size() == 0)
                return;
            for (int i = 0; i < mList.size(); i++) {
                deleteList.add(mList.get(i).followid);
            }
            notifyDataSetChanged();

        }

        public void setListData(List<ProductionVideoInfo> mList) {
            // Keeps the list object it is given instead of copying it.
            this.mList = mList;
            notifyDataSetChanged();
        }

        public ScanRecordAdapter(Context mContext) {
            this.mContext = mContext;
            inflater = LayoutInflater.from(mContext);

        }

        public void DeleteDataList() {
            requestScanRecordDeleteCase();
            // This redraw happens before the server replies, so rows still show their old
            // selection state. The deleted rows disappear only when the success callback reloads
            // the list.
            notifyDataSetChanged();
        }

        private void requestScanRecordDeleteCase() {
            if(user!=null) {

                // creatIds returns null when nothing is selected, and that value is passed to the
                // request unchanged.
                RequestPresenter.getRequestCenter().requestScanRecordDeleteCase(creatIds(), DeleteScanModel.class, new BaseCallback() {
                    @Override
                    public void onFailure(Request request, Exception e, Call call) {
                        // creatIds is computed again here, and the joined ids are appended to the
                        // failure message.
                        Toast.makeText(mContext, "删除失败" + creatIds(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(Response response, Object o, Call call) {
                        DeleteScanModel model = (DeleteScanModel) o;
                        if (model.retCode == 0) {
                            // The set is cleared before the reload so that the fresh rows bind as
                            // unselected.
                            deleteList.clear();
                            // Calls the outer activity's loader, which refreshes both the list and
                            // the header count.
                            requestScanRecordCase();
                            Toast.makeText(mContext, "删除成功", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Response response, int errorNo, Exception e, Call call) {
                        Toast.makeText(mContext, "删除失败" + creatIds(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        // Joins the selected follow ids with commas; null when nothing is selected
        private String creatIds() {
            if (deleteList.size()==0)
                return null;
            String ids="";
            // A single id is used as it is, with no trailing separator. For example, {5} gives
            // "5".
            if (deleteList.size()==1) {
                for (Integer item : deleteList) {
                    ids=item.toString();
                }
            }else {
                // Each id is followed by a comma, and the last character is then cut off. For
                // example, {3, 8} builds "3,8," and becomes "3,8", in HashSet iteration order.
                for (Integer item : deleteList) {
                    ids+=item.toString()+",";
                }
                int indexOf=ids.length();
                ids=ids.substring(0, indexOf-1);
            }
            return ids;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.production_list, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyHolder mHolder, final int position) {

            // The icon's visibility follows the Edit flag on every bind, because recycled holders
            // can carry either state.
            if (Edit) {
                mHolder.production_select_men_iv.setVisibility(View.VISIBLE);
            } else {
                mHolder.production_select_men_iv.setVisibility(View.GONE);
            }

            // The icon is reset from deleteList membership on every bind, so a recycled holder
            // never shows the previous row's selection.
            if (deleteList.contains(mList.get(position).followid)) {
                mHolder.production_select_men_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_yes_bg));
                isSelect = true;
            } else {
                mHolder.production_select_men_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_no_bg));
            }

            // A tap toggles membership and swaps the icon directly without notifying the adapter.
            // The captured position is the one in effect when the row was bound.
            mHolder.production_select_men_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!deleteList.contains(mList.get(position).followid)) {
                        mHolder.production_select_men_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_yes_bg));
                        deleteList.add(mList.get(position).followid);
                        isSelect = true;
                    } else {
                        mHolder.production_select_men_iv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_select_no_bg));
                        deleteList.remove(mList.get(position).followid);

                        isSelect = false;
                    }
                }
            });
            // Both images show the touxiang placeholder until Glide finishes loading, then
            // cross-fade over 500 ms.
            Glide.with(mHolder.product_video_image.getContext()).load(mList.get(position).videoimg).crossFade(500).placeholder(R.mipmap.touxiang).into(mHolder.product_video_image);
            Glide.with(mHolder.product_head_iv.getContext()).load(mList.get(position).userimg).crossFade(500).placeholder(R.mipmap.touxiang).into(mHolder.product_head_iv);
            mHolder.product_nickname_tv.setText(mList.get(position).nickname);
            mHolder.product_title_tv.setText(mList.get(position).detail);
            mHolder.product_dznum_tv.setText(mList.get(position).followNum);
            // Tapping the row body opens MenberDetailActivity and passes the item's id as the "id"
            // extra.
            mHolder.all_onclick_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MenberDetailActivity.class);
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
         * Caches the row's views once at creation so binding does not look them up again.
         */
        public class MyHolder extends RecyclerView.ViewHolder {
            public ImageView production_select_men_iv;
            public ImageView product_video_image;
            public ImageView product_head_iv;
            public TextView product_hw_tv;
            public TextView product_nickname_tv;
            public TextView product_jobname_tv;
            public TextView product_title_tv;
            public TextView product_style_tv;
            public TextView product_dznum_tv;
            public LinearLayout all_onclick_ll;

            public MyHolder(View view) {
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
                all_onclick_ll = (LinearLayout) view.findViewById(R.id.all_onclick_ll);

            }
        }

    }
}
