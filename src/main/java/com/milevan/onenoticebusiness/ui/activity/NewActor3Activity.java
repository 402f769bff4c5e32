/*
 * Lets the user write a short description and attach up to nine photos, then publish either a paid
 * notice or a dynamic post, depending on the come_from extra. Pressing publish calls publishNotic.
 * With no photos it sends the publish request at once. With photos it compresses them with Luban,
 * uploads each file, gathers the returned URLs by position into imagePaths, and publishes them as
 * one ';'-joined string. For a notice, the order id returned by the server goes to submitCase,
 * which pays by wallet, Alipay or WeChat and always ends on PayResultActivity. The WeChat outcome
 * comes back as an EventBus WXPayResult, so the activity registers in initView and unregisters in
 * onDestroy.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.fire.photoselector.activity.PhotoSelectorActivity;
import com.fire.photoselector.models.PhotoSelectorSetting;
import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.alipay.PayResult;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.databinding.ActivityNewActor3Binding;
import com.milevan.onenoticebusiness.model.AipayModel;
import com.milevan.onenoticebusiness.model.PostFileModel;
import com.milevan.onenoticebusiness.model.PublicModel;
import com.milevan.onenoticebusiness.model.WXPayModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.okhttp.call.FileUploadCallBack;
import com.milevan.onenoticebusiness.ui.adapter.AddImageAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.dialog.CustomProgressDialog;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.FileUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;
import com.milevan.onenoticebusiness.wxapi.WXPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the click listener for the back, publish and reminder rows, and as the TextWatcher that
 * caps the description at mMasNum characters and updates the remaining-count label.
 */
public class NewActor3Activity extends BaseBindingActivity<ActivityNewActor3Binding> implements View.OnClickListener, TextWatcher {


    /**
     * Paths of the chosen photos. The picker result replaces this list, and after compression it
     * holds the compressed file paths; its size is the number of uploads publication waits for.
     */
    public ArrayList<String> result = new ArrayList<>();
    private AddImageAdapter addImageAdapter;
    private int imageUploadeConunt = 0;
    /**
     * Created anew on each publish attempt and dismissed by whichever callback ends the flow,
     * whether that is failure, a server error or a successful publish.
     */
    private CustomProgressDialog customProgressDialog;
    private static final String TAG = NewActor3Activity.class.getSimpleName();
    /**
     * Payment amount and method, read only for notices. In submitCase, paytype 4 means wallet, 2
     * means Alipay and 1 means WeChat.
     */
    private String money;
    private int paytype;
    /**
     * Value of Message.what used to pass the Alipay result from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * One slot per photo, allocated in startUpLoad and filled by upload position, so the URL order
     * follows result and not the order in which uploads finish.
     */
    private String[] imagePaths;
    /**
     * Number of successful uploads in the current attempt; publishNotic resets it, and it is also
     * reset once it reaches result.size().
     */
    private int count = 0;
    /**
     * Comma-free id string returned by RemindActivity; it stays empty if the user never picks
     * reminders and is sent with every notice publish.
     */
    private String remindIds = "";
    /**
     * Selects the mode for the whole screen: the title, which rows are visible, the validation on
     * publish and the endpoint to call.
     */
    private int come_from;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_actor3;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        addImageAdapter = new AddImageAdapter(this, addImageOnClick);
        // The adapter is given the same list object; whenever result is reassigned, setLists must
        // be called again so the grid shows the new list.
        mBinding.addImageGv.setAdapter(addImageAdapter);
        addImageAdapter.setLists(result);

        mBinding.backLl.setOnClickListener(this);
        mBinding.publishTv.setOnClickListener(this);
        mBinding.tagLy.setOnClickListener(this);
        Intent intent = getIntent();
        // NEW_NOTICE means a paid notice with reminders; any other value publishes a dynamic post.
        // The default when absent is NEW_DYNAMIC.
        come_from = intent.getIntExtra("come_from", PublishActivity.NEW_DYNAMIC);
        mBinding.publishTitle.setText(come_from == PublishActivity.NEW_NOTICE ? "发布通告" : "发布动态");
        // A notice carries every field gathered on the earlier screens. Missing extras fall back
        // to defaults, for example typeid 1, number 1, hourly 100.0f and paytype 0.
        if (come_from == PublishActivity.NEW_NOTICE){
            typeid = intent.getIntExtra("typeid", 1);
            title = intent.getStringExtra("title");
            detailed = intent.getStringExtra("detailed");
            region = intent.getStringExtra("region");
            beforetime = intent.getStringExtra("beforetime");
            begintime = intent.getStringExtra("begintime");
            endtime = intent.getStringExtra("endtime");
            artisttype = intent.getIntExtra("artisttype", 1);
            number = intent.getIntExtra("number", 1);
            hourly = intent.getFloatExtra("hourly", 100.0f);
            duration = intent.getStringExtra("duration");
            money = intent.getStringExtra("money");
            paytype = intent.getIntExtra("paytype", 0);
        }else {
            // A dynamic post has no reminder row, divider or tips, so they are hidden; INVISIBLE
            // keeps their space in the layout, while GONE removes the reminder row entirely.
            mBinding.tagLy.setVisibility(View.GONE);
            mBinding.bottomLine.setVisibility(View.INVISIBLE);
            mBinding.tipsLl.setVisibility(View.INVISIBLE);
        }
        CommonUtils.hideEditText(mBinding.publishEdit, getApplicationContext());
        mBinding.publishEdit.addTextChangedListener(this);
        // Registration lets wxPayEventBus receive the WeChat payment result; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

    }

    /**
     * Maximum description length used by afterTextChanged, both for the counter and for trimming.
     */
    private int mMasNum = 100;
    private CharSequence temp;//输入框当前文本
    /**
     * Cursor range captured after each edit, so the overflowing character can be removed at the
     * cursor.
     */
    private int selectionEnd, selectionStart;

    /**
     * The add-image cell opens the picker with a limit of 9 photos shown in 4 columns.
     */
    private View.OnClickListener addImageOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectPhotos(9, 4);
        }
    };

    /**
     * @param count   照片张数
     * @param columns 列数
     */
    private void selectPhotos(int count, int columns) {
        // These are static settings shared by every picker launch, so they are set right before
        // each start.
        PhotoSelectorSetting.MAX_PHOTO_SUM = count;
        PhotoSelectorSetting.COLUMN_COUNT = columns;
        Intent intent = new Intent(this, PhotoSelectorActivity.class);
        // Passing the current list lets the picker open with the earlier selection, and it returns
        // the full edited list under the same key.
        intent.putExtra("last_modified_list", result);
        startActivityForResult(intent, REQUEST_SELECT_PHOTO);
    }

    /**
     * Request codes that tell the photo-picker result apart from the reminder-picker result in
     * onActivityResult.
     */
    private static final int REQUEST_SELECT_PHOTO = 100;
    private static final int REQUEST_REMIND = 101;
    private String beforetime;
    private String begintime;
    private String endtime;
    private int artisttype;
    private int number;
    private Float hourly;
    private String duration;
    private int typeid;
    private String title;
    private String detailed;
    private String region;
    private String introduce;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves result unchanged; an OK result replaces the list wholesale
        // rather than appending to it.
        if (requestCode == REQUEST_SELECT_PHOTO) {
            if (resultCode == RESULT_OK) {
                result = data.getStringArrayListExtra("last_modified_list");
                boolean fullImage = data.getBooleanExtra(PhotoSelectorSetting.SELECTED_FULL_IMAGE, false);
                addImageAdapter.setLists(result);
            }
        } else if (requestCode == REQUEST_REMIND && resultCode == RESULT_OK){
            // Only an OK result updates the reminder ids and label; the label shows the returned
            // name followed by a fixed suffix.
            String remindName = data.getStringExtra("remindName");
            remindIds = data.getStringExtra("remindIds");
            mBinding.remindnameTv.setText(remindName+"等");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
            case R.id.publish_tv:
                // The description is trimmed, so text made only of spaces counts as empty.
                introduce = mBinding.publishEdit.getText().toString().trim();
                // A notice needs a non-empty description without emoji, and photos are optional. A
                // dynamic post needs at least one photo, and its description may be empty.
                if (come_from == PublishActivity.NEW_NOTICE) {
                    if (TextUtils.isEmpty(introduce)) {
                        CustomImageNoticeDialog customImageNoticeDialog = new CustomImageNoticeDialog(this);
                        customImageNoticeDialog.show();
                        customImageNoticeDialog.setDialogDescribe("描述未填写！");
                    } else if (CommonUtils.containsEmoji(introduce)) {
                        CustomImageNoticeDialog customImageNoticeDialog = new CustomImageNoticeDialog(this);
                        customImageNoticeDialog.show();
                        customImageNoticeDialog.setDialogDescribe("暂不支持表情符！");
                    } else {
                        publishNotic();
                    }
                } else if (come_from == PublishActivity.NEW_DYNAMIC){
                    if (result.size() == 0) {
                        CustomImageNoticeDialog customImageNoticeDialog = new CustomImageNoticeDialog(this);
                        customImageNoticeDialog.show();
                        customImageNoticeDialog.setDialogDescribe("请添加图片！");
                    } else {
                        publishNotic();
                    }
                }
                break;
            case R.id.tag_ly:

                Intent intent = new Intent(NewActor3Activity.this, RemindActivity.class);
                startActivityForResult(intent, REQUEST_REMIND);


                break;
        }
    }

    /**
     * Starts one publish attempt. It resets the upload counter so a retry after a failed upload
     * starts from zero, and it shows a progress dialog that an outside tap cannot dismiss. With no
     * photos it goes straight to the publish request; otherwise it compresses first.
     */
    private void publishNotic() {
        count = 0;
        customProgressDialog = new CustomProgressDialog(this);
        customProgressDialog.show();
        customProgressDialog.setDialogDescribe("正在发布！");
        customProgressDialog.setCanceledOnTouchOutside(false);
        if (result.size() == 0) {
           if (come_from == PublishActivity.NEW_NOTICE){
               // Notice without photos: an empty photo URL string is sent, along with every field
               // read from the intent.
               RequestPresenter.getRequestCenter().publishNotice(typeid, SPUtils.getInstance().getInt("user_id", 0), title, beforetime, begintime, endtime, region, detailed, artisttype, number, hourly, duration, introduce, "",remindIds, PublicModel.class, new BaseCallback() {
                   @Override
                   public void onFailure(Request request, Exception e, Call call) {
                       customProgressDialog.dismiss();
                       Toast.makeText(OneNoticeBusiness.getInstance(), "发布失败,请重新发布！", Toast.LENGTH_SHORT).show();
                   }

                   @Override
                   public void onSuccess(Response response, Object result, Call call) {
                       customProgressDialog.dismiss();
                       Log.e(TAG, "publish notice result : " + result.toString());
                       PublicModel publicModel = (PublicModel) result;
                       // retCode 0 means the notice was created, and data is the order id that
                       // submitCase pays for. Any other code shows the server message and stays on
                       // this screen.
                       if (publicModel.retCode == 0) {
                           submitCase(publicModel.data);
                       } else {
                           Toast.makeText(OneNoticeBusiness.getInstance(), publicModel.message, Toast.LENGTH_SHORT).show();
                       }
                   }

                   @Override
                   public void onError(Response response, int code, Exception e, Call call) {
                       customProgressDialog.dismiss();
                       Toast.makeText(OneNoticeBusiness.getInstance(), "发布失败,请重新发布！", Toast.LENGTH_SHORT).show();
                   }
               });
           }else {
               // Dynamic post without photos, sent with an empty photo URL string.
               RequestPresenter.getRequestCenter().publishDynamic(SPUtils.getInstance().getInt("user_id", 0), introduce, "", 2, 0, PublishBean.class, new BaseCallback() {
                   @Override
                   public void onFailure(Request request, Exception e, Call call) {
                       customProgressDialog.dismiss();
                       Toast.makeText(OneNoticeBusiness.getInstance(), "发布失败,请重新发布！", Toast.LENGTH_SHORT).show();
                   }

                   @Override
                   public void onSuccess(Response response, Object result, Call call) {
                       Log.e(TAG, "publish dynamic result : "+result.toString());
                       customProgressDialog.dismiss();
                       PublishBean publicModel = (PublishBean) result;
                       if (publicModel.retCode == 0) {
                           Toast.makeText(OneNoticeBusiness.getInstance(), "发布成功！", Toast.LENGTH_SHORT).show();
                           // After a successful dynamic post, the user goes to HomeActivity and
                           // this screen closes.
                           startActivity(new Intent(NewActor3Activity.this, HomeActivity.class));
                           finish();
                       } else {
                           Toast.makeText(OneNoticeBusiness.getInstance(), publicModel.message, Toast.LENGTH_SHORT).show();
                       }
                   }

                   @Override
                   public void onError(Response response, int code, Exception e, Call call) {
                       customProgressDialog.dismiss();
                       Toast.makeText(OneNoticeBusiness.getInstance(), "发布失败,请重新发布！", Toast.LENGTH_SHORT).show();

                   }
               });
           }

        } else {
            startCompressImage();
        }

    }
    /**
     * 开始压缩图片
     */
    private void startCompressImage() {
        final ArrayList<String> newResult = new ArrayList<>();
        Luban.with(getApplicationContext())
                .load(result)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        //OnStart回调开始压缩 可以在这里弹出加载框
                    }

                    @Override
                    public void onSuccess(File file) {
                        //OnSuccess返回压缩好的文件
                        newResult.add(file.getAbsolutePath());
                        FileUtils.showResult(result,file,newResult);
                        // For example, with 3 photos the third onSuccess brings newResult to size
                        // 3, which triggers startUpLoad exactly once.
                        if (newResult.size() == result.size()) {
                            Log.e("lubanLog", "全部压缩完成");
                            result = newResult;
                            startUpLoad();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //压缩出错
                        customProgressDialog.dismiss();
                        // A compression error ends the attempt by dismissing the dialog; the user
                        // can press publish again.
                        Toast.makeText(OneNoticeBusiness.getInstance(), "上传失败，稍后重试！", Toast.LENGTH_SHORT).show();

                    }
                }).launch();
    }

    /**
     * 上传文件
     */
    private void startUpLoad() {
        // The array must be sized before any upload starts, because the callbacks write into it by
        // index.
        imagePaths = new String[result.size()];
        for (int i = 0; i < result.size(); i++) {
            String path = result.get(i);
            upLoadFile(path, i);
        }
    }

    /**
     * For paytype 4 it pays from the wallet directly. Otherwise it asks the server for a payment
     * order, decoding the reply as AipayModel when paytype is 2 and as WXPayModel otherwise. Any
     * network failure or error sends the user to the failure result screen.
     */
    private void submitCase(final int orderId) {
        if (paytype == 4) {
            payByWallet(orderId);
        } else {
            RequestPresenter.getRequestCenter().submitCase(money, paytype, orderId, SPUtils.getInstance().getInt("user_id", 0), paytype == 2 ? AipayModel.class : WXPayModel.class, new BaseCallback() {

                @Override
                public void onSuccess(Response response, Object ob, Call call) {
                    Log.d(TAG, ob.toString());
                    // Only paytype 2 and 1 are handled here; for any other value a successful
                    // reply opens no screen.
                    switch (paytype) {
                        case 2:
                            AipayModel aipayModel = (AipayModel) ob;
                            payByZhiFuBao(aipayModel.data);
                            break;
                        case 1:
                            WXPayModel wxPayModel = (WXPayModel) ob;
                            if (wxPayModel.retCode == 0) {
                                payByWeiXin(wxPayModel.data);
                            } else {
                                // A non-zero retCode from the WeChat order request is treated as a
                                // failed payment.
                                startPayActivity(-1);
                            }

                            break;
                    }
                }

                @Override
                public void onFailure(Request request, Exception e, Call call) {
                    startPayActivity(-1);
                }

                @Override
                public void onError(Response response, int code, Exception e, Call call) {
                    startPayActivity(-1);
                }
            });
        }
    }

    /**
     * Charges the order to the user's wallet. retCode 0 opens the success result; any other code
     * opens the failure result and also toasts the server message.
     */
    private void payByWallet(int orderId) {
        RequestPresenter.getRequestCenter().walletMoneyPay(money, orderId, SPUtils.getInstance().getInt("user_id", 0), PublishBean.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                startPayActivity(-1);
            }

            @Override
            public void onSuccess(Response response, Object result, Call call) {
                PublishBean publishBean = (PublishBean) result;
                if (publishBean.retCode == 0) {
                    startPayActivity(0);
                } else {
                    startPayActivity(-1);
                    Toast.makeText(OneNoticeBusiness.getInstance(), publishBean.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                startPayActivity(-1);

            }
        });
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result map is
     * handed to mHandler so the result is handled on the main thread.
     */
    private void payByZhiFuBao(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(NewActor3Activity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there and may show toasts and start activities. SDK_AUTH_FLAG is accepted but does nothing.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(OneNoticeBusiness.getInstance(), "支付成功", Toast.LENGTH_SHORT).show();
                        // 0 and -1 are the success and failure codes that PayResultActivity
                        // receives under "result".
                        startPayActivity(0);
                    } else {
                        // 该笔订单真实的支付结果，以服务端的异步通知为准（小概率状态）
                        Toast.makeText(OneNoticeBusiness.getInstance(), "支付失败", Toast.LENGTH_SHORT).show();
                        startPayActivity(-1);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {

                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Builds a WeChat PayReq from the server's prepay data and sends it through the application's
     * API object. The outcome later arrives as a WXPayResult event. If the data is null, nothing
     * is sent and no result screen opens.
     */
    private void payByWeiXin(WXPayModel.DataBean weiXinPayDatas) {
        if (weiXinPayDatas != null) {
            PayReq request = null;

            request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.prepayId = weiXinPayDatas.prepayid;
            request.nonceStr = weiXinPayDatas.noncestr;
            request.sign = weiXinPayDatas.sign;
            request.partnerId = weiXinPayDatas.partnerid;
            request.packageValue = weiXinPayDatas.packagep;
            request.timeStamp = weiXinPayDatas.timestamp;
            OneNoticeBusiness.getInstance().getApi().sendReq(request);
            // Records 1 as the origin of the WeChat payment on the application object.
            OneNoticeBusiness.getInstance().setWxPayComeFrom(1);
        }
    }

    /**
     * Uploads one file and tags the request with its index, so the callback knows which imagePaths
     * slot to fill. A request is sent only when the file exists.
     */
    private void upLoadFile(String path, final int position) {
        File file = new File(path);
        if (file.exists()) {
            RequestPresenter.getRequestCenter().fileToSystem(file, position, PostFileModel.class, new FileUploadCallBack() {

                @Override
                public void upLoadSuccess(Object ob, int position, Call call) {
                    PostFileModel postFileModel = (PostFileModel) ob;
                    if (postFileModel.retCode == 0) {
                        // The public URL is the concatenation of the host, path and name returned
                        // by the server.
                        imagePaths[position] = postFileModel.data.host + postFileModel.data.path + postFileModel.data.name;
                        //如果 上传的数量等于添加的数量 才能去发通告
                        count++;
                        // For example, with 3 photos finishing in the order 2, 0, 1, each success
                        // increments count; the third brings it to 3, equal to result.size(), so
                        // the URLs are joined and the publish request is sent once.
                        if (count == result.size()) {
                            count = 0;
                            // All slots are filled at this point, because each of the
                            // result.size() successes wrote its own index.
                            String photourl = getPhotourl();
                            if (come_from == PublishActivity.NEW_NOTICE){
                                RequestPresenter.getRequestCenter().publishNotice(typeid, SPUtils.getInstance().getInt("user_id", 0), title, beforetime, begintime, endtime, region, detailed, artisttype, number, hourly, duration, introduce, photourl, remindIds,PublicModel.class, new BaseCallback() {
                                    @Override
                                    public void onFailure(Request request, Exception e, Call call) {
                                        customProgressDialog.dismiss();
                                        Toast.makeText(OneNoticeBusiness.getInstance(), "发布失败,请重新发布！", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onSuccess(Response response, Object result, Call call) {
                                        customProgressDialog.dismiss();
                                        Log.e(TAG, "publish notice result : " + result.toString());
                                        PublicModel publicModel = (PublicModel) result;
                                        if (publicModel.retCode == 0) {
                                            submitCase(publicModel.data);
                                        } else {
                                            Toast.makeText(OneNoticeBusiness.getInstance(), publicModel.message, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Response response, int code, Exception e, Call call) {
                                        customProgressDialog.dismiss();
                                        Toast.makeText(OneNoticeBusiness.getInstance(), "发布失败,请重新发布！", Toast.LENGTH_SHORT).show();

                                    }
                                });
                            }else {
                                RequestPresenter.getRequestCenter().publishDynamic(SPUtils.getInstance().getInt("user_id", 0), introduce, photourl, 2, 0, PublishBean.class, new BaseCallback() {
                                    @Override
                                    public void onFailure(Request request, Exception e, Call call) {
                                        customProgressDialog.dismiss();
                                        Toast.makeText(OneNoticeBusiness.getInstance(), "发布失败,请重新发布！", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onSuccess(Response response, Object result, Call call) {
                                        Log.e(TAG, "publish dynamic result : "+result.toString());
                                        customProgressDialog.dismiss();
                                        PublishBean publicModel = (PublishBean) result;
                                        if (publicModel.retCode == 0) {
                                            Toast.makeText(OneNoticeBusiness.getInstance(), "发布成功！", Toast.LENGTH_SHORT).show();
                                            startActivity(new Intent(NewActor3Activity.this, HomeActivity.class));
                                            finish();
                                        } else {
                                            Toast.makeText(OneNoticeBusiness.getInstance(), publicModel.message, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Response response, int code, Exception e, Call call) {
                                        customProgressDialog.dismiss();
                                        Toast.makeText(OneNoticeBusiness.getInstance(), "发布失败,请重新发布！", Toast.LENGTH_SHORT).show();

                                    }
                                });
                            }

                        }
                    } else {
                        count--;
                        // Dismissing the dialog lets the user press publish again; publishNotic
                        // then resets count before retrying.
                        customProgressDialog.dismiss();
                        Toast.makeText(OneNoticeBusiness.getInstance(), postFileModel.message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void upLoadFail(String fail, int position, Call call) {
                    count--;
                    customProgressDialog.dismiss();
                    Toast.makeText(OneNoticeBusiness.getInstance(), "发布失败,请重新发布！", Toast.LENGTH_SHORT).show();


                }
            });
        }
    }

    /**
     * Joins the uploaded URLs in slot order, with a ';' after each one, including the last; for
     * example, slots a and b give "a;b;".
     */
    private String getPhotourl() {
        StringBuffer urls = new StringBuffer();
        for (String imgUrl : imagePaths) {
            urls.append(imgUrl + ";");
        }
        return urls.toString();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops WeChat result events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Opens the payment result screen with 0 for success or -1 for failure, marks the origin as 1
     * and closes this screen, so Back does not return to the form.
     */
    private void startPayActivity(int type) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("result", type);
        intent.putExtra("comefrom",1);
        startActivity(intent);
        finish();
    }
    //微信支付回调

    //EventBus监听主线程
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void wxPayEventBus(WXPayResult wxPayResult) {
        startPayActivity(wxPayResult);
        finish();
    }

    /**
     * Unlike the int overload, this takes both the result code and the origin from the WeChat
     * event.
     */
    private void startPayActivity(WXPayResult wxPayResult) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("result", wxPayResult.type);
        intent.putExtra("comefrom", wxPayResult.comefrom);
        startActivity(intent);
        finish();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps the latest text, so afterTextChanged can compare its length with the limit.
        temp = s;
    }

    @Override
    public void afterTextChanged(Editable s) {

            // Updates the counter first; for example, 30 characters gives 70 remaining, and a
            // value over the limit gives a negative number until the text is trimmed.
            int number = mMasNum - s.length();
            mBinding.editNum.setText("还能输入" + number + "字");
            selectionStart = mBinding.publishEdit.getSelectionStart();
            selectionEnd = mBinding.publishEdit.getSelectionEnd();
            // When the text goes over 100 characters, the range from one before the cursor start
            // to the cursor end is deleted, which removes the character just typed when nothing is
            // selected. setText then runs this watcher again with text that is back within the
            // limit.
            if (temp.length() > mMasNum) {
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionEnd;
                mBinding.publishEdit.setText(s);
                mBinding.publishEdit.setSelection(tempSelection);//恢复光标位置

        }
    }
}
