/*
 * Lets the user pick a capped number of images, then saves them as one record for authid. Saving
 * is a chain of callbacks that share fields: saveBeishu opens a progress dialog, Luban compresses
 * every path in result, the last compression swaps result for the compressed paths and starts one
 * upload per image, and the last successful upload joins the returned URLs and posts them through
 * addBeiShuInfo. Any compression, upload or server failure dismisses the dialog and shows a toast.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fire.photoselector.activity.PhotoSelectorActivity;
import com.fire.photoselector.models.PhotoSelectorSetting;
import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.databinding.ActivityUploadBeishuBinding;
import com.milevan.onenoticebusiness.model.PostFileModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.okhttp.call.FileUploadCallBack;
import com.milevan.onenoticebusiness.ui.adapter.AddImageAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.dialog.CustomProgressDialog;
import com.milevan.onenoticebusiness.utils.FileUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UpLoadBeishuActivity extends BaseBindingActivity<ActivityUploadBeishuBinding>  implements View.OnClickListener{
    /**
     * Selected image paths: replaced by the selector's list, then by compressed paths during a
     * save, and read by every later step.
     */
    public ArrayList<String> result = new ArrayList<>();
    private int REQUEST_SELECT_PHOTO = 100;
    /**
     * Number of images the caller already has, read from the intent; the selector cap is 9 minus
     * this, e.g. 3 allows at most 6 picks.
     */
    private int size;
    private AddImageAdapter addImageAdapter;
    /**
     * Remote URLs indexed by upload position, so the joined string keeps the order of result even
     * when responses arrive out of order.
     */
    private String[] imagePaths;
    /**
     * Successful uploads in the current save; reset in saveBeishu and again once all uploads have
     * succeeded.
     */
    private int count = 0;
    private CustomProgressDialog customProgressDialog;
    private int authid;
    private View.OnClickListener addImageOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectPhotos(9 - size, 4);
        }
    };
    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        addImageAdapter = new AddImageAdapter(this,addImageOnClick);
        mBinding.addImageGv.setAdapter(addImageAdapter);
        addImageAdapter.setLists(result);
        mBinding.saveTv.setOnClickListener(this);
        mBinding.backLl.setOnClickListener(this);
        authid = getIntent().getIntExtra("authid",0);
        size = getIntent().getIntExtra("size",0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_beishu;
    }

    private void selectPhotos(int size, int column) {
        // Static selector settings are written before the selector launches; the current list goes
        // along under the same key the chosen list comes back under.
        PhotoSelectorSetting.MAX_PHOTO_SUM = size;
        PhotoSelectorSetting.COLUMN_COUNT = column;
        Intent intent = new Intent(UpLoadBeishuActivity.this, PhotoSelectorActivity.class);
        intent.putExtra("last_modified_list", result);
        startActivityForResult(intent, REQUEST_SELECT_PHOTO);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replaces the list; a cancelled pick keeps the previous selection.
        if (requestCode == REQUEST_SELECT_PHOTO && resultCode == Activity.RESULT_OK) {
            result = data.getStringArrayListExtra("last_modified_list");
            addImageAdapter.setLists(result);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.save_tv:
                if (result.size() == 0) {
                    CustomImageNoticeDialog customDialog = new CustomImageNoticeDialog(this);
                    customDialog.show();
                    customDialog.setDialogDescribe("请添加图片！");
                    return;
                } else {
                   saveBeishu();
                }
                break;
                
        }
    }

    private void startCompressImage() {
        // Compressed paths collect here in completion order; when their count equals the size of
        // result every image is done, result is replaced and uploading starts.
        ArrayList<String> newResult = new ArrayList<>();
        Luban.with(getApplicationContext())
                .load(result)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        newResult.add(file.getAbsolutePath());
                        FileUtils.showResult(result, file, newResult);

                        if (newResult.size() == result.size()) {
                            Log.e("lubanLog", "全部压缩完成");
                            result = newResult;
                            startUpLoad();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error dismisses the dialog and reports failure; newResult
                        // then never reaches the full size, so no upload starts.
                        customProgressDialog.dismiss();
                        Toast.makeText(OneNoticeBusiness.getInstance(), "上传失败，稍后重试！", Toast.LENGTH_SHORT).show();
                    }
                }).launch();
    }

    private void startUpLoad() {
        // Sized to the final list so each upload callback can fill its own slot by index.
        imagePaths = new String[result.size()];
        for (int i = 0; i < result.size(); i++) {
            upLoadFile(result.get(i), i);
        }

    }

    private void saveBeishu() {
        // Reset here so uploads from an earlier, unfinished save do not count toward this one.
        count = 0;
        if (result.size() == 0) {
            return;
        } else {
            customProgressDialog = new CustomProgressDialog(this);
            customProgressDialog.show();
            customProgressDialog.setDialogDescribe("正在保存！");
            // Touches outside cannot close the dialog while the chain runs; the failure and
            // completion callbacks dismiss it.
            customProgressDialog.setCanceledOnTouchOutside(false);
            startCompressImage();
        }
    }

    private void upLoadFile(String path, int id) {
        File file = new File(path);
        // A path whose file does not exist starts no upload.
        if (file.exists()) {
            RequestPresenter.getRequestCenter().fileToSystem(file, id, PostFileModel.class, new FileUploadCallBack() {
                @Override
                public void upLoadSuccess(Object o, int id, Call call) {
                    PostFileModel uploadFileModel = (PostFileModel) o;

                    if (uploadFileModel.retCode == 0) {
                        // The stored URL is host, path and name concatenated as returned by the
                        // server.
                        imagePaths[id] = uploadFileModel.data.host + uploadFileModel.data.path + uploadFileModel.data.name;
                        count++;
                        if (count == result.size()) {
                            count = 0;
                            String s = getPhotourl();
                            addBeiShuInfo(s);
                        }
                    }else {
                        customProgressDialog.dismiss();
                        Toast.makeText(OneNoticeBusiness.getInstance(), uploadFileModel.message, Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void upLoadFail(String s, int id, Call call) {
                 customProgressDialog.dismiss();
                    Toast.makeText(OneNoticeBusiness.getInstance(), "保存失败,请重新保存！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    private void addBeiShuInfo(String fileurl) {
        // The screen finishes after success and after onError, but stays open after a non-zero
        // retCode or onFailure so the user can save again.
        RequestPresenter.getRequestCenter().addBeiShuInfo(authid,fileurl,PublishBean.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                PublishBean publishBean = (PublishBean) obj;
                customProgressDialog.dismiss();
                if (publishBean.retCode == 0) {
                    Log.d("UpLoadBeiShu","成功添加背书");
                    Toast.makeText(OneNoticeBusiness.getInstance(), "保存成功！", Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    Toast.makeText(OneNoticeBusiness.getInstance(), "保存失败,请重新保存！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                customProgressDialog.dismiss();
                Toast.makeText(OneNoticeBusiness.getInstance(), "保存失败,请重新保存！", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
                customProgressDialog.dismiss();

            }
        });
    }

    private String getPhotourl() {
        // Every URL is followed by ';', including the last: slots 'a' and 'b' give 'a;b;'.
        StringBuffer sbBuffer = new StringBuffer();
        for (String imagePath : imagePaths) {
            sbBuffer.append(imagePath + ";");
        }
        return sbBuffer.toString();
    }
    /**
     * Drops the path at position from result, so it is neither compressed nor uploaded on the next
     * save; a position outside 0 to size-1 makes ArrayList throw IndexOutOfBoundsException.
     */
    public void remove(int position) {
        result.remove(position);
    }
}
