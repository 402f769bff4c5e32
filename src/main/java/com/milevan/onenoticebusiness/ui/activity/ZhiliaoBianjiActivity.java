/*
 * Lets a merchant edit their brand profile (logo, shop sign image, name, introduction, origin,
 * user labels and style labels) and save it to the server. Start-up fills the screen from the
 * cached user held by UserManager, then asks the server for the current label strings. Each row
 * opens the gallery, a text editor screen or a label picker, and onActivityResult copies the
 * returned value into the matching field and view. Saving checks that every item is filled in.
 * When a new picture was chosen, the picture is uploaded first, and the save request is sent from
 * the upload callback with the returned URL. A successful save writes the values back to the
 * cached user and closes the screen.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.model.PersonInfoData;
import com.milevan.onenoticebusiness.model.PostFileModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.okhttp.call.FileUploadCallBack;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.ActionSheetDialog;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.dialog.CustomProgressDialog;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.FileUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ZhiliaoBianjiActivity extends BaseActivity implements View.OnClickListener, BaseCallback {

    /**
     * Request codes 0 and 1 mark gallery results for the logo and for the shop sign; together with
     * codes 3 to 7 below they are distinct, so onActivityResult can tell every result apart.
     */
    static final int requestcode_headgetPhoto = 0;
    static final int requestcode_diangetPhoto = 1;
    static final int requestcode_cutPhoto = 2; //无用的请求码

    private RelativeLayout headiv_layout;//头像
    private RelativeLayout pinpai_name_layout;//品牌名称
    private RelativeLayout pinpai_jieshao_layout;//品牌介绍
    private RelativeLayout pinpai_from_layout;//品牌来自
    private RelativeLayout user_tag_layout;//用户标签
    private RelativeLayout style_layout;//风格标签
    private RelativeLayout dianzhao_layout;//店招
    private TextView save_ziliao_tv;
    private LinearLayout back_ll;

    private TextView pinpai_name_tv;
    private TextView pinpai_jieshao_tv;
    private TextView pinpai_from_tv;
    private TextView user_tag_tv;
    private TextView style_tv;

    private ImageView info_head_iv;//头像图片
    private ImageView info_dianzhao_iv;//店招图片

    /**
     * Codes for the three text editors and the two label pickers; the two label codes are also
     * sent to the picker as its "type" extra.
     */
    static final int requestcode_name = 3;
    static final int requestcode_jieshao = 4;
    static final int requestcode_from = 5;
    static final int requestcode_usertag = 6;
    static final int requestcode_styletag = 7;


    /**
     * Content URIs of the chosen pictures; only the logo URI is read again, to decode a bitmap for
     * the local cache.
     */
    private Uri imageHeadUri, imageDianUri;//选定的图片

    /**
     * Current values of the editable items: they start from the cached user, are replaced by
     * editor results and are the values sent on save.
     */
    private String name = "";
    private String jieshao = "";
    private String from = "";
    private String usertag = "";

    /**
     * Label ids returned by the picker together with the label names.
     */
    private String usertagid;
    private String styletagid;

    private String styletag = "";
    /**
     * Local file paths of newly chosen pictures. An empty string means no new picture was picked,
     * and saving then keeps the existing URL; after compression succeeds the path points at the
     * compressed file instead.
     */
    private String imageHeadPath = "";
    private String imageDianPath = "";

    private String upLoadHeadPath = "";
    private String upLoadDianPath = "";

    /**
     * Static, so the cached user object stays reachable across instances of this screen; it is
     * updated in place after a successful save.
     */
    private static LoginBean.DataBean user;

    /**
     * The user id from preferences, 0 when none was stored; used for the profile request and the
     * save request.
     */
    private int userid;

    /**
     * Remote URLs of the shop sign (image) and the logo; after an upload they are rebuilt from the
     * server's host, path and name.
     */
    private String image = "";
    private String logo = "";

    /**
     * Created lazily by the first picture upload and then reused, so two uploads in one save share
     * one dialog; the save callbacks dismiss it.
     */
    private CustomProgressDialog customProgressDialog;//自定义的dialog

    /**
     * Handle of the most recent save request, reassigned on every send.
     */
    private Call saveCall;//保存自己的信息


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhiliao);

        StatusBarUtil.setStatusBarColor(this, R.color.white);

        // Start-up runs initView, then initData, then requestData, so views are bound before any
        // value is written into them.
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        headiv_layout = (RelativeLayout) findViewById(R.id.headiv_layout);
        pinpai_from_layout = (RelativeLayout) findViewById(R.id.pinpai_from_layout);

        pinpai_name_layout = (RelativeLayout) findViewById(R.id.pinpai_name_layout);
        pinpai_jieshao_layout = (RelativeLayout) findViewById(R.id.pinpai_jieshao_layout);
        user_tag_layout = (RelativeLayout) findViewById(R.id.user_tag_layout);
        style_layout = (RelativeLayout) findViewById(R.id.style_layout);
        dianzhao_layout = (RelativeLayout) findViewById(R.id.dianzhao_layout);
        save_ziliao_tv = (TextView) findViewById(R.id.save_ziliao_tv);
        back_ll = (LinearLayout) findViewById(R.id.back_ll);

        // Every clickable row and the two header buttons go to the single onClick below, which
        // dispatches on the view id.
        headiv_layout.setOnClickListener(this);
        pinpai_from_layout.setOnClickListener(this);
        pinpai_name_layout.setOnClickListener(this);
        pinpai_jieshao_layout.setOnClickListener(this);
        user_tag_layout.setOnClickListener(this);
        style_layout.setOnClickListener(this);
        dianzhao_layout.setOnClickListener(this);
        save_ziliao_tv.setOnClickListener(this);
        back_ll.setOnClickListener(this);

        info_head_iv = (ImageView) findViewById(R.id.info_head_iv);
        info_dianzhao_iv = (ImageView) findViewById(R.id.info_dianzhao_iv);

        pinpai_from_tv = (TextView) findViewById(R.id.pinpai_from_tv);
        pinpai_name_tv = (TextView) findViewById(R.id.pinpai_name_tv);
        pinpai_jieshao_tv = (TextView) findViewById(R.id.pinpai_jieshao_tv);
        user_tag_tv = (TextView) findViewById(R.id.user_tag_tv);
        style_tv = (TextView) findViewById(R.id.style_tv);

        // Called last because it writes into the text and image views looked up above.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData(){
        // When no user is cached the fields keep their empty defaults and only the server label
        // request can fill anything in.
        user = UserManager.getInstance().getUser();//current user
        userid = SPUtils.getInstance().getInt("user_id", 0);

        if(user != null){
            name = user.merchantname;
            jieshao = user.introduce;
            from = user.origin;
            usertag = user.lablename;
            styletag = user.stylename;

            image = user.image;
            logo = user.logo;

            // Both image views are shown even when a URL is empty; an image is loaded only when
            // its URL is not empty.
            info_head_iv.setVisibility(View.VISIBLE);
            info_dianzhao_iv.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(logo)){
                ImgLoadUtil.displayImage(info_head_iv, user.logo);
            }
            if(!TextUtils.isEmpty(image)){
                ImgLoadUtil.displayImage(info_dianzhao_iv, user.image);
            }

            // Null or empty values show as empty text.
            pinpai_name_tv.setText(!TextUtils.isEmpty(name) ? name : "");
            pinpai_jieshao_tv.setText(!TextUtils.isEmpty(jieshao) ? jieshao : "");
            pinpai_from_tv.setText(!TextUtils.isEmpty(from) ? from : "");
            user_tag_tv.setText(!TextUtils.isEmpty(usertag) ? usertag : "");
            style_tv.setText(!TextUtils.isEmpty(styletag) ? styletag : "");
        }

        // The label request runs whether or not a cached user was found.
        requestData();
    }

    private void requestData(){

        // On retCode 0 with data present, the server's label strings replace usertag and styletag,
        // and the views show them without one trailing "、"; for example "A、B、" is displayed as
        // "A、B" while the field keeps "A、B、".
        RequestPresenter.getRequestCenter().requestPersonData(userid, PersonInfoData.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object responseObj, Call call) {
                Log.e("TAG", responseObj.toString());
                PersonInfoData model = (PersonInfoData)responseObj;
                if(model.retCode == 0){
                    PersonInfoData.DataBean data = model.data;

                    if(data != null){

                        // Assigned before the empty checks, so a missing label on the server
                        // clears the field to null even though the view keeps its old text.
                        usertag = data.userlabel;
                        styletag = data.stylelabel;

                        if(!TextUtils.isEmpty(data.userlabel)){
                            user_tag_tv.setText(data.userlabel.endsWith("、") ? data.userlabel.substring(0, data.userlabel.length() - 1) : data.userlabel);
                        }
                        if(!TextUtils.isEmpty(data.stylelabel)){
                            style_tv.setText(data.stylelabel.endsWith("、") ? data.stylelabel.substring(0, data.stylelabel.length() - 1) : data.stylelabel);
                        }

                    }
                }
            }

            // Network failures and errors of this request are ignored; the cached labels stay on
            // screen.
            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }

            @Override
            public void onError(Response response, int responseCode, Exception e, Call call) {

            }
        });
    }


    @Override
    public void onClick(View view) {
        // Both intents are built on every click and only the one matching the clicked row is used:
        // the editor for text items, the picker for labels.
        Intent intent = new Intent(this, BianjiActivity.class);
        Intent intent1 = new Intent(this, LabelListSelectActivity.class);

        switch (view.getId()) {
            case R.id.back_ll://回退键
                finish();
                break;
            case R.id.save_ziliao_tv://保存资料
                //保存上传到服务器，本地
                putupInformationToSystem();
                break;
            case R.id.headiv_layout://更换头像
                // The sheet offers one choice, picking from the gallery, and cannot be dismissed
                // with back but can by touching outside.
                new ActionSheetDialog(ZhiliaoBianjiActivity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                startGallery(requestcode_headgetPhoto);//打开相册
                            }
                        })
                        .show();
                break;
            case R.id.dianzhao_layout://更换店招
                new ActionSheetDialog(ZhiliaoBianjiActivity.this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                startGallery(requestcode_diangetPhoto);
                            }
                        })
                        .show();
                break;
            case R.id.pinpai_name_layout:
                // The editor gets a title and the current cached value and returns the edited text
                // under "result".
                intent.putExtra("title", "品牌名称");
                if (user != null) {
                    intent.putExtra("information", user.merchantname);
                }
                startActivityForResult(intent, requestcode_name);
                break;
            case R.id.pinpai_jieshao_layout:
                intent.putExtra("title", "品牌介绍");
                if (user != null) {
                    intent.putExtra("information", user.introduce);
                }
                startActivityForResult(intent, requestcode_jieshao);
                break;
            case R.id.pinpai_from_layout:
                intent.putExtra("title", "品牌来自");
                if (user != null) {
                    intent.putExtra("information", user.origin);
                }
                startActivityForResult(intent, requestcode_from);
                break;
            case R.id.user_tag_layout:
                // The picker receives the request code itself (6 or 7) as its type, and the
                // current label string, which may have come from the server rather than from the
                // cached user.
                intent1.putExtra("type", requestcode_usertag);
                if (user != null) {
                    intent1.putExtra("information", usertag);
                }
                startActivityForResult(intent1, requestcode_usertag);
                break;
            case R.id.style_layout:
                intent1.putExtra("type", requestcode_styletag);
                if (user != null) {
                    intent1.putExtra("information", styletag);
                }
                startActivityForResult(intent1, requestcode_styletag);
                break;
        }
    }

    /**
     * 从图库获取图片
     */
    private void startGallery(int requestCode) {
        Intent intent = null;

        // A null intent from CommonUtils means the gallery is not opened and nothing else happens.
        intent = CommonUtils.getPicFromSDCard(this);//打开相册  在CommonUtils中打开

        if (intent != null) {

            // Any code other than 0 or 1 falls back to the shop sign code 1.
            int requestcode = requestcode_diangetPhoto;

            switch (requestCode) {
                case requestcode_headgetPhoto:
                    requestcode = requestcode_headgetPhoto;
                    break;
                case requestcode_diangetPhoto:
                    requestcode = requestcode_diangetPhoto;
                    break;

            }

            // A failure to launch, such as no app handling the intent, is only printed.
            try {
                startActivityForResult(intent, requestcode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上传数据到服务器，本地
     */
    private void putupInformationToSystem() {

        // Checks run in a fixed order and stop at the first missing item with a notice dialog; the
        // logo and shop sign checks pass with either an existing URL or a newly chosen picture.
        if(TextUtils.isEmpty(logo) && imageHeadPath.equals("") ){
            CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
            dialog.show();
            dialog.setDialogDescribe("请选择头像logo！");
            return;
        }
        // Name, origin and labels are checked through the text shown in their views, not the
        // fields that are sent.
        if(TextUtils.isEmpty(pinpai_name_tv.getText().toString().trim()) ){
            CustomImageNoticeDialog dialog1 = new CustomImageNoticeDialog(this);
            dialog1.show();
            dialog1.setDialogDescribe("请输入品牌名称！");
            return;
        }
        if(TextUtils.isEmpty(image) && imageDianPath.equals("") ){
            CustomImageNoticeDialog dialog3 = new CustomImageNoticeDialog(this);
            dialog3.show();
            dialog3.setDialogDescribe("请选择店招图片！");
            return;
        }
        // This local variable shadows the jieshao field, so the direct save below sends the
        // trimmed view text while the upload callbacks send the field.
        String jieshao = pinpai_jieshao_tv.getText().toString().trim();
        if(TextUtils.isEmpty(jieshao)){
            CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(this);
            dialog.show();
            dialog.setDialogDescribe("请输入品牌介绍！");
            return;
        }
        if(TextUtils.isEmpty(pinpai_from_tv.getText().toString().trim()) ){
            CustomImageNoticeDialog dialog2 = new CustomImageNoticeDialog(this);
            dialog2.show();
            dialog2.setDialogDescribe("请输入品牌来自！");
            return;
        }
        if(TextUtils.isEmpty(user_tag_tv.getText().toString().trim()) ){
            CustomImageNoticeDialog dialog3 = new CustomImageNoticeDialog(this);
            dialog3.show();
            dialog3.setDialogDescribe("请输入用户标签！");
            return;
        }
        if(TextUtils.isEmpty(style_tv.getText().toString().trim()) ){
            CustomImageNoticeDialog dialog4 = new CustomImageNoticeDialog(this);
            dialog4.show();
            dialog4.setDialogDescribe("请输入风格标签！");
            return;
        }

        // Type 1 is the logo and type 2 the shop sign; when a picture is uploaded the save request
        // is sent from its upload callback, not here.
        if (!imageHeadPath.equals("")) {
            putHeadToSystem(new File(imageHeadPath), 1);
        }
        if (!imageDianPath.equals("")) {
            putHeadToSystem(new File(imageDianPath), 2);
        }
        // With no new pictures the save is sent at once with the current URLs, and no progress
        // dialog is created on this path.
        if (imageHeadPath.equals("") && imageDianPath.equals("")) {//如果没有更改图片
            //上传数据到服务器
            saveCall = RequestPresenter.getRequestCenter().saveUserInfo(
                    logo,
                    name,
                    image,
                    jieshao,
                    from,
                    usertag,
                    styletag,
                    userid,
                    PublishBean.class, this);
        }
    }

    //上传文件到服务器
    private void putHeadToSystem(File file, final int imgType) {
        // A missing file is only logged: no upload and no save request follow, and the user sees
        // no message.
        if (file.exists()) {

            // Shown before the request starts so the user cannot touch the screen while the upload
            // and save run.
            if (customProgressDialog == null) {
                customProgressDialog = new CustomProgressDialog(this);
                customProgressDialog.show();
                customProgressDialog.setDialogDescribe("正在保存！");
                customProgressDialog.setCanceledOnTouchOutside(false);
            }


            RequestPresenter.getRequestCenter().fileToSystem(file, imgType,
                    PostFileModel.class, new FileUploadCallBack() {
                        @Override
                        public void upLoadSuccess(Object responseObj, int fileType, Call call) {
                            // On retCode 0 the returned host, path and name are concatenated into
                            // the URL of the matching type, then the profile is saved with all
                            // current field values.
                            PostFileModel postFileModel = (PostFileModel) responseObj;
                            if (postFileModel.retCode == 0) {
                                if (fileType == 1) {
                                    logo = postFileModel.data.host + postFileModel.data.path + postFileModel.data.name;
                                } else if (fileType == 2) {
                                    image = postFileModel.data.host + postFileModel.data.path + postFileModel.data.name;
                                }

                                saveCall = RequestPresenter.getRequestCenter().saveUserInfo(logo, name, image, jieshao, from, usertag, styletag, userid, PublishBean.class, ZhiliaoBianjiActivity.this);

                            } else {
                                // The dialog is non-null here because it was created before the
                                // upload started.
                                customProgressDialog.dismiss();
                                Toast.makeText(OneNoticeBusiness.getInstance(), "图片上传失败!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void upLoadFail(String message, int responseCode, Call call) {
                            customProgressDialog.dismiss();
                            Toast.makeText(OneNoticeBusiness.getInstance(), "图片上传失败!", Toast.LENGTH_SHORT).show();
                        }
                    });

        } else {
            Log.e("ZhiliaoBianjiActivity", "文件上传路径错误");
        }
    }

    //处理选图和编辑页面的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestcode_headgetPhoto:
                    // A null path, for example from the gallery prefix check or a query without a
                    // path, leaves everything unchanged.
                    String headPath = getSelectImage(this, data);
                    if (headPath == null) {
                        break;
                    }
                    imageHeadPath = headPath;
                    imageHeadUri = data.getData();
                    info_head_iv.setVisibility(View.VISIBLE);
                    ImgLoadUtil.displayImage(info_head_iv, imageHeadPath);

                    // Compression runs in the background; until it succeeds the original path
                    // stays in imageHeadPath and would be the file uploaded.
                    startCompressImage(imageHeadPath, 1);

                    //缓存头像
                    try {
                        // The original picture is decoded from its URI, not from the compressed
                        // file, for the local avatar cache.
                        Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageHeadUri));//解码流
                        setImageHeadCache(bitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    break;
                case requestcode_diangetPhoto:
                    String dianPath = getSelectImage(this, data);
                    if (dianPath == null) {
                        break;
                    }
                    imageDianPath = dianPath;
                    imageDianUri = data.getData();

                    // Only the logo is cached locally; the shop sign is just compressed and shown.
                    startCompressImage(imageDianPath, 2);

                    info_dianzhao_iv.setVisibility(View.VISIBLE);
                    ImgLoadUtil.displayImage(info_dianzhao_iv, imageDianPath);
                    break;

                case requestcode_name:
                    // The editor returns its text under "result"; the view shows it exactly as
                    // returned.
                    name = data.getExtras().getString("result");
                    pinpai_name_tv.setText(name);
                    break;
                case requestcode_jieshao:
                    jieshao = data.getExtras().getString("result");
                    pinpai_jieshao_tv.setText(jieshao);
                    break;
                case requestcode_from:
                    from = data.getExtras().getString("result");
                    pinpai_from_tv.setText(from);
                    break;
                case requestcode_usertag:
                    // The label picker returns the names as "lablename" and the ids as "lableid". The
                    // ids are kept in usertagid and styletagid, and the save call here does not send them.
                    Bundle bundle = data.getExtras();
                    usertag = bundle.getString("lablename");
                    usertagid = bundle.getString("lableid");

                    user_tag_tv.setText(usertag);
                    break;
                case requestcode_styletag:
                    Bundle bundle1 = data.getExtras();
                    // Same keys as the user label case above, stored in the style fields.
                    styletag = bundle1.getString("lablename");
                    styletagid = bundle1.getString("lableid");

                    style_tv.setText(styletag);
                    break;
            }
        }
    }


    //启动压缩图片，index 1为头像，2为店招
    private void startCompressImage(final String path, final int index) {

        // A path that does not exist skips compression and keeps the original path.
        File file = new File(path);

        if (file.exists()) {

            // Luban compresses the file off the main thread; onSuccess swaps in the compressed
            // file path for the matching index, and a failure leaves the original path in place.
            Luban.with(getApplicationContext())
                    .load(file)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            switch (index) {
                                case 1:
                                    imageHeadPath = file.getAbsolutePath();
                                    break;

                                case 2:
                                    imageDianPath = file.getAbsolutePath();
                                    break;
                            }
                            // Passes the original path and the compressed file to
                            // FileUtils.showResult.
                            FileUtils.showResult(path, file);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }).launch();
        }
    }


    /**
     * 缓存头像
     * 向本机中存入图片
     *
     * @param imgBitmap 头像bitmap
     */
    private void setImageHeadCache(Bitmap imgBitmap) {
        // A null bitmap, which BitmapFactory returns when decoding fails, skips caching entirely.
        if (imgBitmap != null) {
            try {
                ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream("cache.txt"));
            } catch (IOException e) {
                e.printStackTrace();
            }
            //保存到本地
            File file = new File(FileUtils.getTempImagesDir(), System.currentTimeMillis() + ".jpg");
            //将头像压缩为jpeg存储到文件中
            OutputStream fileOutputStream = null;
            // The file is named by the current time in milliseconds, written as JPEG at quality
            // 100, and its path is stored under "USER_ICON_PATH" only when opening the file
            // succeeded.
            try {
                fileOutputStream = new FileOutputStream(file);
                imgBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                SPUtils.getInstance().putString("USER_ICON_PATH", file.getAbsolutePath());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // Flushed and closed in finally so the stream is released even when writing fails.
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Returns the MediaStore DATA path for the picked image, or null when the query gives no
     * cursor, no row or no path.
     */
    public static String getSelectImage(Context context, Intent data) {
        // Handles a URI prefix first: after skipping the first ten characters of the URI string, a
        // remainder starting with "com.sec.android.gallery3d" returns null at once.
        Uri selectedImage = data.getData();
        if (selectedImage != null) {
            if ((selectedImage.toString().substring(10, selectedImage.toString().length())).startsWith("com.sec.android.gallery3d")) {
                return null;
            }
        }
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // Asks the content resolver for the DATA column of the chosen picture; no cursor means no
        // path.
        Cursor cursor = context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor == null) {
            return null;
        }
        String imagePath = null;
        // An empty cursor leaves the path null.
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            imagePath = cursor.getString(columnIndex);
        }
        // The cursor is closed on both the row and no-row paths before returning.
        cursor.close();
        return imagePath;
    }

    /**
     * Network failure of the save request: closes the progress dialog if shown and reports
     * failure; the screen stays open so the user can retry.
     */
    @Override
    public void onFailure(Request request, Exception e, Call call) {
        if(customProgressDialog != null && customProgressDialog.isShowing()){
            customProgressDialog.dismiss();
        }
        Toast.makeText(OneNoticeBusiness.getInstance(), "资料保存失败!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Response response, Object responseObj, Call call) {
        PublishBean model = (PublishBean)responseObj;
        Log.e("onSuccess", "result : " + responseObj.toString());
        // retCode 0 means the save was accepted; any other code shows the server's message and
        // keeps the screen open.
        if(model.retCode == 0){
            Toast.makeText(OneNoticeBusiness.getInstance(), "保存成功", Toast.LENGTH_SHORT).show();

            if(customProgressDialog != null && customProgressDialog.isShowing()){
                customProgressDialog.dismiss();
            }

            // The cached user is updated in place and stored again, so screens reading UserManager
            // see the new values; when no user was cached nothing is stored.
            if (user != null) {
                user.logo = logo;
                user.image = image;
                user.merchantname = name;
                user.introduce = jieshao;
                user.origin = from;
                user.lablename = usertag;
                user.stylename = styletag;

                UserManager.getInstance().setUser(user);
            }

            // Closing only on success keeps the edited values on screen after a failed save.
            finish();
        } else{
            Toast.makeText(OneNoticeBusiness.getInstance(), model.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Response response, int responseCode, Exception e, Call call) {
        // Same handling as onFailure: dismiss the dialog if shown, report failure, stay on the
        // screen.
        if(customProgressDialog != null && customProgressDialog.isShowing()){
            customProgressDialog.dismiss();
        }
        Toast.makeText(OneNoticeBusiness.getInstance(), "资料保存失败!", Toast.LENGTH_SHORT).show();

    }
}
