/*
 * Search screen that loads two server lists for the current user and lets the user search by typed
 * text or by tapping an entry. The labels show in a flowing grid and the recent search records in
 * a vertical list. Both lists are fetched once in onCreate and handed to inner adapters through
 * setData, and every successful record load also adds the record ids to a set. Tapping the
 * delete-all text sends those ids, joined by commas, to the server and then reloads the records.
 * Every search path ends in SearchDetailActivity, with a type extra of "title" for typed text or
 * "ids" for a tapped label or record.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.models.MenberDeleteModel;
import com.milevan.onenoticebusiness.models.SearchInfoDetailModel;
import com.milevan.onenoticebusiness.models.SearchInfoModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.utils.UserManager;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 *  搜索
 */

public class NewSearchActivity extends BaseActivity implements View.OnClickListener{

    private EditText search_et;
    private ImageView search_iv;
    private TextView all_record_tv,delete_record_tv;
    private RecyclerView search_record_re,search_label_re;
    /**
     * Last record list received from the server; it is replaced whole on each successful record
     * load and is the same object that searchRecordAdapter holds.
     */
    private List<SearchInfoDetailModel> list = new ArrayList<>();
    private SearchRecordAdapter searchRecordAdapter;
    private SeachLabelAdapter seachLabelAdapter;
    /**
     * Id of the logged-in user, read once in onCreate and sent with both list requests.
     */
    private int userid;
    /**
     * Ids of every record loaded so far. It is a set, so a record seen in several loads is stored
     * once, and nothing in this class removes entries.
     */
    private Set<String> deleteList = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search);
        // The user id must be read before the two requests below, which send it.
        userid = UserManager.getInstance().getUser().getId();
        // Views and both adapters are built before the requests start, because the success
        // callbacks call setData on the adapters.
        initView();
        initRecordRecycView();
        initSearchLabelRecycView();
        requestSeachLabelList();
        requestSeachRecordList();
    }

    private void initRecordRecycView() {
        search_record_re = (RecyclerView) findViewById(R.id.search_record_re);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        search_record_re.setLayoutManager(linearLayoutManager);
        searchRecordAdapter = new SearchRecordAdapter(this);
        search_record_re.setAdapter(searchRecordAdapter);
        all_record_tv = (TextView) findViewById(R.id.all_record_tv);
        // Tapping the all-records text deletes every record id collected in deleteList.
        all_record_tv.setOnClickListener(this);

        delete_record_tv = (TextView) findViewById(R.id.delete_record_tv);
        delete_record_tv.setOnClickListener(this);

        //点击搜索
        search_iv = (ImageView) findViewById(R.id.search_iv);
        search_iv.setOnClickListener(this);
    }

    private void initSearchLabelRecycView() {
        search_label_re = (RecyclerView) findViewById(R.id.search_label_re);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        // Spaces the flowing label items apart by 10 through SpaceItemDecoration.
        search_label_re.addItemDecoration(new SpaceItemDecoration(10));
        search_label_re.setLayoutManager(flowLayoutManager);
        seachLabelAdapter = new SeachLabelAdapter(this);
        search_label_re.setAdapter(seachLabelAdapter);
    }

    private void initView() {
        search_et = (EditText) findViewById(R.id.search_et);
        search_et.setOnClickListener(this);

        //取消搜索
        findViewById(R.id.search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //搜索标签列表
    private void requestSeachLabelList(){
        // Fetches the labels for userid, always with 2 as the second argument. Only a retCode of 0
        // fills the adapter; errors and failures leave the grid as it was.
        RequestPresenter.getRequestCenter().requestSeachLabelList(userid
               , 2, SearchInfoModel.class, new BaseCallback() {
                   @Override
                   public void onSuccess(Response response, Object data, Call call) {
                       SearchInfoModel model = (SearchInfoModel)data;
                       if(model.retCode == 0){
                           seachLabelAdapter.setData(model.data);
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

    //搜索记录
    private void requestSeachRecordList(){
        // Fetches the recent records. On retCode 0 the adapter, the list field and deleteList are
        // all updated from the same model.data; on error or failure nothing changes.
        RequestPresenter.getRequestCenter().requestSeachRecordList(userid
                , 2, SearchInfoModel.class, new BaseCallback() {
                    @Override
                    public void onSuccess(Response response, Object data, Call call) {
                        SearchInfoModel model = (SearchInfoModel)data;
                        if(model.retCode == 0){
                            searchRecordAdapter.setData(model.data);
                            list = model.data;
                            // Each id is added to the set, so after a reload the set holds both
                            // the old and the new ids.
                            for(int i = 0;i<list.size();i++){
                                deleteList.add(list.get(i).id);
                            }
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
    public void onClick(View v) {
        // Only two view ids are handled; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.all_record_tv:
                //全部记录删除
                deleteRecordCase();
                break;
            case R.id.search_iv:
                //点击搜索按钮
                gotoNextActivity();
                break;
        }
    }

    //删除搜索记录
    private void deleteRecordCase(){
        // Sends the comma-joined ids from creatIds. On retCode 0 it reloads the record list so the
        // screen reflects the deletion and shows a success toast; other codes, errors and failures
        // give no feedback.
        RequestPresenter.getRequestCenter().requestRecordDeleteCase(creatIds(), MenberDeleteModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object data, Call call) {
                MenberDeleteModel model = (MenberDeleteModel)data;
                if(model.retCode == 0){
                    Log.i("//////","//////"+creatIds());
                    requestSeachRecordList();
                    Toast.makeText(NewSearchActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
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

    /**
     * Joins deleteList into one comma-separated string in the set's iteration order. It returns
     * null for an empty set and the bare id for a single entry. For {"3","7"} the loop builds
     * "3,7," and the trailing comma is cut to give "3,7", or "7,3", since HashSet order is not
     * fixed.
     */
    private String creatIds(){
        String idsStr="";
        if(deleteList.size() == 0){
            return null;
        }
        if(deleteList.size() == 1){
            Iterator<String> ite=deleteList.iterator();//迭代器
            while(ite.hasNext()){
                idsStr=ite.next();
                return idsStr;
            }
        }
        Iterator<String> ite=deleteList.iterator();//迭代器
        while(ite.hasNext()){
            idsStr=idsStr+ite.next()+",";
        }
        /**
         * subString(0,idsStr.length-1)，取第0到倒数第二位，也就是去掉最后一个“,”
         */
        return idsStr.substring(0, idsStr.length() - 1);
    }

    private void gotoNextActivity(){
        // Only an exactly empty string is refused; text made only of spaces passes and is sent as
        // the title.
        if(!search_et.getText().toString().equals("")){
            Intent intent = new Intent(NewSearchActivity.this,SearchDetailActivity.class);
            intent.putExtra("type","title");
            intent.putExtra("title",search_et.getText().toString());
            startActivity(intent);
        }else {
            Toast.makeText(NewSearchActivity.this,"请输入搜索词汇",Toast.LENGTH_SHORT).show();
        }
    }

    //搜索标签列表adapter
    public class SeachLabelAdapter extends RecyclerView.Adapter<SeachLabelAdapter.LabelHolder>{
        private Context mCon;
        private List<SearchInfoDetailModel> list = new ArrayList<>();

        public SeachLabelAdapter(Context context){
            this.mCon = context;
        }

        public void setData(List<SearchInfoDetailModel> data){
            // Keeps the caller's list reference, so later changes to that list show on the next
            // redraw.
            this.list = data;
            notifyDataSetChanged();
        }

        @Override
        public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mCon).inflate(R.layout.item_labelgrid,null,false);
            return new LabelHolder(view);
        }

        @Override
        public void onBindViewHolder(LabelHolder holder, final int position) {
            holder.label_tv.setText(list.get(position).content);
            // The click handler captures the position at bind time and reads id and typeid from
            // the list only when tapped, opening SearchDetailActivity in "ids" mode.
            holder.label_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mCon, SearchDetailActivity.class);
                    intent.putExtra("type","ids");     //标签
                    intent.putExtra("id",list.get(position).id);
                    intent.putExtra("typeid",list.get(position).typeid);
                    mCon.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class LabelHolder extends RecyclerView.ViewHolder{
            private TextView label_tv;
            public LabelHolder(View itemView) {
                super(itemView);
                label_tv = (TextView) itemView.findViewById(R.id.label_tv);
            }
        }
    }


    //最近搜索记录adapter
    public class SearchRecordAdapter extends RecyclerView.Adapter<SearchRecordAdapter.RecordHolder>{
        private List<SearchInfoDetailModel> list = new ArrayList<>();
        private Context mContext;

        public SearchRecordAdapter(Context context){
            this.mContext = context;
        }

        public void setData(List<SearchInfoDetailModel> data){
            list = data;
            notifyDataSetChanged();
        }

        @Override
        public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.search_record_list,null,false);
            return new RecordHolder(view);
        }

        @Override
        public void onBindViewHolder(RecordHolder holder, final int position) {
            holder.search_record_tv.setText(list.get(position).content);
            // The whole row takes the tap, not just the text. Like the label adapter, it opens
            // SearchDetailActivity with type "ids" plus the record's id and typeid.
            holder.search_record_list_re.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SearchDetailActivity.class);
                    intent.putExtra("type","ids");
                    intent.putExtra("typeid",list.get(position).typeid);
                    intent.putExtra("id",list.get(position).id);
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class RecordHolder extends RecyclerView.ViewHolder{
            private TextView search_record_tv;
            private RelativeLayout  search_record_list_re ;
            public RecordHolder(View itemView) {
                super(itemView);
                search_record_tv = (TextView) itemView.findViewById(R.id.search_record_tv);
                search_record_list_re = (RelativeLayout) itemView.findViewById(R.id.search_record_list_re);
            }
        }
    }
}
