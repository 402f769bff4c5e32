/*
 * Shows videos that match a search, chosen either by an id handed over by the previous screen or
 * by a title typed here. onCreate reads the current user's id, then builds the first query from
 * the intent. For type "ids" it uses "typeid" when present and otherwise "id"; any other type uses
 * the "title" extra. requestSearchDetailCase sends the query, user id, page and type, and a reply
 * with retCode 0 replaces the SearchDetailAdapter's data. The search button reruns the request
 * with the typed text and type "title", replacing the earlier results.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.models.LabelVideoListModel;
import com.milevan.onenoticebusiness.models.LabelVideoModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SearchDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView search_detail;
    private ImageView search_detail_back;
    private EditText search_detail_et;
    private SearchDetailAdapter adapter;
    private RecyclerView search_detail_re;
    /**
     * Holds the last search reply; each new search overwrites it.
     */
    private LabelVideoModel mData;
    private int curpage=1;
    private int pageSize=10;
    private int userid;
    private int totalpage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_detail);
        initView();
        UserManager manager=UserManager.getInstance();
        LoginBean.DataBean dataBean=manager.getUser();
        // Requires a logged-in user, because getId is called on the result without a null check.
        userid = dataBean.getId();
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // The "type" extra must be present, since equals is called on it directly.
        if (type.equals("ids")) {
            String typeid = intent.getStringExtra("typeid");
            String id = intent.getStringExtra("id");
            // typeid takes precedence over id. For example, typeid "12" with id "30" sends "12".
            if (typeid==null) {
                requestSearchDetailCase(id, type);
            } else {
                requestSearchDetailCase(typeid, type);
            }
        } else {
            String title = intent.getStringExtra("title");
            requestSearchDetailCase(title, type);
        }

    }

    private void initView() {
        adapter = new SearchDetailAdapter(SearchDetailActivity.this);
        search_detail_re = (RecyclerView) findViewById(R.id.search_detail_re);
        LinearLayoutManager manager = new LinearLayoutManager(SearchDetailActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        search_detail_re.setLayoutManager(manager);
        search_detail_re.setAdapter(adapter);

        search_detail = (TextView) findViewById(R.id.search_detail);
        search_detail.setOnClickListener(this);
        search_detail_back = (ImageView) findViewById(R.id.search_detail_back);
        search_detail_back.setOnClickListener(this);
        search_detail_et = (EditText) findViewById(R.id.search_detail_et);
        search_detail_et.setOnClickListener(this);

    }

    private void requestSearchDetailCase(String title,String type) {
            // The page number stays 1 and a fixed 2 is sent alongside it, so each search fetches
            // the first page of up to pageSize items.
            RequestPresenter.getRequestCenter().requestSearchDetailCase(title,userid,2,pageSize,curpage,type,
                    LabelVideoModel.class, new BaseCallback() {
                @Override
                public void onFailure(Request request, Exception e, Call call) {

                }

                @Override
                public void onSuccess(Response response, Object o, Call call) {
                    mData = (LabelVideoModel) o;
                    if (mData.retCode == 0) {
                        // Replaces the adapter's list, so a new search shows only its own results.
                        adapter.setData(mData.data);
                    }
                }

                @Override
                public void onError(Response response, int errorNo, Exception e, Call call) {

                }
            });

        }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_detail_back:
                finish();
                break;
            case R.id.search_detail:
                GoVideoList();
                break;
        }
    }

    private void GoVideoList() {
        // Only an exactly empty field is rejected; the text is sent untrimmed, so input made only
        // of spaces is still searched.
        if (!search_detail_et.getText().toString().equals("")) {
            requestSearchDetailCase(search_detail_et.getText().toString(), "title");
        } else {
            Toast.makeText(SearchDetailActivity.this, "请输入搜索词汇", Toast.LENGTH_SHORT).show();
        }
    }

    public class SearchDetailAdapter extends RecyclerView.Adapter<SearchDetailAdapter.SearchDetailHolder> {

        /**
         * Starts empty, so the list shows no rows until the first successful reply.
         */
        private ArrayList<LabelVideoListModel> mData=new ArrayList<>();
        private Context mCon;
        public SearchDetailAdapter(Context context) {
            mCon = context;
        }

        public void setData(ArrayList<LabelVideoListModel> mData) {
            this.mData = mData;
            notifyDataSetChanged();
        }

        @Override
        public SearchDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mCon).inflate(R.layout.menber_label_videolist, null, false);
            return new SearchDetailHolder(view);
        }

        @Override
        public void onBindViewHolder(SearchDetailHolder holder, final int position) {

            Glide.with(holder.menber_video_image.getContext()).load(mData.get(position).videoimg).crossFade(500).placeholder(R.mipmap.touxiang).into(holder.menber_video_image);
            holder.menber_nickname_tv.setText(mData.get(position).nickname);
            Glide.with(holder.menber_head_iv.getContext()).load(mData.get(position).userimg).crossFade(500).placeholder(R.mipmap.touxiang).into(holder.menber_head_iv);
            // An attention value of 1 shows the attention_yes icon; any other value shows
            // attention_no.
            if(mData.get(position).attention==1) {
                holder.hot_product_attent_iv.setImageResource(R.mipmap.attention_yes);
            }else {
                holder.hot_product_attent_iv.setImageResource(R.mipmap.attention_no);
            }

            holder.menber_title_tv.setText(mData.get(position).detail);
            // Appending "" turns the number into a String, so setText treats it as text and not as
            // a resource id.
            holder.menber_dznum_tv.setText(mData.get(position).viewNum+"");
            holder.menber_style_tv.setText(mData.get(position).typeName);
            // Height and weight are joined with a slash. For example, 175 and 60 show "175/60".
            holder.menber_hw_tv.setText(mData.get(position).height + "/" + mData.get(position).weight);

            holder.search_Detail_fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mCon, MenberDetailActivity.class);
                    // This model holds id as a string, so it is parsed to an int before it goes
                    // into the "id" extra.
                    intent.putExtra("id", Integer.parseInt(mData.get(position).id));
                    mCon.startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public class SearchDetailHolder extends RecyclerView.ViewHolder {
            private TextView menber_nickname_tv;
            private TextView menber_hw_tv;
            private TextView menber_jobname_tv;
            private TextView menber_style_tv;
            private TextView menber_dznum_tv;
            private TextView menber_title_tv;
            private ImageView menber_video_image;
            private ImageView menber_head_iv;
            private FrameLayout search_Detail_fl;
            private ImageView hot_product_attent_iv;

            public SearchDetailHolder(View view) {
                super(view);
                menber_nickname_tv = (TextView) view.findViewById(R.id.menber_nickname_tv);
                menber_hw_tv = (TextView) view.findViewById(R.id.menber_hw_tv);
                menber_jobname_tv = (TextView) view.findViewById(R.id.menber_jobname_tv);
                menber_style_tv = (TextView) view.findViewById(R.id.menber_style_tv);
                menber_dznum_tv = (TextView) view.findViewById(R.id.menber_dznum_tv);
                menber_title_tv = (TextView) view.findViewById(R.id.menber_title_tv);
                menber_video_image = (ImageView) view.findViewById(R.id.menber_video_image);
                menber_head_iv = (ImageView) view.findViewById(R.id.menber_head_iv);
                hot_product_attent_iv = (ImageView) view.findViewById(R.id.hot_product_attent_iv);
                search_Detail_fl = (FrameLayout) view.findViewById(R.id.search_Detail_fl);

            }
        }

    }
}
