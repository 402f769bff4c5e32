/*
 * Shows one hot video entry in a multi-type list and handles taps on it. The constructor registers
 * one click listener that routes by view id. The row opens the detail screen, and the follow,
 * collect and like views send a status request through saveStateToSystem, each only after checking
 * the stored login flag. customView fills the row from t.bean and stores the binding that the
 * status callback later writes through. A successful answer raises the counters on t.bean itself,
 * so later binds of the same item start from the new state.
 */
package com.milevan.onenoticebusiness.ui.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.HotProductionBean;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.databinding.ItemHotVideoBinding;
import com.milevan.onenoticebusiness.model.HotVideoModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.PlayVideoActivity;
import com.milevan.onenoticebusiness.ui.activity.ProductDetailsActivity;
import com.milevan.onenoticebusiness.ui.adapter.MultiTypeAdapter;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HotVideoItem extends BaseItem<HotVideoModel> {


    private final int userID;
    /**
     * Set by customView and used afterwards by the status callback to change icons and counts, so
     * it points at the row last bound for this item.
     */
    private ItemHotVideoBinding mBinding;
    private Context context;
    /**
     * Kept from the last bind only; customView uses it as a local value.
     */
    private String imageurl;
    private String createtime;
    /**
     * Holds the last status response parsed by saveStateToSystem; only its onSuccess reads it.
     */
    private PublishBean cModel;

    public HotVideoItem(HotVideoModel model, MultiTypeAdapter adapter, final Context context) {
        super(model, adapter);
        this.context = context;
        // Read once when the item is built, with 0 when no user is stored. It hides the follow
        // icon on the user's own entries. Status requests read the stored id when they are sent.
        userID = SPUtils.getInstance().getInt("user_id", 0);
        // Each case checks the is_login flag first, which reads as false when unset. When it is
        // false, the case shows the login dialog instead of acting.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.hot_video_layout:
                        if (!SPUtils.getInstance().getBoolean("is_login", false)) {
                            CommonUtils.showLoginDialog(context);
                        } else {
                            // The application object is the context here, so
                            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from outside
                            // an Activity. The extras carry the entry id and the owner's user id.
                            Intent intent = new Intent(OneNoticeBusiness.getInstance(), ProductDetailsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", t.bean.id);
                            intent.putExtra("followId", t.bean.userid);
                            OneNoticeBusiness.getInstance().startActivity(intent);
                        }
                        break;
                    case R.id.hot_product_attent_iv:
                        if (!SPUtils.getInstance().getBoolean("is_login", false)) {
                            CommonUtils.showLoginDialog(context);
                        } else {
                            // A follow is sent only while attention is 0; once followed, the tap
                            // does nothing and shows no message.
                            if(t.bean.attention==0) {
                                saveStateToSystem(1, t.bean.userid, 1);
                            }
                        }
                        break;
                    case R.id.mine_collection_ll://收藏
                        if (!SPUtils.getInstance().getBoolean("is_login", false)) {
                            CommonUtils.showLoginDialog(context);
                        } else {
                            if(t.bean.collect==0){
                                // Collect uses type 2 with ftype 2 on the entry id, while the
                                // follow above uses type 1 on the owner's userid.
                                saveStateToSystem(2, t.bean.id, 2);
                            }else{
                                Toast.makeText(OneNoticeBusiness.getInstance(), "您已收藏过了", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case R.id.mine_follownum_ll://赞
                        if (!SPUtils.getInstance().getBoolean("is_login", false)) {
                            CommonUtils.showLoginDialog(context);
                        } else {
                            if(t.bean.like==0) {
                                // Like uses type 2 with ftype 4 on the entry id. A nonzero like
                                // flag only shows a message and sends nothing.
                                saveStateToSystem(2, t.bean.id, 4);
                            }else{
                                Toast.makeText(OneNoticeBusiness.getInstance(), "您已点过赞了", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                }
            }
        });
    }


    @Override
    public int getLayout() {
        return R.layout.item_hot_video;
    }


    @Override
    public void customView(ViewDataBinding binding) {

        mBinding = (ItemHotVideoBinding) binding;

        // On the user's own entries (owner id equal to the stored id) the follow icon is removed.
        // On other entries it shows the icon matching attention.
        if(t.bean.userid==userID){
            mBinding.hotProductAttentIv.setVisibility(View.GONE);
        }else{
            mBinding.hotProductAttentIv.setVisibility(View.VISIBLE);
            mBinding.hotProductAttentIv.setImageResource(t.bean.attention==0?R.drawable.attention_no:R.drawable.attention_yes);
        }

        imageurl = t.bean.imageurl;
        if (imageurl != null) {
            // imageurl may hold several addresses separated by semicolons, and only the first
            // becomes the round head image. A value without a semicolon splits into one element,
            // so images[0] is then the whole string.
            String[] images = imageurl.split(";");
            ImgLoadUtil.displayCircle(mBinding.mineHeadIv, images[0]);
        }
        ImgLoadUtil.displayVideoImage(mBinding.mineVideoImage, t.bean.worksimg);
        createtime = t.bean.createtime;
        if (createtime != null) {
            // Only the first ten characters of createtime are shown; a non-null value shorter than
            // ten characters makes substring throw.
            String substring = createtime.substring(0, 10);
            mBinding.mineTimeTv.setText(substring);
        }

        String height = TextUtils.isEmpty(t.bean.height) ? "" : t.bean.height;
        // When weight is empty the raw height is shown on its own. Otherwise the text is height
        // (empty if missing), a slash and weight: 170 and 55 give "170/55", and a missing height
        // with 55 gives "/55".
        String heightAndWeight = TextUtils.isEmpty(t.bean.weight) ? t.bean.height :height + "/" + t.bean.weight;

        mBinding.mineHeightandweightTv.setText(heightAndWeight);
        // The divider shows only when both the size text and the job name are non-empty.
        mBinding.videoLine.setVisibility(TextUtils.isEmpty(heightAndWeight) || TextUtils.isEmpty(t.bean.jobname) ? View.GONE : View.VISIBLE);
        // INVISIBLE keeps the nickname's space in the layout, unlike GONE.
        mBinding.mineNicknameTv.setVisibility(TextUtils.isEmpty(t.bean.nickname) ? View.INVISIBLE : View.VISIBLE);

        // Set again on every bind. It reads videourl at tap time, so it uses the bean's current
        // value.
        mBinding.mineVideoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OneNoticeBusiness.getInstance(), PlayVideoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("videourl", t.bean.videourl);
                OneNoticeBusiness.getInstance().startActivity(intent);
            }
        });

    }

    public HotProductionBean getBean() {
        return t.bean;
    }

    /**
     * Sends one status request for the stored user and applies the answer to t.bean and the row.
     * type and ftype pick the action: (1,1) follows the user targetId, (2,2) collects and (2,4)
     * likes the entry targetId. The user id is read at send time, with 0 if missing.
     */
    private void saveStateToSystem(final int type, int targetId, final int ftype) {
        RequestPresenter.getRequestCenter().savaStatus(targetId, SPUtils.getInstance().getInt("user_id", 0), type, ftype, PublishBean.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                cModel = (PublishBean) o;
                // retCode 0 updates the local state and then shows a success message. -1 means the
                // server already holds that state, so it only shows a message. Other codes,
                // failures and errors change nothing.
                if(cModel.retCode==0){
                    if(type==1&&ftype==1) {
                        // attention goes from 0 to 1 here, so the check below picks the followed
                        // icon.
                        t.bean.attention++;
                        mBinding.hotProductAttentIv.setImageResource(t.bean.attention==0?R.drawable.attention_no:R.drawable.attention_yes);
                    }else if(type==2&&ftype==4){
                        t.bean.like++;
                        // The like path raises follownum rather than a separate like count, and
                        // the pre-increment shows the new value, so a count of 12 appears as 13.
                        mBinding.mineFollownumTv.setText("" + ++t.bean.follownum);
                        mBinding.zanIcon.setImageResource(R.mipmap.already_zan);
                    }else if(type==2&&ftype==2){
                        t.bean.collect++;
                        // Collect raises collectionnum the same way before display, so a count of
                        // 4 appears as 5.
                        mBinding.mineCollectionnumTv.setText("" + ++t.bean.collectionnum);
                        mBinding.collectIcon.setImageResource(R.mipmap.already_collect);
                    }
                    switch (ftype) {
                        case 1://关注
                            Toast.makeText(OneNoticeBusiness.getInstance(), "关注成功", Toast.LENGTH_SHORT).show();
                            break;
                        case 2://收藏
                            Toast.makeText(OneNoticeBusiness.getInstance(), "收藏成功", Toast.LENGTH_SHORT).show();
                            break;
                        case 4://点赞
                            Toast.makeText(OneNoticeBusiness.getInstance(), "点赞成功", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }else if(cModel.retCode==-1){
                    switch (ftype) {
                        case 1://已关注
                            Toast.makeText(OneNoticeBusiness.getInstance(), "您已经关注了", Toast.LENGTH_SHORT).show();
                            break;
                        case 2://收藏
                            Toast.makeText(OneNoticeBusiness.getInstance(), "您已收藏过了", Toast.LENGTH_SHORT).show();
                            break;
                        case 4://点赞
                            Toast.makeText(OneNoticeBusiness.getInstance(), "您已点过赞了", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {

            }
        });
    }


}
