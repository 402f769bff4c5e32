/*
 * Collects company certification details (name, licence number, address, phone and one picture)
 * and submits them through authMerchant with the user id stored under "user_id". A picture picked
 * from the gallery is shown in place of the add panel and compressed with Luban in the background,
 * and its path is kept in imagePath. On submit that file is uploaded first through fileToSystem,
 * and the returned host, path and name are joined into the URL sent with the form. When the screen
 * is opened with status 2, the fields and the picture URL come prefilled from the intent, and a
 * submit without a newly picked picture sends that URL unchanged. A progress dialog covers each
 * submit and is dismissed in the failure and success callbacks.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.databinding.ActivityCompanyCerBinding;
import com.milevan.onenoticebusiness.model.PostFileModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.okhttp.call.FileUploadCallBack;
import com.milevan.onenoticebusiness.ui.base.BaseBindingActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.dialog.CustomProgressDialog;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.FileUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompanyCerActivity extends BaseBindingActivity<ActivityCompanyCerBinding> implements View.OnClickListener {

    /**
     * Request code for the gallery pick; onActivityResult only handles results that carry it.
     */
    private final int IMAGE = 1;
    private String name;
    private String zhao;
    private String address;
    private String phone;
    /**
     * Empty until a picture is picked; an empty value makes submit fall back to the prefilled url.
     */
    private String imagePath = "";
    /**
     * Built from the upload response as host + path + name.
     */
    private String submitIvUrl;
    private int userid;
    private CustomProgressDialog customProgressDialog;
    /**
     * Set only for status 2, from the "url" extra; otherwise it stays null, and together with an
     * empty imagePath that blocks submit.
     */
    private String url;
    /**
     * Always sent as an empty string in the authMerchant calls here.
     */
    private String beishuUrl = "";

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        userid = SPUtils.getInstance().getInt("user_id", 0);
        mBinding.backLl.setOnClickListener(this);
        // Status 2 means an earlier submission exists: the add panel is hidden and the inputs are
        // filled from intent extras, with the "remark" extra going into the address field.
        int status = getIntent().getIntExtra("status", 0);
        mBinding.companyCerRl.setOnClickListener(this);
        mBinding.addIv.setOnClickListener(this);
        mBinding.submitTv.setOnClickListener(this);
        if (status == 2) {
            mBinding.companyCerRl.setVisibility(View.GONE);
            String name = getIntent().getStringExtra("name");
            String phone = getIntent().getStringExtra("phone");
            String remark = getIntent().getStringExtra("remark");
            url = getIntent().getStringExtra("url");
            String licensecode = getIntent().getStringExtra("licensecode");
            mBinding.addressEdt.setText(remark);
            mBinding.nameEdt.setText(name);
            mBinding.zhaoEdt.setText(licensecode);
            mBinding.phoneEdt.setText(phone);
            ImgLoadUtil.displayImage(mBinding.addIv, url);
        }
        CommonUtils.hideEditText(mBinding.addressEdt, this);
        CommonUtils.hideEditText(mBinding.nameEdt, this);
        CommonUtils.hideEditText(mBinding.zhaoEdt, this);
        CommonUtils.hideEditText(mBinding.phoneEdt, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_iv:
            // Both the add panel and the picture itself open the gallery, so a picked picture can
            // be replaced by tapping it.
            case R.id.company_cer_rl:
                Intent intentToPickPic = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intentToPickPic, IMAGE);
                break;
            case R.id.back_ll:
                finish();
                break;
            case R.id.submit_tv:
                toSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the four fields in order and stops at the first empty one with a notice dialog.
     * Values are trimmed first, so input of only spaces counts as empty. The values are kept in
     * fields because the upload callback reads them later to build the authMerchant call.
     */
    private void toSubmit() {
        name = mBinding.nameEdt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
            dialog.show();
            dialog.setDialogDescribe("请输入公司名称！");
            return;
        }
        zhao = mBinding.zhaoEdt.getText().toString().trim();
        if (TextUtils.isEmpty(zhao)) {
            CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
            dialog.show();
            dialog.setDialogDescribe("请输入营业执照！");
            return;
        }
        address = mBinding.addressEdt.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
            dialog.show();
            dialog.setDialogDescribe("请输入注册地址！");
            return;
        }
        phone = mBinding.phoneEdt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
            dialog.show();
            dialog.setDialogDescribe("请输入联系方式！");
            return;
        }
        // A picture is required, either a newly picked file or the prefilled url. When both are
        // present the new file wins, because the branch below tests imagePath first.
        if (imagePath.equals("") && url == null) {
            CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
            dialog.show();
            dialog.setDialogDescribe("请上传所需的认证图片");
        } else {
            customProgressDialog = new CustomProgressDialog(this);
            customProgressDialog.show();
            customProgressDialog.setDialogDescribe("正在递交！");
            if (!imagePath.equals("")) {
                final File authFile = new File(imagePath);
                // If the picked path's file is missing, the submit ends with a toast and no
                // request is sent.
                if (authFile.exists()) {
                    RequestPresenter.getRequestCenter().fileToSystem(authFile, 0, PostFileModel.class, new FileUploadCallBack() {
                        @Override
                        public void upLoadSuccess(Object obj, int lastUp, Call call) {
                            PostFileModel pfm = (PostFileModel) obj;
                            if (pfm.retCode == 0) {
                                // The three parts are concatenated with no separator added, so the
                                // URL is exactly what the server's parts produce when joined.
                                submitIvUrl = pfm.data.host + pfm.data.path + pfm.data.name;
                                // The authorisation request starts only inside the upload
                                // callback, so in this branch it carries the URL of the file just
                                // uploaded.
                                RequestPresenter.getRequestCenter().authMerchant(userid, name, zhao, phone, address, submitIvUrl, beishuUrl, PublishBean.class, new BaseCallback() {
                                    @Override
                                    public void onFailure(Request request, Exception e, Call call) {
                                        customProgressDialog.dismiss();
                                    }

                                    @Override
                                    public void onSuccess(Response response, Object obj, Call call) {
                                        customProgressDialog.dismiss();
                                        PublishBean lastResultModel = (PublishBean) obj;
                                        if (lastResultModel.retCode == 0) {
                                            Toast.makeText(OneNoticeBusiness.getInstance(), "递交成功！", Toast.LENGTH_SHORT).show();
                                            SPUtils.getInstance().getString("AUTH_NAME", name);
                                            // The screen closes only on success; a non-zero
                                            // retCode keeps the form open and shows the server
                                            // message so the user can correct it and resubmit.
                                            finish();
                                        } else {
                                            Toast.makeText(OneNoticeBusiness.getInstance(), lastResultModel.message, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Response response, int errorCode, Exception e, Call call) {
                                        customProgressDialog.dismiss();
                                    }
                                });
                            } else {
                                customProgressDialog.dismiss();
                                Toast.makeText(OneNoticeBusiness.getInstance(), pfm.message, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void upLoadFail(String errMsg, int errorCode, Call call) {
                            customProgressDialog.dismiss();
                            Toast.makeText(OneNoticeBusiness.getInstance(), "提交失败！", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    customProgressDialog.dismiss();
                    Toast.makeText(OneNoticeBusiness.getInstance(), "目标文件不存在！", Toast.LENGTH_SHORT).show();
                }
            } else {
                // With no new picture, the prefilled url from the intent is sent as the picture
                // URL without any upload.
                RequestPresenter.getRequestCenter().authMerchant(userid, name, zhao, phone, address, url, beishuUrl, PublishBean.class, new BaseCallback() {
                    @Override
                    public void onFailure(Request request, Exception e, Call call) {
                        customProgressDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(Response response, Object obj, Call call) {
                        customProgressDialog.dismiss();
                        PublishBean lastResultModel = (PublishBean) obj;
                        if (lastResultModel.retCode == 0) {
                            Toast.makeText(OneNoticeBusiness.getInstance(), "递交成功！", Toast.LENGTH_SHORT).show();
                            SPUtils.getInstance().getString("AUTH_NAME", name);
                            finish();
                        } else {
                            Toast.makeText(OneNoticeBusiness.getInstance(), lastResultModel.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e, Call call) {
                        customProgressDialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without data, leaves imagePath and the shown picture unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == IMAGE) {
                // 获取选中图片的路径
                imagePath = getImagePath(data);
                // Compression runs asynchronously and replaces imagePath when it finishes, so the
                // preview below, and any submit made before then, use the original file.
                startCompressImage(imagePath);
                showImage(mBinding.addIv, imagePath);
            }
        }
    }

    private void startCompressImage(final String path) {
        File file = new File(path);
        if (file.exists()) {
            Luban.with(getApplicationContext()).load(file).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    // From here on a submit uploads the compressed copy rather than the picked
                    // original.
                    imagePath = file.getAbsolutePath();
                    FileUtils.showResult(path, file);
                }

                @Override
                public void onError(Throwable e) {
                }
            }).launch();    //启动压缩
        }
    }

    private void showImage(ImageView imageView, String path) {
        imageView.setVisibility(View.VISIBLE);
        // Hiding the add panel leaves the picture view as the only tap target for picking again.
        mBinding.companyCerRl.setVisibility(View.GONE);
        Glide.with(this).load(path).asBitmap().into(imageView);
    }

    /**
     * Resolves the gallery Uri to a file path by reading the MediaStore DATA column of the first
     * row. A null cursor, an empty result or a null column value all give an empty string, which
     * submit treats as no picture picked.
     */
    private String getImagePath(Intent data) {
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        String imagePath = "";
        if (cursor == null) {
            return imagePath;
        }
        try {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String path = cursor.getString(columnIndex);
                if (path != null) {
                    imagePath = path;
                }
            }
        } finally {
            // Closed in finally so the cursor is released even if reading the column throws.
            cursor.close();
        }
        return imagePath;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_cer;
    }
}
