/*
 * Shows two lists for the user from UserManager, one per tab, each in its own RecyclerView and
 * sharing one empty-state view. onCreate builds the views and both adapters, then loads the left
 * tab; tapping a tab header restyles both headers, shows that tab's list and requests it again.
 * The left tab pages: requestCourseLeftList reloads page one and resets the paging fields, and the
 * scroll listener calls loadMore when the list stops on its last row while pages remain. The right
 * tab loads in one request. Left rows count down to each item's indate; rows in both tabs open
 * MenberDetailActivity with the item id.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.milevan.onenoticebusiness.models.ProductionVideoInfo;
import com.milevan.onenoticebusiness.models.ProductionVideoListModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.DialogSix;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as the click listener for both tab headers; the back button gets its own listener that only
 * calls finish().
 */
public class CourseActivity extends BaseActivity implements View.OnClickListener {

    private TextView course_left_tv;

    private TextView course_right_tv;

    private Drawable drSelected;
    private Drawable drUnselected;
    private RecyclerView course_left_re;
    private RecyclerView course_right_re;
    /**
     * Read once in onCreate; its id is sent with every list request, left and right.
     */
    private LoginBean.DataBean user;
    private ProductionVideoListModel model;
    private CourseLeftAdapter leftAdapter;
    private CourseRightAdapter rightAdapter;
    private int userid;
    private Resources resources;
    /**
     * Empty-state view shared by both tabs, so whichever request came back last decides whether it
     * shows.
     */
    private LinearLayout course_empty_ll;

    /**
     * The order matters: initView finds course_empty_ll and the two init methods create the
     * recyclers and adapters, all of which the request callback touches, so the request is sent
     * last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        user =  UserManager.getInstance().getUser();
        initView();
        initDataLeft();
        initDataRight();
       requestCourseLeftList();
    }

    /**
     * Reloads the left tab from page one. The post-increment sends page 1 and leaves curPage at 2
     * for the first loadMore, and isFirst is reset so the end-of-list toast can show once more.
     */
    private void requestCourseLeftList() {
        curPage = 1;
        isFirst = true;
        RequestPresenter.getRequestCenter().requestCourseLeftList(user.getId(),2, pageSize,curPage++,ProductionVideoListModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object respObj, Call call) {
                ProductionVideoListModel model=(ProductionVideoListModel)respObj;
                // Only a retCode of 0 is acted on; any other code leaves totalPage, the list and
                // the empty view as they were.
                if(model.retCode==0){
                    totalPage = model.page.totalPage;
                    if(model.data.size()!=0){
                        course_empty_ll.setVisibility(View.GONE);
                        // Replaces the whole left list, so pages appended before a tab tap are
                        // dropped.
                        leftAdapter.setListData(model.data);
                    }else{
                        // An empty first page hides course_left_re; the success branch above never
                        // makes it visible again, only a tap on the left tab does.
                        course_empty_ll.setVisibility(View.VISIBLE);
                        course_left_re.setVisibility(View.GONE);
                    }

                }


            }

            // Errors and failures change nothing on screen.
            @Override
            public void onError(Response response, int code, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }
        });
    }

    /**
     * Loads both header drawables once so onClick can swap them without looking them up again, and
     * wires both tab headers to this activity's onClick.
     */
    private void initView() {
        resources = getResources();
        drSelected = resources.getDrawable(R.drawable.fragment_vip_record_left);
        drUnselected = resources.getDrawable(R.drawable.fragment_vip_record_right);
        course_left_tv = (TextView) findViewById(R.id.course_left_tv);
        course_left_tv.setOnClickListener(this);
        course_right_tv = (TextView) findViewById(R.id.course_right_tv);
        course_right_tv.setOnClickListener(this);
        findViewById(R.id.course_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        course_empty_ll=(LinearLayout) findViewById(R.id.course_empty_ll);
    }

    /**
     * The selected tab gets drSelected and the other gets drUnselected, so the two drawables swap on each
     * switch. Every tap re-requests that tab's list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_left_tv:
                course_left_tv.setBackground(drSelected);
                course_right_tv.setBackground(drUnselected);
                course_left_re.setVisibility(View.VISIBLE);
                course_right_re.setVisibility(View.GONE);
                // Coming back to the left tab restarts paging at page one.
                requestCourseLeftList();
                break;
            case R.id.course_right_tv:
                course_left_tv.setBackground(drUnselected);
                course_right_tv.setBackground(drSelected);
                course_left_re.setVisibility(View.GONE);
                course_right_re.setVisibility(View.VISIBLE);
                requestCourseRightList();
                break;


        }

    }

    /**
     * Always asks for page 1 (the right tab does not page), whatever the left tab has moved
     * curPage to. The response replaces the right adapter's whole list.
     */
    private void requestCourseRightList() {
        // The right response never reads or writes totalPage or curPage.
        RequestPresenter.getRequestCenter().requestCourseRightList(user.getId(),2, pageSize,1,ProductionVideoListModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object respObj, Call call) {
                ProductionVideoListModel model=(ProductionVideoListModel)respObj;
                if(model.retCode==0){
                    if(model.data.size()!=0){
                        course_empty_ll.setVisibility(View.GONE);
                        rightAdapter.setListData(model.data);
                    }else{
                        // Because course_empty_ll is shared, an empty right tab shows it while
                        // hiding only course_right_re.
                        course_empty_ll.setVisibility(View.VISIBLE);
                        course_right_re.setVisibility(View.GONE);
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

    /**
     * Builds the left RecyclerView with a vertical LinearLayoutManager and adds the paging scroll
     * listener; it must run before any left request, since the callbacks use leftAdapter.
     */
    private void initDataLeft() {
        course_left_re = (RecyclerView) findViewById(R.id.course_left_re);
        leftAdapter = new CourseLeftAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        course_left_re.setLayoutManager(layoutManager);
        course_left_re.setAdapter(leftAdapter);
        // Paging is driven only by the list coming to rest: each time scrolling stops with the
        // last row fully visible, one more page is asked for if curPage has not passed totalPage.
        course_left_re.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public boolean isSlidingUpward = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个完全显示的ItemPosition
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();

                    // 判断是否滚动到底部
                    if (lastVisibleItem == (totalItemCount - 1)) {
                        // This toast shows on every stop at the bottom, before the page check.
                        Toast.makeText(CourseActivity.this,"加载数据",Toast.LENGTH_SHORT).show();
                        // totalPage comes from the first page and from each loadMore response.
                        if(curPage<=totalPage){
                            // With totalPage 3: page one leaves curPage at 2, the next two stops
                            // load pages 2 and 3 and leave curPage at 4, and the stop after that
                            // fails 4 <= 3.
                            loadMore();
                        }else{
                            // isFirst lets the end-of-list toast appear once, until
                            // requestCourseLeftList sets it back to true.
                            if(isFirst){
                                isFirst = false;
                                Toast.makeText(CourseActivity.this,"没有更多数据了",Toast.LENGTH_SHORT).show();
                            }

                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy>0表示向下滑动
                if (dy > 0){
                    isSlidingUpward = true;
                } else {
                    isSlidingUpward = false;
                }

            }

        });
    }

    /**
     * Sends the current curPage and advances it at once, before any response arrives.
     */
    private void loadMore() {
        RequestPresenter.getRequestCenter().requestCourseLeftList(user.getId(),2, pageSize,curPage++,ProductionVideoListModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object respObj, Call call) {
                ProductionVideoListModel model=(ProductionVideoListModel)respObj;
                if(model.retCode==0){
                    // Each page updates totalPage, so the bound in the scroll listener follows the
                    // latest count sent back.
                    totalPage = model.page.totalPage;
                    if(model.data.size()!=0){
                        course_empty_ll.setVisibility(View.GONE);
                        // Appends to the adapter's list instead of replacing it.
                        leftAdapter.setAddData(model.data);
                    }else if(leftAdapter.getItemCount()==0){
                        // An empty later page shows the empty view and hides the list only when nothing is loaded.
                        course_empty_ll.setVisibility(View.VISIBLE);
                        course_left_re.setVisibility(View.GONE);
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

    /**
     * Paging state of the left tab. requestCourseLeftList and loadMore move curPage.
     */
    private int curPage=1;
    private int pageSize=10;
    private boolean isFirst = true;
    private int totalPage;
    /**
     * Same vertical layout as the left list but with no scroll listener, so the right tab never
     * pages.
     */
    private void initDataRight() {
        course_right_re = (RecyclerView) findViewById(R.id.course_right_re);
        rightAdapter = new CourseRightAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        course_right_re.setLayoutManager(layoutManager);
        course_right_re.setAdapter(rightAdapter);

    }

    /**
     * Left-tab adapter: each row binds a cover image, a title and a countdown label; tapping the
     * label opens a DialogSix with the day count to indate, and tapping the cover opens
     * MenberDetailActivity with the row's id under "id".
     */
    public class CourseLeftAdapter extends RecyclerView.Adapter<CourseLeftAdapter.LeftHolder> {

        /**
         * Starts empty so getItemCount is 0 before the first response.
         */
        private List<ProductionVideoInfo> mList = new ArrayList<>();
        private LayoutInflater inflater;
        private Context mContext;
        /**
         * A new dialog is built on each label tap; this field only holds the latest one.
         */
        private DialogSix dialogSix;

        public CourseLeftAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            mContext = context;
        }

        /**
         * Keeps the given list itself, not a copy, so later setAddData calls append into that same
         * list object.
         */
        public void setListData(List<ProductionVideoInfo> mList) {
            this.mList = mList;
            notifyDataSetChanged();
        }
        public void setAddData(List<ProductionVideoInfo> list) {
            mList.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public LeftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.course_left_item, parent, false);
            return new LeftHolder(view);
        }

        @Override
        public void onBindViewHolder(LeftHolder holder, final int position) {
            // Glide shows the touxiang mipmap until videoimg loads, then fades the image in over
            // 500 ms.
            Glide.with(holder.course_cover_iv.getContext())
                    .load(mList.get(position).videoimg)
                    .crossFade(500)
                    .placeholder(R.mipmap.touxiang).into(holder.course_cover_iv);
            holder.course_title_tv.setText(mList.get(position).title);
            // The label splits the hours left into days and hours: 50 hours gives 2 and 2. Java
            // division truncates toward zero, so -5 hours gives 0 days and -5 hours.
            holder.course_label_left.setText(TimeDetailDifference(mList.get(position).indate) / 24 + "天" + TimeDetailDifference(mList.get(position).indate) % 24 + "时");
            long days = TimeDetailDifference(mList.get(position).indate) / 24;
            // Background by whole days left: under 1 gets red_label_bg, 1 to 3 orange_label_bg, 4
            // or more green_label_bg; past indates and the parse-failure value of 3 hours all land
            // in the first case.
            if (days < 1) {
                holder.course_label_left_ll.setBackground(getResources().getDrawable(R.drawable.red_label_bg));
            } else if (1 <= days && days < 4) {
                holder.course_label_left_ll.setBackground(getResources().getDrawable(R.drawable.orange_label_bg));
            } else {
                holder.course_label_left_ll.setBackground(getResources().getDrawable(R.drawable.green_label_bg));
            }
            holder.course_label_left_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogSix = new DialogSix(mContext);
                    // The dialog text is the calendar-day difference from today to indate, counted
                    // by TimeDifference on the date parts only.
                    dialogSix.setText(TimeDifference(GetTodayTime(), mList.get(position).indate));
                    dialogSix.show();
                }
            });
            holder.course_cover_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MenberDetailActivity.class);
                    intent.putExtra("id",mList.get(position).id);
                    mContext.startActivity(intent);
                }
            });
        }

        // 返回从现在到 enddate 相差的小时数
        public long TimeDetailDifference(String enddate) {
            // Formatting now and parsing it back drops the milliseconds, so both sides are whole
            // seconds; enddate must follow the same pattern to parse.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            String startdate = df.format(new Date());// new Date()为获取当前系统时间
            long diff = 0;
            try {
                Date sd = df.parse(startdate);
                Date d2 = df.parse(enddate);
                // Integer division truncates: 90 minutes left gives 1, and a past enddate gives a
                // negative count.
                diff = (d2.getTime() - sd.getTime()) / (60 * 60 * 1000);
                Log.i("///////////gethours", diff + "");
            } catch (ParseException e) {
                e.printStackTrace();
                // An unparseable enddate returns 3 instead of throwing.
                return 3;
            }
            return diff;
        }


        /**
         * Parses both strings with a date-only pattern; DateFormat.parse(String) need not use the
         * whole text, so the time and zone that GetTodayTime appends are ignored. Returns "2" if
         * either string fails to parse.
         */
        public String TimeDifference(String startDate, String endDate) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = new Date();
            Date d2 = new Date();
            try {
                d1 = sdf.parse(startDate);
                d2 = sdf.parse(endDate);
            } catch (ParseException e) {
                e.printStackTrace();
                return "2";
            }

            return differentDays(d1, d2) + "";
        }

        // 判断day2 - day1 的天数
        public int differentDays(Date date1, Date date2) {
            // Counts calendar days by day-of-year, ignoring time of day. Across years it adds the
            // length of each year from year1 up to but not including year2, then the day-of-year
            // gap: day 365 of a non-leap year to day 2 of the next gives 365 + (2 - 365) = 2.
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);
            int day1 = cal1.get(Calendar.DAY_OF_YEAR);
            int day2 = cal2.get(Calendar.DAY_OF_YEAR);
            int year1 = cal1.get(Calendar.YEAR);
            int year2 = cal2.get(Calendar.YEAR);
            if (year1 != year2) // 不同年
            {
                int timeDistance = 0;
                for (int i = year1; i < year2; i++) {
                    if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) // 闰年
                    {
                        timeDistance += 366;
                    } else
                    // 不是闰年
                    {
                        timeDistance += 365;
                    }
                }
                return timeDistance + (day2 - day1);

            } else
            // 同年
            {
                System.out.println("判断day2 - day1 : " + (day2 - day1));
                return day2 - day1;
            }
        }

        /**
         * Formats the current time with a literal "at" and the time zone; TimeDifference reads
         * only its leading yyyy-MM-dd part.
         */
        public String GetTodayTime() {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 'at' HH:mm:ss z");
            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
            String str = sdf.format(curDate);
            System.out.println(str);
            return str;
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Looks each row view up once, when the holder is created, so binding needs no
         * findViewById.
         */
        public class LeftHolder extends RecyclerView.ViewHolder {
            private TextView course_label_left;
            private TextView course_title_tv;
            private ImageView course_cover_iv;
            private LinearLayout course_label_left_ll;

            public LeftHolder(View itemView) {
                super(itemView);
                course_label_left = (TextView) itemView.findViewById(R.id.course_label_left);
                course_title_tv = (TextView) itemView.findViewById(R.id.course_title_tv);
                course_cover_iv = (ImageView) itemView.findViewById(R.id.course_cover_iv);
                course_label_left_ll = (LinearLayout) itemView.findViewById(R.id.course_label_left_ll);
            }
        }
    }

    /**
     * Right-tab adapter: rows show a cover, a title and a label around indate, and tapping the
     * card frame opens MenberDetailActivity with the row's id. It only replaces its whole list and
     * has no append.
     */
    public class CourseRightAdapter extends RecyclerView.Adapter<CourseRightAdapter.RightHolder> {

        private List<ProductionVideoInfo> mList = new ArrayList<>();
        private LayoutInflater inflater;
        private Context context;

        public CourseRightAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.context = context;
        }

        public void setListData(List<ProductionVideoInfo> mList) {
            this.mList = mList;
            notifyDataSetChanged();
        }

        @Override
        public RightHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.course_right_item, parent, false);
            return new RightHolder(view);
        }

        @Override
        public void onBindViewHolder(RightHolder holder, final int position) {
            Glide.with(holder.course_cover_right_iv.getContext())
                    .load(mList.get(position).videoimg)
                    .crossFade(500)
                    .placeholder(R.mipmap.touxiang).into(holder.course_cover_right_iv);
            holder.course_right_tv.setText(mList.get(position).title);
            // indate is shown as received, with no parsing, unlike the left tab's countdown.
            holder.course_right_label_tv.setText("已于" + mList.get(position).indate + "日过期");
            holder.course_right_fr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MenberDetailActivity.class);
                    intent.putExtra("id",mList.get(position).id);
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class RightHolder extends RecyclerView.ViewHolder {
            private TextView course_right_tv;
            private TextView course_right_label_tv;
            private ImageView course_cover_right_iv;
            private FrameLayout course_right_fr;

            public RightHolder(View itemView) {
                super(itemView);
                course_right_tv = (TextView) itemView.findViewById(R.id.course_right_tv);
                course_right_label_tv = (TextView) itemView.findViewById(R.id.course_right_label_tv);
                course_cover_right_iv = (ImageView) itemView.findViewById(R.id.course_cover_right_iv);
                course_right_fr = (FrameLayout) itemView.findViewById(R.id.course_right_fr);
            }
        }
    }


}
