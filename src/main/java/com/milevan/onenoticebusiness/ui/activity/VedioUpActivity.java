/*
 * Lets a signed-in user pick a video, fill in its title, price, description and label, choose
 * between two card tabs and accept an agreement, then hands those values to
 * FinishedUploadingActivity. On start it asks the server for the user's authentication status and
 * may close itself before the form is used. The form state is spread over fields: selectVideo
 * leads to onActivityResult, which sets video_path and the cover; the label popup sets mClass;
 * click handling sets isCard and isAgree. VideoUpCase reads all of them together when the submit
 * view is tapped.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fire.photoselector.utils.PermissionUtil;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.model.AuthModel;
import com.milevan.onenoticebusiness.models.LabelListDetailModel;
import com.milevan.onenoticebusiness.models.StarAuthInfoModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.DialogThree;
import com.milevan.onenoticebusiness.ui.popup.LabelWindowUpVideoMenu;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.UriUtils;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

// 上传视频界面
public class VedioUpActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_MYACTIVI = 10;

    public ArrayList<String> result = new ArrayList<>();
    private static final int REQUEST_SELECT_PHOTO = 100;
    private TextView video_card_right_tv;
    private TextView video_card_left_tv;
    private TextView video_up_label;
    private RelativeLayout video_label_rl;
    private TextView video_up_agree_tv;
    private Drawable drSelected;
    private Drawable drUnselected;
    private Resources resources;
    private ImageView video_back_iv;
    private ImageView video_cover_iv;
    private EditText video_title_et;
    private EditText video_price_et;
    private EditText video_context_et;
    private ImageView video_up_agree;
    private TextView video_up_sure_tv;
    private StarAuthInfoModel model;
    private DialogThree DialogApprove;
    private String userName;
    private int userId;
    /**
     * Current user snapshot read once in onCreate; when it is null, userId keeps its default 0 and
     * userName stays null for the rest of the screen's life.
     */
    private LoginBean.DataBean user;
    /**
     * Latest authentication status from getState; 0 and 1 close this screen, and any other value
     * lets the form stay open.
     */
    private int status;
    private String approveTitle = "您的账号未实名认证，暂时无法上传视频到平台。如需上传视频，" +
            "请点击实名按钮进行实名认证！";
    private String mClass;
    private String video_path;
    private String title;
    private String price;
    private String content;
    /**
     * Starts as "1", the left-tab value, and is only changed by the two card tabs in onClick; it
     * is sent to the next screen as a string.
     */
    private String isCard = "1";
    /**
     * Toggled by the agreement icon; VideoUpCase refuses to continue while it is false.
     */
    private boolean isAgree = false;
    private LabelWindowUpVideoMenu popMenu;
    /**
     * Checked together in requestMyPermissions; a request is made only when PermissionUtil reports
     * they are not all held.
     */
    private String[] photopermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_SETTINGS};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio_up);

        // A missing user only shows a toast. Setup still runs, so getState sends userId 0.
        user = UserManager.getInstance().getUser();
        if (user != null) {
            userName = UserManager.getInstance().getUser().merchantname;
            userId = UserManager.getInstance().getUser().getId();
        } else {
            Toast.makeText(this, "请登录", Toast.LENGTH_SHORT).show();
        }
        // The status request is asynchronous, so the views below are built and usable before its
        // answer can close the activity.
        getState();
        initView();
        initPop();
        requestMyPermissions();
    }

    private void requestMyPermissions() {

        // The value 120 is the request code passed to PermissionUtil.
        if (!PermissionUtil.hasPermission(this, photopermissions)) {
            PermissionUtil.requestPermissions(this, 120, photopermissions);
        }

    }

    private void getState() {
        // The callback runs when the response arrives. Nothing happens unless retCode is 0 and
        // data is present.
        RequestPresenter.getRequestCenter().authStatus((userId), AuthModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                Log.d("BrandCertificationActiv", o.toString());
                AuthModel model = (AuthModel) o;
                if (model.retCode == 0) {
                    if (model.data != null) {
                        status = model.data.status;
                        // Status 0 sends the user to BrandCertificationActivity, and finishing
                        // removes this screen from the back stack. Status 1 closes it without
                        // opening anything else.
                        if (status == 0) {
                            Toast.makeText(getApplicationContext(), "请先提交认证！", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(VedioUpActivity.this, BrandCertificationActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (status == 1) {
                            Toast.makeText(getApplicationContext(), "您已提交认证，请耐心等候！", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "您已认证！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int i, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
            }
        });
    }

    private void initPop() {
        // The popup reports the tapped position in its list. The label's id is kept in mClass for
        // the upload, and its name is shown. mClass is never checked in VideoUpCase, so it can
        // reach the next screen as null.
        popMenu = new LabelWindowUpVideoMenu(this, new LabelWindowUpVideoMenu.OnItemClick() {
            @Override
            public void OnClick(List<LabelListDetailModel> list, int position) {
                mClass = list.get(position).id;
                video_up_label.setText(list.get(position).name);
            }
        });
    }

    private void GoApprove() {
        // Builds a confirm dialog. The right button dismisses it and opens CourseActivity, while
        // this screen stays open. The left button dismisses it and finishes this screen.
        DialogApprove = new DialogThree(this);
        DialogApprove.setTitle(approveTitle);
        DialogApprove.setTopText("账号认证");
        DialogApprove.setLeft("取消上传");
        DialogApprove.setRight("实名认证");
        DialogApprove.show();
        DialogApprove.setOkOnclickListener(new DialogThree.OkOnclickListener() {
            @Override
            public void onOkClick() {
                DialogApprove.dismiss();
                Intent intent = new Intent(VedioUpActivity.this, CourseActivity.class);
                startActivity(intent);
            }
        });
        DialogApprove.setCancelOnclickListener(new DialogThree.CancelOnclickListener() {
            @Override
            public void onCancelClick() {
                DialogApprove.dismiss();
                finish();
            }
        });
        // The dialog is already shown at this point; its window attributes are changed afterward
        // to center it.
        Window dialogWindow = DialogApprove.getWindow();
        getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    private void initView() {

        video_up_sure_tv = findViewById(R.id.video_up_sure_tv);
        video_up_sure_tv.setOnClickListener(this);

        video_card_right_tv = findViewById(R.id.video_card_right_tv);
        video_card_left_tv = findViewById(R.id.video_card_left_tv);
        video_card_right_tv.setOnClickListener(this);
        video_card_left_tv.setOnClickListener(this);

        video_context_et = findViewById(R.id.video_context_et);
        video_price_et = findViewById(R.id.video_price_et);
        video_title_et = findViewById(R.id.video_title_et);

        video_back_iv = findViewById(R.id.video_back_iv);
        video_back_iv.setOnClickListener(this);

        video_cover_iv = findViewById(R.id.video_cover_iv);
        video_cover_iv.setOnClickListener(this);

        video_label_rl = findViewById(R.id.video_label_rl);
        video_label_rl.setOnClickListener(this);

        resources = this.getResources();
        // Both drawables are loaded once here and shared by the two card tabs, which swap them on
        // each click.
        drSelected = resources.getDrawable(R.drawable.vedio_up_y);
        drUnselected = resources.getDrawable(R.drawable.vedio_up_n);

        video_up_label = findViewById(R.id.video_up_label);

        video_up_agree = findViewById(R.id.video_up_agree);
        video_up_agree.setOnClickListener(this);

        video_up_agree_tv = findViewById(R.id.video_up_agree_tv);
        video_up_agree_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two card tabs act as a pair. The selected one gets drSelected and white text, and the
        // other gets drUnselected and black text. isCard records the selection as "1" for the left tab
        // or "2" for the right one.
        switch (v.getId()) {
            case R.id.video_back_iv:
                finish();
                break;
            case R.id.video_card_right_tv:
                isCard = "2";
                video_card_right_tv.setBackground(drSelected);
                video_card_left_tv.setBackground(drUnselected);
                video_card_left_tv.setTextColor(getResources().getColor(R.color.black));
                video_card_right_tv.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.video_card_left_tv:
                isCard = "1";
                video_card_right_tv.setBackground(drUnselected);
                video_card_left_tv.setBackground(drSelected);
                video_card_left_tv.setTextColor(getResources().getColor(R.color.white));
                video_card_right_tv.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.video_label_rl:
                popMenu.showPopupWindow(v);
                break;
            case R.id.video_up_agree:
                // Each tap flips isAgree and swaps the icon and the text color to match. For
                // example, false becomes true with the agree icon and black text.
                if (isAgree) {
                    video_up_agree.setImageDrawable(getResources().getDrawable(R.mipmap.myplay_agree_no));
                    video_up_agree_tv.setTextColor(getResources().getColor(R.color.color_disagree));
                    isAgree = false;
                } else {
                    video_up_agree.setImageDrawable(getResources().getDrawable(R.mipmap.myplay_agree));
                    video_up_agree_tv.setTextColor(getResources().getColor(R.color.black));
                    isAgree = true;
                }
                break;
            case R.id.video_up_agree_tv:
                // The user name is passed through Uri.encode so that spaces or non-ASCII
                // characters do not break the query string; the page opens in WebActivity with a
                // fixed title.
                String url = "http://203.0.113.10:8680/star/strategy/agreement.html?userId=" + userId + "&userName=" + Uri.encode(userName);
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", "《一号通告视频电子协议》");
                startActivity(intent);
                break;
            case R.id.video_cover_iv:
                selectVideo();
                break;
            case R.id.video_up_sure_tv:
                VideoUpCase();
                break;
        }
    }

    private void selectVideo() {
        // The brand string is lowercased before comparing, so "Samsung" and "SAMSUNG" both take
        // the first branch.
        String brand = CommonUtils.getPhoneBrand().toLowerCase();
        // These two brands get an ACTION_GET_CONTENT chooser filtered to video types; all others
        // use ACTION_PICK on the external video store. Both branches use request code 1, which
        // onActivityResult checks.
        if (brand.equals("meizu") || brand.equals("samsung")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");  //选择视频 （mp4 3gp 是android支持的视频格式）
            startActivityForResult(Intent.createChooser(intent, "选择视频"), 1);

        } else {

            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            startActivityForResult(intent, 1);
        }

    }

    private void VideoUpCase() {
        // Checks run in a fixed order, and only the first failing one shows a toast. The video
        // must be chosen first, then title, price, description and agreement.
        if (video_path == null) {
            Toast.makeText(this, "选择您的封面", Toast.LENGTH_LONG).show();

        } else if (video_title_et.getText().toString().equals("")) {
            Toast.makeText(this, "请填写您的标题", Toast.LENGTH_LONG).show();

        } else if (video_price_et.getText().toString().equals("")) {
            Toast.makeText(this, "请填写您的价格", Toast.LENGTH_LONG).show();
        } else if (video_price_et.getText().toString().equals("0")) {
            Toast.makeText(this, "您的价格不能为0", Toast.LENGTH_LONG).show();

        } else if (video_context_et.getText().toString().equals("")) {
            Toast.makeText(this, "请填写您的内容描述", Toast.LENGTH_LONG).show();

        } else if (!isAgree) {
            Toast.makeText(this, "请观看并勾选视频电子协议", Toast.LENGTH_LONG).show();

        } else {
            title = video_title_et.getText().toString();
            price = video_price_et.getText().toString();
            content = video_context_et.getText().toString();
            // The values travel only as extras. This activity is not finished, so Back returns to
            // the filled form.
            Intent intent = new Intent(this, FinishedUploadingActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("price", price);
            intent.putExtra("content", content);
            intent.putExtra("isCard", isCard);
            intent.putExtra("video_path", video_path);
            intent.putExtra("mClass", mClass);
            startActivity(intent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes leave video_path and the cover unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // video_path is set before the thumbnail is built, so VideoUpCase treats the video as
            // chosen even if no frame could be read.
            video_path = UriUtils.getPath(getApplicationContext(), uri);
            Bitmap thumbnail = getVideoThumbnail(video_path);
            // The thumbnail becomes the view's background, not its image source, so any src set on
            // the ImageView stays drawn on top of it.
            BitmapDrawable bd = new BitmapDrawable(thumbnail);
            video_cover_iv.setBackground(bd);
        }
    }

    /**
     * 获取视频缩略图
     */
    public Bitmap getVideoThumbnail(final String filePath) {
        // The retriever holds native resources, and the finally block releases it on every path,
        // including the successful return.
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // getFrameAtTime with no time argument asks the retriever for a representative frame
            // of its own choosing.
            return retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                ex.printStackTrace();
            }
        }
        // This is reached only when setDataSource or getFrameAtTime threw, so callers get null in
        // place of a frame.
        return null;
    }
}
