/*
 * Lets the user rate another party with three star bars and pick keyword tags, then submits the
 * rating. initView reads the current user id from SPUtils and the two target ids from the intent
 * extras, starts the keyword load and wires the listeners. Star changes are kept in score1 to
 * score3, and tapped tags toggle in baomingStr. On save, submitComment joins the selected tags
 * with commas and sends them with the three scores as text, closing the screen only when the
 * server returns retCode 0.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.databinding.ActivityWorkCommentBinding;
import com.milevan.onenoticebusiness.model.KeyWordModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.KeyWordAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingActivity;
import com.milevan.onenoticebusiness.ui.view.ratingbar.CustomRatingBar;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 商家对雇主评价
 */
public class WorkCommentActivity extends BaseBindingActivity<ActivityWorkCommentBinding> implements View.OnClickListener {

    /**
     * Last value reported by each star bar; a bar that was never touched is sent as "0.0".
     */
    private float score1,score2,score3;
    /**
     * id and buserid come from intent extras and userid from stored preferences; any missing value
     * becomes 0.
     */
    private int id,userid,buserid;
    /**
     * Names of the selected tags in the order they were picked; a name is stored once, so tags
     * sharing a name share one entry.
     */
    private ArrayList<String> baomingStr = new ArrayList<>();
    private KeyWordAdapter wordAdapter;
    private KeyWordModel.DataBean dataBean;
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_comment;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        userid = SPUtils.getInstance().getInt("user_id", 0);
        id = getIntent().getIntExtra("id",0);
        buserid = getIntent().getIntExtra("buserid",0);
        initData();
        mBinding.star1.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                score1 = RatingCount;
            }
        });
        mBinding.star2.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                score2 = RatingCount;
            }
        });
        mBinding.star3.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                score3 = RatingCount;
            }
        });
        mBinding.saveTv.setOnClickListener(this);
        mBinding.backLl.setOnClickListener(this);

        // Selection lives in baomingStr, not in the adapter, so the tapped cell is recolored
        // directly; tapping again removes the name and restores the unselected style.
        mBinding.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<KeyWordModel.DataBean> list = wordAdapter.getList();
                dataBean = list.get(position);
                if (dataBean != null) {
                    LinearLayout btn_ll = view.findViewById(R.id.btn_ll);
                    TextView label_tv = view.findViewById(R.id.label_tv);
                    if (baomingStr.contains(dataBean.name)){
                        baomingStr.remove(dataBean.name);
                        btn_ll.setBackgroundResource(R.drawable.select_bg_no);
                        label_tv.setTextColor(getResources().getColor(R.color.select_text2));
                    }else {
                        baomingStr.add(dataBean.name);
                        btn_ll.setBackgroundResource(R.drawable.select_yes_bg);
                        label_tv.setTextColor(getResources().getColor(R.color.select_text3));
                    }

                }
            }
        });
    }

    private void initData() {
        RequestPresenter.getRequestCenter().getKeyWords(KeyWordModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }

            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                Log.e("TAG", obj.toString());
                KeyWordModel keyWordModel = (KeyWordModel) obj;
                // For any other retCode no adapter is set and the grid stays empty.
                if (keyWordModel.retCode==0){
                    //一级标签
                    wordAdapter = new KeyWordAdapter(WorkCommentActivity.this,keyWordModel.data);
                    mBinding.gridview.setAdapter(wordAdapter);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_ll:
                finish();
                break;
            case R.id.save_tv:
                submitComment();
                break;
            default:
                break;
        }
    }

    private void submitComment() {
        // Tags picked as A then B give "A,B", and with none selected the string is empty; scores
        // go out as float text, e.g. 4.5 becomes "4.5".
        keyword = android.text.TextUtils.join(",", baomingStr);
        RequestPresenter.getRequestCenter().submitComment(userid,id,buserid,""+score1,""+score2,""+score3,keyword, PublishBean.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                // Network failures and error responses show the same retry message and leave the
                // screen open with its choices intact.
                Toast.makeText(OneNoticeBusiness.getInstance(),"评价失败，请重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                Log.e("TAG", obj.toString());
                PublishBean bean = (PublishBean) obj;
                // Only retCode 0 closes the screen; any other code shows the server's message and
                // keeps the screen open for another try.
                if (bean.retCode==0){
                    Toast.makeText(OneNoticeBusiness.getInstance(),
                            "评价成功！",Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    Toast.makeText(OneNoticeBusiness.getInstance(),bean.message,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                Toast.makeText(OneNoticeBusiness.getInstance(),"评价失败，请重试",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
