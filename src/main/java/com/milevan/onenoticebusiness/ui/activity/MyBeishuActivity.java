/*
 * Shows the endorsement images for one authid in a grid and lets the user open them in a
 * full-screen viewer, add more on UpLoadBeishuActivity, or delete one. onResume reads authid from
 * the intent, fetches the list and hands it to a new BeiShuImageAdapter. initPic joins the image
 * URLs into the ";"-separated pic string that PhotoViewActivity receives along with the tapped
 * index. remove deletes one record on the server and, on success, runs the same fetch again.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.databinding.ActivityMyBeishuBinding;
import com.milevan.onenoticebusiness.model.BeiShuInfoModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.BeiShuImageAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingActivity;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Desc:我的背书界面
 */
public class MyBeishuActivity extends BaseBindingActivity<ActivityMyBeishuBinding> implements View.OnClickListener{
    private BeiShuImageAdapter imageAdapter;
    private int authid;
    /**
     * Photo URLs that getPhotourl joins in the same ";"-separated form as pic.
     */
    public ArrayList<String> result = new ArrayList<>();
    /**
     * Every endorsement URL followed by ";" in list order, so grid index i matches the i-th URL;
     * empty until data arrives.
     */
    private String pic="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_beishu;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mBinding.saveTv.setOnClickListener(this);
        mBinding.backLl.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing extra gives authid 0.
        authid = getIntent().getIntExtra("authid",0);
        initData();
        // A new adapter on each resume, together with the fetch above, rebuilds the grid when
        // returning from the upload screen.
        imageAdapter = new BeiShuImageAdapter(this);
        mBinding.addImageGv.setAdapter(imageAdapter);
        mBinding.addImageGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MyBeishuActivity.this, PhotoViewActivity.class);
                intent.putExtra("worksimg", pic);
                intent.putExtra("position", i);
                startActivity(intent);
            }
        });
    }

    /**
     * 发请求，查背书信息
     */
    private void initData(){
        RequestPresenter.getRequestCenter().getBeiShuInfo(authid,BeiShuInfoModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object responseObj, Call call) {
                BeiShuInfoModel beiShuInfoModel = (BeiShuInfoModel) responseObj;
                // pic and the adapter are filled from the same list, which keeps the viewer's
                // index in step with the grid.
                if (beiShuInfoModel.retCode == 0) {
                    List<BeiShuInfoModel.DataBean> data = beiShuInfoModel.data;
                    initPic(data);
                    imageAdapter.setLists(data);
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
     * 获取背书图片信息
     * @param dataBeen
     */
    private void initPic(List<BeiShuInfoModel.DataBean> dataBeen) {
        // Reset first so a reload replaces the string instead of appending to it; URLs a and b
        // give "a;b;".
        pic = "";
        if (dataBeen != null)
        for (BeiShuInfoModel.DataBean  dataBean:dataBeen) {
            pic += (dataBean.endorseurl+";");
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_ll:finish();
            break;
            // The current image count goes to the upload screen as "size", along with authid.
            case R.id.save_tv:startActivity(new Intent(this,UpLoadBeishuActivity.class).putExtra("authid",authid).putExtra("size",imageAdapter.getCount()));
            break;
        }
    }

    /**
     *删除背书
     * @param position
     */
    public void remove(final int position, int beishuId) {
        // On success the letters and pic are loaded again, so the viewer opens the right picture.
        RequestPresenter.getRequestCenter().delBeiShuInfo(beishuId,PublishBean.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object responseObj, Call call) {
                PublishBean publishBean = (PublishBean) responseObj;
                if (publishBean.retCode == 0) {
                    // position only feeds this log line; the record deleted on the server is the
                    // one named by beishuId.
                    Log.d("MyBeishuActivity", "成功删除背书：" + position);
                    initData();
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
     * Joins result into one string with ";" after each URL, e.g. ["x","y"] gives "x;y;".
     */
    private String getPhotourl() {
        StringBuffer buffer = new StringBuffer();

        for (String s : result) {
            buffer.append(s + ";");
        }
        return buffer.toString();
    }
}
