/*
 * Shows the signed-in user's follow list as a paged, pull-to-refresh list where each row can be
 * ticked, and returns the ticked users to the caller. Tapping a row toggles that user's id and
 * nickname in two parallel lists, and the adapter redraws each row's tick from the id list. A
 * refresh loads page 1 and replaces the adapter data; scrolling to the bottom loads the next page
 * and appends it, guarded by the total page count from the last response. Saving joins the
 * selected ids with commas and passes them, with the first selected nickname, back through the
 * result intent.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.databinding.ActivityRemindBinding;
import com.milevan.onenoticebusiness.model.AttentionModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.base.BaseBindingActivity;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RemindActivity extends BaseBindingActivity<ActivityRemindBinding> implements View.OnClickListener{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remind;
    }

    /**
     * Created after the first refreshData call starts, so the request's callbacks are what reach
     * it, not the call itself.
     */
    private MyAdapter myAdapter;
    /**
     * Selected user ids as strings; the adapter and click handler both test membership with userid
     * + "" so the formats must match.
     */
    private ArrayList<String> remindList = new ArrayList<>();
    /**
     * Nicknames kept in step with remindList by adding and removing at the same moments; only the
     * first entry is sent back.
     */
    private ArrayList<String> remindNameList = new ArrayList<>();
    private String remindIds;
    /**
     * Next page to request: refreshData sends 1 and leaves it at 2, and each load-more sends the
     * current value and then increments it.
     */
    private int curpage=1;
    /**
     * Total pages reported by the latest successful response; load-more stops once curpage exceeds
     * it.
     */
    private int totalpage;
    /**
     * Lets the "no more data" toast show only once per refresh; refreshData sets it back to true.
     */
    private boolean isFirst=true;
    private int pageSize=10;
    private int id;

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this,R.color.white);
        // Falls back to 0 when no user id is stored, and that 0 is then sent as the user id for
        // every page request.
        id = SPUtils.getInstance().getInt("user_id",0);
        mBinding.backLl.setOnClickListener(this);
        mBinding.saveTv.setOnClickListener(this);
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                // Keeps the spinner visible while the request runs; each callback of refreshData
                // hides it again.
                mBinding.swipeRefreshLayout.setRefreshing(true);
                refreshData();
            }
        });
        refreshData();
        myAdapter = new MyAdapter();
        mBinding.listView.setAdapter(myAdapter);

        mBinding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position from the click is used straight as an index into the adapter's
                // list, which matches because the list has no header rows.
                AttentionModel.DataBean dataBean = myAdapter.getData().get(position);
                if (dataBean!=null) {

                    ImageView selectIv = (ImageView) view.findViewById(R.id.select_iv);
                    // Ids are compared as strings, so a user counts as selected when userid + ""
                    // is already present; the icon on the tapped row is updated at once rather
                    // than by redrawing the whole list.
                    if (remindList.contains(dataBean.userid + "")) {  //如果已经有这个id了 那么就说明他已经被选中 
                        remindList.remove(dataBean.userid + "");
                        // Removes the first nickname equal to this one, keeping the name list the
                        // same length as the id list.
                        remindNameList.remove(dataBean.nickname);
                        selectIv.setImageResource(R.mipmap.my_discheck);
                    } else {  //否则 将他的id添加进去
                        remindList.add(dataBean.userid + "");
                        remindNameList.add(dataBean.nickname);
                        selectIv.setImageResource(R.mipmap.select_right);
                    }
                }
            }
        });

        mBinding.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Loads more only when scrolling has stopped and the last adapter item is on
                // screen, so one fling does not trigger repeated requests.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition()==view.getCount()-1){
                    loadMoreData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    /**
     * Adapter over the follow entries; data stays null until the first successful refresh, and
     * getCount reports 0 until then.
     */
    class MyAdapter extends BaseAdapter{

        List<AttentionModel.DataBean> data;

        public MyAdapter() {
        }
        /**
         * Replaces the list reference with the response's list and redraws, which also drops any
         * pages appended earlier.
         */
        private void setData(List<AttentionModel.DataBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        /**
         * Appends a following page onto the existing list; it relies on setData having already set
         * a non-null list.
         */
        private void addData(List<AttentionModel.DataBean> data) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
        public List<AttentionModel.DataBean> getData() {
            return data;
        }

        @Override
        public int getCount() {
            return data!=null?data.size():0;
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Inflates and caches the five child views only for new rows; recycled rows reuse the
            // holder stored in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(RemindActivity.this).inflate(R.layout.item_remind, parent, false);
                holder = new ViewHolder();
                holder.mine_head_iv = (ImageView) convertView.findViewById(R.id.mine_head_iv);
                holder.mine_name_tv = (TextView) convertView.findViewById(R.id.mine_name_tv);
                holder.mine_v_iv = (ImageView) convertView.findViewById(R.id.mine_v_iv);
                holder.mine_hot_iv = (ImageView) convertView.findViewById(R.id.mine_hot_iv);
                holder.select_iv = (ImageView) convertView.findViewById(R.id.select_iv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            AttentionModel.DataBean dataBean = data.get(position);
            String imageurl = dataBean.imageurl;
            holder.mine_name_tv.setText(dataBean.nickname);
            // An empty URL leaves the avatar view unchanged, so a recycled row can still show the
            // previous user's picture.
            if(!imageurl.equals("")) {
                String substring = imageurl.substring(0, imageurl.length());
                // The field can hold several URLs separated by ';'; only the first is shown, e.g.
                // "a.jpg;b.jpg" displays a.jpg.
                String[] split = substring.split(";");
                ImgLoadUtil.displayCircle(holder.mine_head_iv, split[0]);
            }
            // Users of type 2 never show either badge; for other users, identity 1 shows the
            // verified badge and crown 1 shows the other one.
            if (dataBean.usertype==2){
                holder.mine_v_iv.setVisibility(View.GONE);
                holder.mine_hot_iv.setVisibility(View.GONE);
            }else {
                holder.mine_v_iv.setVisibility(dataBean.identity==1 ? View.VISIBLE : View.GONE);
                holder.mine_hot_iv.setVisibility(dataBean.crown==1 ? View.VISIBLE : View.GONE);
            }
            // Sets the tick state every time because rows are recycled; without this a reused row
            // would keep the previous user's icon.
            holder.select_iv.setImageResource(remindList.contains(dataBean.userid + "") ? R.mipmap.select_right : R.mipmap.my_discheck);
            return convertView;
        }

	class ViewHolder {
            ImageView mine_head_iv;
            ImageView mine_v_iv;
            TextView mine_name_tv;
            ImageView mine_hot_iv;
            ImageView select_iv;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                this.finish();
                break;
            case R.id.save_tv:
                // Nothing is returned unless at least one user is selected; the toast asks the
                // user to choose someone.
                if(remindList.size()==0){
                    Toast.makeText(OneNoticeBusiness.getInstance(), "请选择要提醒的艺人", Toast.LENGTH_SHORT).show();
                }else {
                    remindIds = getRemindStr();
                    Intent data = new Intent();
                    data.putExtra("remindIds", remindIds);
                    // Only the first selected nickname is returned, while remindIds carries every
                    // selected id.
                    data.putExtra("remindName", remindNameList.get(0));
                    RemindActivity.this.setResult(RESULT_OK, data);
                    RemindActivity.this.finish();
                }
                break;
        }
    }

    /**
     * Resets paging to the first page and clears the one-time "no more" flag before requesting.
     */
    private void refreshData() {
        this.curpage=1;
        isFirst=true;
        // The post-increment sends page 1 and leaves curpage at 2 for the next load-more.
        RequestPresenter.getRequestCenter().getMyFollowList(id, curpage++, pageSize, AttentionModel.class, new BaseCallback() {


            @Override
            public void onFailure(Request request, Exception e, Call call) {
                mBinding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, Object o, Call call) {


                Log.e("TAG", o.toString());
                mBinding.swipeRefreshLayout.setRefreshing(false);
                AttentionModel bean = (AttentionModel) o;
                // A non-zero retCode shows the server message and leaves the list and totalpage
                // unchanged.
                if (bean.retCode == 0) {
                    myAdapter.setData(bean.data);
                    // For example, with totalPage 3, load-more can fetch pages 2 and 3, after
                    // which curpage becomes 4 and further loads stop.
                    totalpage = bean.page.totalPage;
                } else {
                    Toast.makeText(OneNoticeBusiness.getInstance(),bean.message,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                mBinding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Joins ids with commas and no trailing separator, e.g. ["12","7","30"] becomes "12,7,30"; an
     * empty list gives "".
     */
    public String getRemindStr() {
        StringBuffer sb=new StringBuffer();
        for (int i = 0; i < remindList.size(); i++) {
            if(i==remindList.size()-1){
                sb.append(""+remindList.get(i));
            }else{
                sb.append(remindList.get(i)+",");
            }
        }
        return sb.toString();
    }

    public void loadMoreData() {

        // Once every page has been requested it only shows the toast, and only the first time
        // after a refresh.
        if(curpage>totalpage){
            if(isFirst){
                isFirst=false;
                Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
        }else{
            // Claims the page number before the request so a second scroll event asks for the
            // following page instead of repeating this one.
            final int page = curpage++;
            RequestPresenter.getRequestCenter().getMyFollowList(id,page,pageSize, AttentionModel.class, new BaseCallback() {
                @Override
                public void onFailure(Request request, Exception e, Call call) {
                    // Gives the page back for a retry, but only if no later request has moved
                    // curpage on since this one started.
                    if (curpage == page + 1) curpage = page;
                }

                @Override
                public void onSuccess(Response response, Object o, Call call) {

                    AttentionModel bean = (AttentionModel) o;


                    // A non-zero retCode appends nothing and leaves curpage advanced, so that page
                    // is not requested again.
                    if(bean.retCode==0){
                        totalpage = bean.page.totalPage;
                        myAdapter.addData(bean.data);
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e, Call call) {
                    if (curpage == page + 1) curpage = page;
                }

            });
        }
    }
}
