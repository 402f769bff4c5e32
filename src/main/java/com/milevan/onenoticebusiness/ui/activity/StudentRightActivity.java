/*
 * Lists the logged-in user's courses in a vertical RecyclerView, using the user from UserManager.
 * onCreate sets up the views before the request, because the response callback writes to the
 * adapter and to the empty-state layout. Only page 1, with 10 items, is requested. The header
 * image opens StudentRightDetailActivity, and tapping a row opens MenberDetailActivity with that
 * course's id.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.models.StudentCourseDetailModel;
import com.milevan.onenoticebusiness.models.StudentCourseModel;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class StudentRightActivity extends BaseActivity implements View.OnClickListener{
    private ImageView activity_student_iv;
    private RecyclerView student_right_re;
    /**
     * Logged-in user read in onCreate; its id is the key for the course list request.
     */
    private LoginBean.DataBean user;
    /**
     * Stays at 1 here, so only the first page is ever requested.
     */
    private int curpage = 1;
    private int pageSize = 10;
    private StudentRightAdapter RightAdapter;
    private LinearLayout student_right_empty;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_right);
        user = UserManager.getInstance().getUser();
        initView();
        requestStudentRightList();
    }

    private void requestStudentRightList() {
        // Sends the user id, type 2, page size 10 and page 1. Error and failure are ignored, so
        // the list and empty view keep their previous state.
        RequestPresenter.getRequestCenter().requestStudentRightList(user.getId(), 2, pageSize, curpage, StudentCourseModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object respObj, Call call) {
                StudentCourseModel model = (StudentCourseModel) respObj;
                if (model.retCode == 0) {
                    // A null or empty list shows the empty layout and leaves the adapter's current
                    // rows as they are.
                    if (model.data != null && model.data.size() != 0) {
                        student_right_empty.setVisibility(View.GONE);
                        RightAdapter.setData(model.data);
                    } else {
                        student_right_empty.setVisibility(View.VISIBLE);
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
     * Must run before requestStudentRightList, since the callback uses RightAdapter and
     * student_right_empty.
     */
    private void initView() {
        activity_student_iv = (ImageView) findViewById(R.id.activity_student_iv);
        activity_student_iv.setOnClickListener(this);
        student_right_re = (RecyclerView) findViewById(R.id.student_right_re);
        RightAdapter = new StudentRightAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        student_right_re.setLayoutManager(manager);
        student_right_re.setAdapter(RightAdapter);
        student_right_empty = (LinearLayout) findViewById(R.id.student_right_empty);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.activity_student_iv:
                 Intent intent=new Intent(this,StudentRightDetailActivity.class);
                 startActivity(intent);
                break;
        }
    }

    /**
     * Holds the course rows for the RecyclerView. It starts with an empty list, so the list shows
     * no rows until setData is called.
     */
    public class StudentRightAdapter extends RecyclerView.Adapter<StudentRightAdapter.StudentHolder> {
        private LayoutInflater inflater;
        private Context mContext;
        private List<StudentCourseDetailModel> mList = new ArrayList<>();
        public StudentRightAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            this.mContext=context;
        }

        /**
         * Stores the given list itself, not a copy, then redraws every row.
         */
        public void setData(List<StudentCourseDetailModel> list) {
            mList = list;
            notifyDataSetChanged();
        }

        @Override
        public StudentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.student_list_item, parent, false);
            return new StudentHolder(view);
        }

        @Override
        public void onBindViewHolder(StudentHolder holder, final int position) {
            // Loads the cover image with a 500 ms fade, and shows the placeholder avatar until it
            // arrives.
            Glide.with(holder.student_cover_iv.getContext()).load(mList.get(position).videoimg).crossFade(500).placeholder(R.mipmap.touxiang).into(holder.student_cover_iv);
            holder.student_context_tv.setText(mList.get(position).title);
            holder.student_course_time_tv.setText("上课时间："+mList.get(position).begintime);
            // Appends 天 to the day count, so indate 30 shows as 30天.
            holder.student_days_tv.setText(mList.get(position).indate+"天");
            // The click handler is set again on each bind, so a recycled row opens the course now
            // bound at that position.
            holder.student_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext,MenberDetailActivity.class);
                    // Passes only the course id to the member detail screen.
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
         * Finds the row's views once when the row is created, so onBindViewHolder only fills them
         * in.
         */
        public class StudentHolder extends RecyclerView.ViewHolder {
            private ImageView student_cover_iv;
            private TextView student_context_tv;
            private TextView student_course_time_tv;
            private TextView student_days_tv;
            private RelativeLayout student_rl;

            public StudentHolder(View itemView) {
                super(itemView);
                student_rl=(RelativeLayout)itemView.findViewById(R.id.student_rl);
                student_cover_iv = (ImageView) itemView.findViewById(R.id.student_cover_iv);
                student_context_tv = (TextView) itemView.findViewById(R.id.student_context_tv);
                student_course_time_tv = (TextView) itemView.findViewById(R.id.student_course_time_tv);
                student_days_tv=(TextView)itemView.findViewById(R.id.student_days_tv);
            }
        }
    }
}
