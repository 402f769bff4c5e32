/*
 * Collects a person's name, ID number, phone and three images (ID front, ID back and a third
 * image), uploads any newly picked images, then sends the fields and image URLs in one
 * authIndividual request. Images are picked from the gallery by request code, and their file paths
 * are read from MediaStore. Each image is shown in its ImageView, and its stored path is replaced
 * by a Luban-compressed copy once compression finishes. On submit, each non-empty local path
 * starts an upload; each successful upload writes its server URL into identityF, identityL or
 * broker and bumps a counter, and the last upload to arrive sends the form. When nothing new was
 * picked, the form is sent at once with the URLs received through the Intent.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fire.photoselector.activity.PhotoSelectorActivity;
import com.fire.photoselector.models.PhotoSelectorSetting;
import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.model.PostFileModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.okhttp.call.FileUploadCallBack;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.dialog.CustomProgressDialog;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.FileUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PersonCerActivity extends BaseActivity implements View.OnClickListener {

    private ImageView add_iv, zheng_iv, fan_iv;
    private TextView textView;
    private EditText name_edt, num_edt, phone_edt;
    private LinearLayout mBackLL, mLL;
    private RelativeLayout mCerLL;
    private CustomProgressDialog customProgressDialog;

    private TextView mSubmitTV;

    /**
     * Gallery request codes; onActivityResult maps 1 to the third image (add_iv and brokerPath), 2
     * to the ID front and 3 to the ID back.
     */
    private final static int OTHER_IMAGE = 1, ZHENG_IMAGE = 2, FAN_IMAGE = 3;//请求code

    /**
     * Trimmed form values captured by toSubmit and read again inside the upload callbacks when the
     * final request is built.
     */
    private String phone, name, num;


    /**
     * fileUploadCount counts uploads that succeeded during the current submit; userid comes from
     * SPUtils and is 0 when no id is stored.
     */
    private int userid, type, fileUploadCount;

    /**
     * Local paths of images picked on this screen, where "" means none was picked; identityF,
     * identityL and broker hold server URLs, filled either from the Intent or from upload results.
     */
    private String zhengPath = "", fanPath = "", brokerPath = "",
            identityF, identityL, broker;

    private String beishuUrl, submitIvUrl = "";

    //作为上传文件状态检测
    private int  fileChangeCount = 0;

    private ArrayList<String> zhengResult = new ArrayList<>(), fanResult = new ArrayList<>(), otherResult = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng_layout);
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        // Status 2 prefills the text fields and images from Intent extras; any other value,
        // including the default 0, starts with an empty form and null URLs.
        int status = getIntent().getIntExtra("status",0);
        add_iv = (ImageView) findViewById(R.id.add_iv);
        zheng_iv = (ImageView) findViewById(R.id.zheng_iv);
        fan_iv = (ImageView) findViewById(R.id.fan_iv);
        textView = (TextView) findViewById(R.id.textView);

        name_edt = (EditText) findViewById(R.id.name_edt);
        num_edt = (EditText) findViewById(R.id.num_edt);
        phone_edt = (EditText) findViewById(R.id.phone_edt);

        mBackLL = (LinearLayout) findViewById(R.id.renzheng_takephoto_back_ll);
        mBackLL.setOnClickListener(this);
        mCerLL = (RelativeLayout) findViewById(R.id.person_cer_rl);

        mSubmitTV = (TextView) findViewById(R.id.renzheng_takephoto_submit_tv);

        userid = SPUtils.getInstance().getInt("user_id", 0);

        CommonUtils.hideEditText(name_edt, this);
        CommonUtils.hideEditText(num_edt, this);
        CommonUtils.hideEditText(phone_edt, this);

        mCerLL.setOnClickListener(this);
        mSubmitTV.setOnClickListener(this);
        fan_iv.setOnClickListener(this);
        zheng_iv.setOnClickListener(this);
        add_iv.setOnClickListener(this);
        if (status == 2){
            String name = getIntent().getStringExtra("name");
            String phone = getIntent().getStringExtra("phone");
            String identity = getIntent().getStringExtra("identity");
            identityF = getIntent().getStringExtra("identityF");
            identityL = getIntent().getStringExtra("identityL");
            broker = getIntent().getStringExtra("broker");
            name_edt.setText(name);
            phone_edt.setText(phone);
            num_edt.setText(identity);

            // Each image is shown only when its URL extra is present; a present broker URL also
            // hides the placeholder layout, just as picking a third image does in showImage.
            if(!TextUtils.isEmpty(identityF)){
                ImgLoadUtil.displayImage(zheng_iv,identityF);
            }
            if(!TextUtils.isEmpty(identityL)){
                ImgLoadUtil.displayImage(fan_iv,identityL);
            }
            if(!TextUtils.isEmpty(broker)){
                ImgLoadUtil.displayImage(add_iv,broker);
                mCerLL.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both add_iv and the placeholder layout open the gallery for the third image, so either
        // one can be tapped to pick or replace it.
        switch (v.getId()) {
            case R.id.renzheng_takephoto_back_ll:
                finish();
                break;
            case R.id.add_iv:
            case R.id.person_cer_rl:
                startActivityForResult(new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        OTHER_IMAGE);
                break;
            case R.id.zheng_iv:
                startActivityForResult(new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        ZHENG_IMAGE);
                break;
            case R.id.fan_iv:
                startActivityForResult(new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        FAN_IMAGE);
                break;
            case R.id.renzheng_takephoto_submit_tv:
                toSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * 选择照片
     */
    private void selectPhotos(int maxSum, int columnCount, int resultCode, ArrayList<String> getList) {
        // These are static settings, so the limits set here apply to whichever photo selector
        // opens next, not just this call.
        PhotoSelectorSetting.MAX_PHOTO_SUM = maxSum;
        PhotoSelectorSetting.COLUMN_COUNT = columnCount;
        Intent intent = new Intent(this, PhotoSelectorActivity.class);
        //传递上次选择图像的列表，上次选择的图像将自动勾选
        intent.putExtra("last_modified_list", getList);
        startActivityForResult(intent, resultCode);
    }

    /**
     * 提交
     */
    private void toSubmit() {

        // Fields are checked in the order name, ID number, phone; the first empty one shows its
        // own notice dialog and ends the submit.
        name = name_edt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            CustomImageNoticeDialog noticeDialog = new CustomImageNoticeDialog(this);
            noticeDialog.show();
            noticeDialog.setDialogDescribe("请输入姓名！");
            return;
        }
        num = num_edt.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            CustomImageNoticeDialog noticeDialog = new CustomImageNoticeDialog(this);
            noticeDialog.show();
            noticeDialog.setDialogDescribe("请输入身份证号！");
            return;
        }

        phone = phone_edt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CustomImageNoticeDialog noticeDialog = new CustomImageNoticeDialog(this);
            noticeDialog.show();
            noticeDialog.setDialogDescribe("请输入联系方式！");
            return;
        }

        // Blocks only when some image is not newly picked and some URL is also missing. Example: a
        // status 2 resubmit with all three URLs where only the front was re-picked makes the first
        // group true but the second false, so it passes. A fresh form with two picks has identityF
        // null, so both groups are true and the dialog shows.
        if ((brokerPath.equals("") || zhengPath.equals("") || fanPath.equals("")) &&
                (TextUtils.isEmpty(identityF) || TextUtils.isEmpty(identityL) || TextUtils.isEmpty(broker))) {
            CustomImageNoticeDialog noticeDialog = new CustomImageNoticeDialog(this);
            noticeDialog.show();
            noticeDialog.setDialogDescribe("请上传所需的认证图片");
            return;
        }
        // Both counters restart so that counts from an earlier submit don't mix in;
        // fileChangeCount is raised before each matching upload starts.
        fileChangeCount = 0;
        fileUploadCount = 0;
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        customProgressDialog.setDialogDescribe("正在递交！");
        customProgressDialog.setCanceledOnTouchOutside(false);

        // Uploads use positions 0, 1 and 2 for front, back and third image; the path sent is the
        // compressed copy only if Luban has already finished for that image.
        if (!zhengPath.equals("")){
            fileChangeCount ++;
            upLoadFile(new File(zhengPath),0);
        }
        if (!fanPath.equals("")){
            fileChangeCount ++;
            upLoadFile(new File(fanPath),1);
        }
        if (!brokerPath.equals("")){
            fileChangeCount ++;
            upLoadFile(new File(brokerPath),2);
        }

        // Zero new images means the check above passed only because all three Intent URLs are
        // present, so those URLs are sent unchanged.
        if (fileChangeCount == 0){
            RequestPresenter.getRequestCenter().authIndividual(userid, name, num, phone, identityF, identityL, broker, PublishBean.class, new BaseCallback() {
                @Override
                public void onSuccess(Response response, Object obj, Call call) {
                    customProgressDialog.dismiss();
                    PublishBean bean = (PublishBean) obj;
                    // retCode 0 shows a toast and closes the screen; any other code shows the
                    // server message and leaves the form open for another try.
                    if (bean.retCode == 0) {
                        Toast.makeText(OneNoticeBusiness.getInstance(), "递交成功！", Toast.LENGTH_SHORT).show();
                        SPUtils.getInstance().getString("AUTH_NAME",name);
                        finish();
                    } else {
                        Toast.makeText(OneNoticeBusiness.getInstance(), bean.message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Request request, Exception e, Call call) {
                    // Failure and error only dismiss the dialog, with no message to the user.
                    customProgressDialog.dismiss();
                }

                @Override
                public void onError(Response response, int code, Exception e, Call call) {
                    customProgressDialog.dismiss();
                }
            });
        }

    }

    private void upLoadFile(File file,final int position) {
        // A missing file dismisses the progress dialog and shows a toast; uploads already started
        // for the other images keep running.
        if (file.exists()) {
            RequestPresenter.getRequestCenter().fileToSystem(file, position, PostFileModel.class, new FileUploadCallBack() {
                        @Override
                        public void upLoadSuccess(Object responseObj,int code,Call call) {
                            PostFileModel model = (PostFileModel) responseObj;
                            if (model.retCode == 0){
                                switch (position) {
                                    case 0:
                                        // The URL is host, path and name concatenated as given,
                                        // e.g. "h/" + "p/" + "a.jpg" gives "h/p/a.jpg"; each
                                        // position overwrites only its own field, so URLs not
                                        // re-uploaded keep their Intent values.
                                        identityF = model.data.host+model.data.path+model.data.name;
                                        break;
                                    case 1:
                                        identityL = model.data.host+model.data.path+model.data.name;
                                        break;
                                    case 2:
                                        broker = model.data.host+model.data.path+model.data.name;
                                        break;
                                }
                                // Only the upload that raises the success count to fileChangeCount
                                // sends the form. With three new images, whichever success comes
                                // third (count 3) triggers it, and it reads all three URL fields
                                // as they stand at that moment.
                                fileUploadCount ++;
                                if(fileUploadCount == fileChangeCount){
                                    RequestPresenter.getRequestCenter().authIndividual(userid, name, num, phone, identityF, identityL, broker, PublishBean.class, new BaseCallback() {
                                        @Override
                                        public void onSuccess(Response response, Object obj, Call call) {
                                            customProgressDialog.dismiss();
                                            PublishBean bean = (PublishBean) obj;
                                            if (bean.retCode == 0) {
                                                Toast.makeText(OneNoticeBusiness.getInstance(), "递交成功！", Toast.LENGTH_SHORT).show();
                                                SPUtils.getInstance().getString("AUTH_NAME",name);
                                                finish();
                                            } else {
                                                Toast.makeText(OneNoticeBusiness.getInstance(), bean.message, Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Request request, Exception e, Call call) {
                                            customProgressDialog.dismiss();
                                        }

                                        @Override
                                        public void onError(Response response, int code, Exception e, Call call) {
                                            customProgressDialog.dismiss();
                                        }
                                    });
                                }
                            }else {
                                // A rejected upload dismisses the dialog and shows the server
                                // message; the count then stays below fileChangeCount, so this
                                // submit never sends the form.
                                customProgressDialog.dismiss();
                                Toast.makeText(OneNoticeBusiness.getInstance(),model.message,Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void upLoadFail(String errorStr,int code,Call call) {
                            // A failed transfer only closes the dialog; the count is not raised,
                            // so the form is not sent.
                            customProgressDialog.dismiss();
                        }
                    });
        } else {
            customProgressDialog.dismiss();
            Toast.makeText(OneNoticeBusiness.getInstance(), "目标文件不存在！", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data leave the stored path and the shown image
        // unchanged.
        if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (requestCode == OTHER_IMAGE) {
                        // The raw path is stored before compression starts, so a submit made in
                        // the meantime uploads the original file; compression positions here are 1
                        // to 3, unlike the upload positions 0 to 2.
                        brokerPath = getImagePath(data);
                        startCompressImage(brokerPath, 1);
                        showImage(add_iv, brokerPath, requestCode);
                    } else if (requestCode == ZHENG_IMAGE) {
                        zhengPath = getImagePath(data);
                        startCompressImage(zhengPath, 2);
                        showImage(zheng_iv, zhengPath, requestCode);
                    } else if (requestCode == FAN_IMAGE) {
                        fanPath = getImagePath(data);
                        startCompressImage(fanPath, 3);
                        showImage(fan_iv, fanPath, requestCode);
                    }
                }
        }

    }

    /**
     * Compresses the picked image with Luban asynchronously and, on success, overwrites the
     * matching stored path with the compressed file, so later submits upload the smaller copy; on
     * error the original path stays in place.
     */
    private void startCompressImage(final String path, final int position) {
        File file = new File(path);
        // A "" path from getImagePath or a file that no longer exists skips compression entirely.
        if (file.exists()) {
            Luban.with(getApplicationContext()).load(file).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    // Position selects which stored path to replace, matching the request codes 1,
                    // 2 and 3.
                    switch (position) {
                        case 1:
                            brokerPath = file.getAbsolutePath();
                            break;
                        case 2:
                            zhengPath = file.getAbsolutePath();
                            break;
                        case 3:
                            fanPath = file.getAbsolutePath();
                            break;
                    }
                    FileUtils.showResult(path, file);
                }

                @Override
                public void onError(Throwable e) {

                }
            }).launch();
        }
    }

    /**
     * 显示图片
     *
     * @param data
     * @param requestCode
     */
    private void showImage(ImageView imageView, String data, int requestCode) {
        // Only the third image swaps visibility with the placeholder layout; the two ID images are
        // simply reloaded in place.
        if (requestCode == OTHER_IMAGE){
            imageView.setVisibility(View.VISIBLE);
            mCerLL.setVisibility(View.GONE);
        }
        Glide.with(this).load(data).asBitmap().into(imageView);
    }

    /**
     * Resolves the gallery content URI to a file path through the MediaStore DATA column. It
     * returns "" when the query gives no cursor, no first row or a null value, so callers compare
     * with "" instead of checking for null.
     */
    private String getImagePath(Intent data) {
        Uri uri = data.getData();
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null,
                null);
        if (cursor == null) {
            return "";
        }
        String path = null;
        // Only the first row is read, since a single picked URI is expected to match one media
        // record.
        if (cursor.moveToFirst()) {
            path = cursor.getString(cursor
                    .getColumnIndex(proj[0]));
        }
        // The cursor is closed on every path that obtained one, before the result is returned.
        cursor.close();
        return path == null ? "" : path;
    }

}
