/*
 * Uploads a local video and then publishes its details, as two chained requests. Title, price,
 * content, path, isCard and mClass come from the launching Intent. The file goes to
 * PostFileToSystem first; the host, path and names in the response are joined into a video URL and
 * a first-frame URL. These URLs and the Intent values then go to requestVideoUpDetailCase. A
 * single non-cancelable progress dialog spans both requests and is dismissed by whichever step
 * ends the chain.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.PostFileModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.okhttp.call.FileUploadCallBack;
import com.milevan.onenoticebusiness.ui.adapter.CommentModel;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.dialog.CustomProgressDialog;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 上传完成Activity
 */

public class FinishedUploadingActivity extends BaseActivity{
    private TextView finished_uploading;
    private TextView finished_uploading_explain;
    private TextView cancel_up_loading;
    private String frame1sturl;
    private String videourl;
    private int userid;
    /**
     * Progress dialog shared by both steps; it is created only after the size check passes.
     */
    private CustomProgressDialog dialog;

    private String title;
    private String price;
    private String content;
    private String video_path;
    private PostFileModel pModel;
    private String isCard;
    private String mClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finished_uploading);
        Intent intent=getIntent();
        title=intent.getStringExtra("title");
        price=intent.getStringExtra("price");
        content=intent.getStringExtra("content");
        video_path=intent.getStringExtra("video_path");
        isCard=intent.getStringExtra("isCard");
        mClass=intent.getStringExtra("mClass");
        // initView must run before the upload starts, because the callbacks and the cancel
        // listener below use the TextViews it looks up.
        initView();
        requestUpVideoCase();
        cancel_up_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void requestUpVideoCase(){
        // With no path, or a path to a missing file, nothing is uploaded and no dialog appears.
        if(video_path!=null) {
            File file = new File(video_path);
            if(!file.exists()){//文件不存在则不上传
                return;
            }
            // 104857600 bytes is 100 × 1024 × 1024, the 100M named in the notice. A larger file
            // shows that notice and returns before the progress dialog is created.
            if (file.length() > 104857600) {
                CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
                dialog.show();
                dialog.setDialogDescribe("抱歉，视频超过100M！");
                return;
            }
            dialog = new CustomProgressDialog(this);
            dialog.show();
            // Not cancelable, so it stays up until a callback dismisses it. After a successful
            // file upload it stays open through the second request.
            dialog.setCancelable(false);
            dialog.setDialogDescribe("正在上传...");

            RequestPresenter.getRequestCenter().PostFileToSystem(file, PostFileModel.class, new FileUploadCallBack() {
                @Override
                public void upLoadSuccess(Object entry, int code, Call call) {
                    pModel = (PostFileModel) entry;
                    if (pModel.retCode == 0) {
                        System.out.println("上传视频成功"+pModel.data.host+ pModel.data.path+pModel.data.name);
                        // Each URL is host + path + file name; the first frame uses frame1stName
                        // and the video uses name.
                        frame1sturl=pModel.data.host+pModel.data.path+pModel.data.frame1stName;//上传视频第一帧URl
                        videourl=pModel.data.host+pModel.data.path+pModel.data.name;//视频URl
                        if(frame1sturl!=null&&videourl!=null) {
                            requestVideoUpDetailCase(frame1sturl,videourl);
                        }

                    } else {
                        // A non-zero retCode ends the chain here, so the dialog is dismissed and
                        // the details request is never sent.
                        dialog.dismiss();
                        Toast.makeText(FinishedUploadingActivity.this,"上传失败",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void upLoadFail(String errorMsg, int errorCode, Call call) {
                    dialog.dismiss();
                    Toast.makeText(FinishedUploadingActivity.this,"上传失败",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    private void requestVideoUpDetailCase(final String frame1sturl,final String videourl){
        // Reads the id from the current user held by UserManager, so this step expects a logged-in
        // user.
        userid=UserManager.getInstance().getUser().getId();//用户ID
        // The non-short-circuit & evaluates all five null checks; any missing Intent extra makes
        // filter false.
        final boolean filter=title!=null&content!=null&isCard!=null&price!=null&mClass!=null;
        if(filter){
            // The user id is sent as a string with a fixed "2" argument. The parsed CommentModel
            // is not inspected, so any onSuccess counts as published.
            RequestPresenter.getRequestCenter().requestVideoUpDetailCase(userid + "", title, content, frame1sturl, mClass, videourl, price, "2", isCard, CommentModel.class, new BaseCallback() {
                @Override
                public void onSuccess(Response response, Object entry, Call call) {
                    dialog.dismiss();
                    Toast.makeText(FinishedUploadingActivity.this,"上传视频成功！",Toast.LENGTH_SHORT).show();
                    // After success the screen stays open and shows the result until the cancel
                    // view is tapped.
                    finished_uploading.setText("上传成功");
                    finished_uploading_explain.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Response response, int errorCode, Exception e, Call call) {
                    dialog.dismiss();
                    Toast.makeText(FinishedUploadingActivity.this,"上传失败",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Request request, Exception e, Call call) {
                    dialog.dismiss();
                    Toast.makeText(FinishedUploadingActivity.this,"上传失败，稍后重试！",Toast.LENGTH_SHORT).show();
                    System.out.println("上传视频失败");
                }
            });
        }else{
            // A missing extra still closes the dialog that the upload step opened.
            dialog.dismiss();
            Toast.makeText(this,"参数为空，上传失败！",Toast.LENGTH_SHORT).show();
        }
    }
    private void initView() {
        finished_uploading= (TextView) findViewById(R.id.finished_uploading);
        finished_uploading_explain= (TextView) findViewById(R.id.finished_uploading_explain);
        cancel_up_loading=(TextView)findViewById(R.id.cancel_up_loading);

    }
}
