/*
 * Shows one video's detail page: header, price, follow state, comments and the purchase or
 * exchange actions. onCreate reads the current user and the intent extras, builds the list and
 * views, then asks for the video detail. A successful detail response fills the header and then
 * requests the remaining exchange times, the comments and the buy record. Those responses update
 * mData, mTimes, isMyself and isBuying, which the click handlers and dialogs read later. The
 * report dialog picks photos through startActivityForResult, and the result comes back in
 * onActivityResult.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fire.photoselector.activity.PhotoSelectorActivity;
import com.fire.photoselector.models.PhotoSelectorSetting;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.model.CommentInfoModel;
import com.milevan.onenoticebusiness.models.BuyRecordInfoModel;
import com.milevan.onenoticebusiness.models.DelCommentListModel;
import com.milevan.onenoticebusiness.models.DoAttentionModel;
import com.milevan.onenoticebusiness.models.FollowCaseModel;
import com.milevan.onenoticebusiness.models.MenberDetailVideoModel;
import com.milevan.onenoticebusiness.models.VideoTimesModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.MenberDetailAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseActivity;
import com.milevan.onenoticebusiness.ui.dialog.DialogEight;
import com.milevan.onenoticebusiness.ui.dialog.DialogOne;
import com.milevan.onenoticebusiness.ui.dialog.DialogTwo;
import com.milevan.onenoticebusiness.ui.view.CircleImageView;
import com.milevan.onenoticebusiness.utils.UserManager;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MenberDetailActivity extends BaseActivity implements View.OnClickListener {

    private CircleImageView menber_detail_head_iv;
    private TextView menber_detail_nickname_tv,menber_detail_heightandweight_tv,menber_detail_jobname_tv,menber_video_price_tv,menber_alone_buy_tv;
    private FrameLayout video_bottom_one_fr,video_bottom_two_fr,video_bottom_three_fr;
    private RecyclerView recyclerView;
    private MenberDetailAdapter mAdapter;
    /**
     * userid is the logged-in user's id and VideoId the video shown; both are sent with every
     * request here. usertype chooses the extra follow arguments.
     */
    private int userid,VideoId,usertype;
    private DialogTwo numDialog,buyDialog;
    private DialogOne commentDialog;
    private DialogEight selfDialog;
    /**
     * Holds the last video detail response; comment reloads, the report dialog and the buy dialog
     * all read mData.data, so they rely on the detail having loaded.
     */
    private MenberDetailVideoModel mData;
    private CommentInfoModel mComentData;
    private String follow;
    private ImageView menber_detail_product_attent_iv;
    private TextView comment_empty_tv,video_detail_date_tv,times_tv, menber_detail_buy,menber_alone_buy;
    private LinearLayout menber_times_buy;
    private ImageView menber_detail_back,mine_fragment_vip;
    /**
     * Set from every exchange-times response, even a failed one; the exchange click checks only
     * its data list.
     */
    private VideoTimesModel mTimes;
    private LinearLayout empty_ll;
    private static final int REQUEST_SELECT_PHOTO = 100;
    private static final int REQUEST_MYACTIVI = 10;
    /**
     * Guards in ShowDialogBuyOne: isMyself is set once the detail shows the current user as owner,
     * isBuying once a buy record is found.
     */
    private boolean isMyself=false,isBuying=false;
    /**
     * Photo paths from the last picker run; sent back to the picker so it can restore that choice,
     * and replaced on each RESULT_OK.
     */
    public ArrayList<String> result = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menber_detail);
        // The id, usertype and follow extras fall back to 1, 1 and null when the caller does not
        // pass them.
        userid = UserManager.getInstance().getUser().getId();
        VideoId=getIntent().getIntExtra("id",1);
        usertype = getIntent().getIntExtra("usertype",1);
        follow=getIntent().getStringExtra("follow");
        // The adapter and views must exist before the detail request is sent, because its
        // callbacks call mAdapter and set view visibility.
        initRecycViewData();
        initView();
        requestDetailVideoData();
    }

    /**
     * Asks whether the current user already bought this video. The first record's indate is shown
     * in the third bottom frame. That frame replaces the first two even if the detail callback has
     * just shown them.
     */
    private void requestBuyRecordData() {
        RequestPresenter.getRequestCenter().requestBuyRecordData(VideoId, userid, 2L, BuyRecordInfoModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }

            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                BuyRecordInfoModel mData = (BuyRecordInfoModel) obj;
                // A non-zero retCode or an empty list both mark the adapter as not bought and
                // leave the bottom frames unchanged.
                if(!(mData.retCode==0)){
                    mAdapter.setBought(false);
                    return;
                }
                if(mData.data.size()==0){
                    mAdapter.setBought(false);
                }else {
                    video_bottom_three_fr.setVisibility(View.VISIBLE);
                    video_detail_date_tv.setText(mData.data.get(0).indate);
                    video_bottom_one_fr.setVisibility(View.GONE);
                    video_bottom_two_fr.setVisibility(View.GONE);
                    // From here on ShowDialogBuyOne refuses to open a second purchase.
                    isBuying=true;
                    mAdapter.setBought(true);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {

            }
        });
    }

    /**
     * Loads the video detail and then, only when deleteflag is "1", fills the header and issues
     * the exchange-times, comment and buy-record requests.
     */
    private void requestDetailVideoData() {
        RequestPresenter.getRequestCenter().requestDetailVideoData(VideoId, userid, 2, MenberDetailVideoModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
               // A network failure or a non-zero retCode shows the empty layout instead of the
               // page.
               empty_ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                mData = (MenberDetailVideoModel) obj;
                if(!(mData.retCode==0)){
                    empty_ll.setVisibility(View.VISIBLE);
                    return;
                }
                // Any other deleteflag leaves the list at its layout visibility and sends no
                // follow-up requests. isMyself is still set below.
                if(mData.data.deleteflag.equals("1")){
                    recyclerView.setVisibility(View.VISIBLE);
                    Glide.with(menber_detail_head_iv.getContext())
                            .load(mData.data.userimg)
                            .crossFade(500)
                            .placeholder(R.mipmap.touxiang)
                            .into(menber_detail_head_iv);
                    menber_detail_nickname_tv.setText(mData.data.nickname);
                    menber_detail_heightandweight_tv.setText(mData.data.height+"/"+mData.data.weight);
                    menber_video_price_tv.setText(mData.data.price);
                    // The VIP badge is only ever made visible here, never hidden, so a vip of 0
                    // keeps its layout state.
                    if(mData.data.vip>0){
                        mine_fragment_vip.setVisibility(View.VISIBLE);
                    }
                    // Only the exact string "0" means not followed; any other value shows the
                    // followed icon.
                    if(mData.data.isfollow.equals("0")){
                        menber_detail_product_attent_iv.setImageDrawable(getResources().getDrawable(R.mipmap.attention_no));
                    }
                    else {
                        menber_detail_product_attent_iv.setImageDrawable(getResources().getDrawable(R.mipmap.attention_yes));
                    }
                // Exchange "1" shows the first bottom frame and fetches how many exchanges remain.
                // "2" shows the second frame, and other values show neither.
                if(mData.data.exchange.equals("1")){
                    video_bottom_one_fr.setVisibility(View.VISIBLE);
                    menber_alone_buy_tv.setText(mData.data.price);
                    requestGetConversionVo();
                }
                    else  if(mData.data.exchange.equals("2")){
                        video_bottom_two_fr.setVisibility(View.VISIBLE);
                    }
                    requestComentData(mData.data.welfare,mData.data.indate);
                    requestBuyRecordData();
                }
                // requestComentData reads isMyself when its response is handled, not when it is
                // sent.
                if(userid==mData.data.userid)isMyself=true;
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {

            }
        });
    }

    /**
     * Fetches the user's remaining exchange count. Only the first entry's residue is shown, so a
     * residue of 3 is displayed as "(剩余3次）".
     */
    private void requestGetConversionVo() {
        RequestPresenter.getRequestCenter().requestVideoTimes(userid, 2, VideoTimesModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }

            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                mTimes = (VideoTimesModel) obj;
                if(!(mTimes.retCode==0))return;
                if(mTimes.data.size()==0)return;
                times_tv.setText("(剩余"+mTimes.data.get(0).residue+"次）");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {

            }
        });
    }

    /**
     * welfare and indate are passed through to the adapter header together with the detail and the
     * comment list. Callers other than the detail callback re-read both from mData.data.
     */
    private void requestComentData(final String welfare,final int indate) {
        RequestPresenter.getRequestCenter().requestComentData(VideoId, userid, 2, CommentInfoModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }

            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                mComentData = (CommentInfoModel) obj;
                if(!(mComentData.retCode==0))return;
                // The empty-comments text is hidden first and shown again only for a zero-length
                // list; a failed response leaves it as it was.
                comment_empty_tv.setVisibility(View.GONE);
                if( mComentData.data.size()==0)comment_empty_tv.setVisibility(View.VISIBLE);
                mAdapter.setHeadData(mData.data, mComentData.data,welfare, indate, isMyself,usertype, getWindowManager());
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {

            }
        });
    }

    private void initView() {
        menber_detail_buy=findViewById(R.id.menber_detail_buy);
        menber_detail_buy.setOnClickListener(this);
        menber_alone_buy=findViewById(R.id.menber_alone_buy);
        menber_alone_buy.setOnClickListener(this);
        menber_times_buy=findViewById(R.id.menber_times_buy);
        menber_times_buy.setOnClickListener(this);
        times_tv=findViewById(R.id.times_tv);
        menber_detail_back=findViewById(R.id.menber_detail_back);
        menber_detail_back.setOnClickListener(this);
        menber_detail_head_iv=findViewById(R.id.menber_detail_head_iv);
        menber_detail_head_iv.setOnClickListener(this);
        menber_detail_nickname_tv=findViewById(R.id.menber_detail_nickname_tv);
        menber_detail_heightandweight_tv=findViewById(R.id.menber_detail_heightandweight_tv);
        menber_detail_jobname_tv=findViewById(R.id.menber_detail_jobname_tv);
        menber_detail_product_attent_iv=findViewById(R.id.menber_detail_product_attent_iv);
        menber_detail_product_attent_iv.setOnClickListener(this);
        menber_video_price_tv=findViewById(R.id.menber_video_price_tv);
        comment_empty_tv=findViewById(R.id.comment_empty_tv);
        video_bottom_one_fr=findViewById(R.id.video_bottom_one_fr);
        video_bottom_two_fr=findViewById(R.id.video_bottom_two_fr);
        video_bottom_three_fr=findViewById(R.id.video_bottom_three_fr);
        video_detail_date_tv=findViewById(R.id.video_detail_date_tv);
        empty_ll=findViewById(R.id.empty_ll);
        menber_alone_buy_tv=findViewById(R.id.menber_alone_buy_tv);
        mine_fragment_vip=findViewById(R.id.mine_fragment_vip);
    }

    private void initRecycViewData() {
        recyclerView = (RecyclerView) findViewById(R.id.menber_detail_re);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MenberDetailAdapter(MenberDetailActivity.this,VideoId,userid);
        recyclerView.setAdapter(mAdapter);
        // The adapter reports events by type string; "report" is blocked when the id it passes
        // equals the current user, and unknown types are ignored.
        mAdapter.setOnEventClickListener(new MenberDetailAdapter.OnEventClickListener() {
            @Override
            public void onEventClick(String type,int  id) {
                if(type.equals("report")){
                   if(userid==id) { Toast.makeText(MenberDetailActivity.this,"这是你自己的视频",Toast.LENGTH_LONG).show(); return; }
                   ShowDialogReport();
                }else if(type.equals("comment")){
                    ShowDialogComment();
                }
                else if(type.equals("del")){
                    DeleteCase(id);
                }
            }
        });
    }

    /**
     * An id of 0 is ignored. A successful response reloads the comment list without checking its
     * retCode.
     */
    private void DeleteCase(int id) {
        if(id==0)return;
        RequestPresenter.getRequestCenter().DelCommentListCase(id, DelCommentListModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }

            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                Toast.makeText(MenberDetailActivity.this,"删除成功",Toast.LENGTH_LONG).show();
                requestComentData(mData.data.welfare,mData.data.indate);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {

            }
        });

    }

    /**
     * A new comment dialog is made on each call. It is dismissed before the send request, so the
     * request still goes out if the dialog fails to reopen.
     */
    private void ShowDialogComment() {
        commentDialog= new DialogOne(MenberDetailActivity.this);
        commentDialog.setSendText("发送");
        commentDialog.setSendOnclickListener(new DialogOne.onSendOnclickListener() {
            @Override
            public void onSendClick(String data) {
                commentDialog.dismiss();
                requestSendComment(data);
            }
        });
        commentDialog.show();
    }

    /**
     * Posts the typed text as a comment. A retCode of 0 shows a toast and reloads the comments; an
     * error response reloads them without a toast.
     */
    private void requestSendComment(String data) {
        RequestPresenter.getRequestCenter().requestSendComment(VideoId, userid, 2L, data, CommentInfoModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }

            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                CommentInfoModel model=(CommentInfoModel)obj;
                if(!(model.retCode==0))return;
                Toast.makeText(MenberDetailActivity.this,"发送成功",Toast.LENGTH_LONG).show();
                requestComentData(mData.data.welfare,mData.data.indate);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {
                requestComentData(mData.data.welfare,mData.data.indate);
            }
        });

    }

    /**
     * The report dialog is built with the current user and mData.data.id, so it needs the detail
     * loaded. Its picture button opens the picker with up to 3 photos in 4 columns.
     */
    private void ShowDialogReport() {

        selfDialog = new DialogEight(MenberDetailActivity.this, userid, mData.data.id);
        selfDialog.show();
        selfDialog.setOnPictureSelectListener(new DialogEight.OnPictureSelectListener(){
            @Override
            public void onClik() {
                selectPhotos(3,4);
            }
        });
    }

    /**
     * These PhotoSelectorSetting values are static, so they stay in force for any later picker
     * launch in the app until set again.
     */
    private void selectPhotos(int photoCount,int columnCount){
        //设置最大选择图片数
        PhotoSelectorSetting.MAX_PHOTO_SUM = photoCount;
        //设置grid列数
        PhotoSelectorSetting.COLUMN_COUNT = columnCount;
        Intent intent = new Intent(this, PhotoSelectorActivity.class);
        //上次点击了ok按钮被选择的图片结果集，如果用户上次有选择图片，
        // 这次点击了相册列表进来时，可以把上次结果集传进来做兼容处理
        intent.putExtra("last_modified_list",result);
        startActivityForResult(intent,REQUEST_SELECT_PHOTO);
    }


    /**
     * flag 1 sends the dialog's title, price and date to MenberIndentActivity as "s", "s1" and
     * "s2", with the video id as a string. Any other flag spends an exchange on the server.
     */
    private void ShowDialogBuyOne(final int flag) {
        // Owners and buyers are stopped before any dialog is built, so neither path can be started
        // by them.
        if(isMyself){
            Toast.makeText(this,"您自己发布的视频，无需购买",Toast.LENGTH_SHORT).show();
            return;
        }
        if(isBuying){
            Toast.makeText(this,"您已经购买过该视频，无需再次购买",Toast.LENGTH_SHORT).show();
            return;
        }
        buyDialog = new DialogTwo(MenberDetailActivity.this,flag);
        buyDialog.setBtRightTextView("提交订单");
        if(flag==1)//购买
        {
            buyDialog.setTitleTextView(mData.data.title);
            buyDialog.setPriceTextView(mData.data.price);
            buyDialog.setCoverImageView(mData.data.videoimg);
        }
        else //兑换
        {
            buyDialog.setTitleTextView(mData.data.title);
            buyDialog.setPriceTextView(mData.data.price);
            buyDialog.setCoverImageView(mData.data.videoimg);
        }
        buyDialog.setOnSendClickListener(new DialogTwo.onClickOfSendListener() {
            @Override
            public void onSendClick(String title, String price, String date) {
                if(flag==1){
                Intent intent = new Intent(MenberDetailActivity.this, MenberIndentActivity.class);
                intent.putExtra("s", title);
                intent.putExtra("s1", price);
                intent.putExtra("s2", date);
                intent.putExtra("VideoId",VideoId+"");
                startActivity(intent);
                buyDialog.dismiss();}
                else {
                    // On retCode 0 the buy record is reloaded, which sets isBuying and shows the
                    // third frame. The first two frames are hidden at once.
                    RequestPresenter.getRequestCenter().RequestConversionCardTimes(userid, 2, VideoId, MenberDetailVideoModel.class, new BaseCallback() {
                        @Override
                        public void onFailure(Request request, Exception e, Call call) {

                        }

                        @Override
                        public void onSuccess(Response response, Object obj, Call call) {
                          MenberDetailVideoModel model=(MenberDetailVideoModel)obj;
                          if(!(model.retCode==0))return;
                          Toast.makeText(MenberDetailActivity.this,"兑换成功",Toast.LENGTH_SHORT).show();
                            requestBuyRecordData();
                            video_bottom_one_fr.setVisibility(View.GONE);
                            video_bottom_two_fr.setVisibility(View.GONE);
                            buyDialog.dismiss();
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e, Call call) {

                        }
                    });
                }

            }
        });
        buyDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menber_detail_back:finish();
                break;
            case R.id.menber_detail_buy: ShowDialogBuyOne(1);
                break;
            case R.id.menber_detail_product_attent_iv:doAttentionCase();
                break;
            case R.id.menber_alone_buy:ShowDialogBuyOne(1);
                Toast.makeText(this,"menber_alone_buy",Toast.LENGTH_SHORT).show();
               break;
            case R.id.menber_times_buy:
                // The exchange path needs at least one times entry but does not look at the
                // residue value itself.
                if(mTimes==null||mTimes.data==null||mTimes.data.size()==0) {
                   Toast.makeText(this,"您没有可兑换的次数",Toast.LENGTH_SHORT).show();
                }
                else { ShowDialogBuyOne(2);}
            default:
                break;
        }
    }

    /**
     * Cancels the follow on the owner taken from mData.data.userid. retCode 0 shows the
     * not-followed icon, and -1 hands over to doAttentionCase. The two methods can call each other
     * while the server keeps returning -1.
     */
    private void doDisAttentionCase() {
        RequestPresenter.getRequestCenter().cancleCollectNewCase(userid + "", mData.data.userid, usertype, usertype==1?1:5, 1, DoAttentionModel.class, new BaseCallback() {

            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                DoAttentionModel doAttentionModel = (DoAttentionModel) obj;
                if (doAttentionModel.retCode == 0) {
                menber_detail_product_attent_iv.setImageResource(R.mipmap.attention_no);
                } else if (doAttentionModel.retCode == -1) {
                    doAttentionCase();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {

            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {
            }
        });
    }

    private void doAttentionCase() {
        // Before the detail loads there is no owner id, so the tap is ignored.
        if(mData==null||mData.data==null)return;
        // The owner's id comes from the loaded video, so it is there also for callers that pass
        // no "follow" extra. The fourth argument is 1 when usertype is 1 and 5 for any other
        // usertype.
        RequestPresenter.getRequestCenter().requestSaveFollowCaseNew(mData.data.userid,userid, usertype==1?1:5, 1,usertype, FollowCaseModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                FollowCaseModel followCaseModel = (FollowCaseModel) obj;
                // retCode 0 means the follow was saved. -1 is handled by cancelling instead, so
                // the same icon acts as a toggle without local state.
                if(followCaseModel.retCode==0){ menber_detail_product_attent_iv.setImageResource(R.mipmap.attention_yes);}
                else if(followCaseModel.retCode==-1){
                doDisAttentionCase();}
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful photo pick is handled. The dialog field was set by ShowDialogReport,
        // which is the only method here that starts the picker.
        if(requestCode==REQUEST_SELECT_PHOTO && resultCode==RESULT_OK){
            result =  data.getStringArrayListExtra("last_modified_list");
          selfDialog.setData(result);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
