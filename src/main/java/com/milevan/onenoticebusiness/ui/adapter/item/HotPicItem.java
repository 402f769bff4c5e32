/*
 * Binds one photo post in a list: the author's avatar, follow button, a grid of work images, date,
 * height and weight text, and the follow, collect, like and detail actions. The constructor reads
 * the current user id once and registers a single click listener that tells views apart by id.
 * Each action first checks the stored is_login flag and shows a login dialog when it is false.
 * Follow, collect and like go through saveStateToSystem, whose success callback increments
 * counters on the shared bean t.bean and updates views through mBinding, so customView must have
 * run before a response arrives.
 */
package com.milevan.onenoticebusiness.ui.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.HotProductionBean;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.databinding.ItemHotPicBinding;
import com.milevan.onenoticebusiness.model.HotPicModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.PhotoViewActivity;
import com.milevan.onenoticebusiness.ui.activity.ProductDetailsActivity;
import com.milevan.onenoticebusiness.ui.adapter.MultiTypeAdapter;
import com.milevan.onenoticebusiness.ui.adapter.PicAdapter;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述 高清写真
 */
public class HotPicItem extends BaseItem<HotPicModel> {


    /**
     * Read once at construction, with 0 as the default when no id is stored; later sign-ins are
     * not seen by this item. It hides the follow button on the user's own posts and is sent with
     * every status request.
     */
    private int userID;
    /**
     * Holds the most recent parsed status response.
     */
    private PublishBean cModel;
    private ItemHotPicBinding mBinding;
    private String imageurl;
    private String createtime;
    private Context context;

    public HotPicItem(HotPicModel mModel, MultiTypeAdapter adapter, Context context) {
        super(mModel, adapter);
        this.context=context;
        userID = SPUtils.getInstance().getInt("user_id", 0);
        // One listener serves four view ids; any other id matches no case and is ignored.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.mine_attent_b_iv://关注
                        boolean isLogin = SPUtils.getInstance().getBoolean("is_login", false);
                        if (!isLogin) {
                            CommonUtils.showLoginDialog(context);
                        } else {
                            // Follow is sent only while attention is 0; a tap when already
                            // following does nothing, unlike collect and like, which show a
                            // message.
                            if(t.bean.attention==0) {
                                // Type 1 with ftype 1 and the author's user id marks a follow.
                                saveStateToSystem(1, t.bean.userid, 1);
                            }
                        }
                        break;
                    case R.id.mine_collection_b_ll://收藏
                        boolean isLogin1 = SPUtils.getInstance().getBoolean("is_login", false);
                        if (!isLogin1) {
                            CommonUtils.showLoginDialog(context);
                        } else {
                            if(t.bean.collect==0) {
                                // Type 2 with ftype 2 and the post id marks a collect.
                                saveStateToSystem(2, t.bean.id, 2);
                            }else {
                                Toast.makeText(OneNoticeBusiness.getInstance(), "您已收藏过了", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case R.id.mine_follow_b_ll://点赞
                        boolean isLogin2 = SPUtils.getInstance().getBoolean("is_login", false);
                        if (!isLogin2) {
                            CommonUtils.showLoginDialog(context);
                        } else {
                            if(t.bean.like==0) {
                                // Type 2 with ftype 4 and the post id marks a like.
                                saveStateToSystem(2, t.bean.id, 4);
                            }else {
                                Toast.makeText(OneNoticeBusiness.getInstance(), "您已点过赞了", Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case R.id.hot_pic_layout://详情
                        boolean isLogin3 = SPUtils.getInstance().getBoolean("is_login", false);
                        if (!isLogin3) {
                            CommonUtils.showLoginDialog(context);
                        } else {
                            Intent intent = new Intent(OneNoticeBusiness.getInstance(), ProductDetailsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The detail screen gets the post id and the author's id as followId.
                            intent.putExtra("id", t.bean.id);
                            intent.putExtra("followId",t.bean.userid);
                            OneNoticeBusiness.getInstance().startActivity(intent);
                        }

                        break;
                }
            }
        });
    }

    @Override
    public void customView(ViewDataBinding viewDataBinding) {
        mBinding = (ItemHotPicBinding) viewDataBinding;
        // The follow button is hidden on posts by the signed-in user; otherwise its icon reflects
        // attention.
        if (t.bean.userid == userID) {
            mBinding.mineAttentBIv.setVisibility(View.GONE);
        }else {
            mBinding.mineAttentBIv.setVisibility(View.VISIBLE);
            mBinding.mineAttentBIv.setImageResource(t.bean.attention == 0 ? R.drawable.attention_no : R.drawable.attention_yes);
        }
        imageurl=t.bean.imageurl;
        if (imageurl!=null) {
            // imageurl may hold several URLs joined by semicolons; only the first is shown as the
            // round avatar, so "a.jpg;b.jpg" shows a.jpg.
            String[] imageUrls = imageurl.split(";");
            ImgLoadUtil.displayCircle(mBinding.mineHeadIv, imageUrls[0]);
        }
        createtime = t.bean.createtime;
        String worksimg = t.bean.worksimg;
        if (worksimg != null) {
            // Each semicolon-separated work image becomes a one-entry map under the key "image",
            // the list shape passed to PicAdapter.
            String[] split = worksimg.split(";");
            List<HashMap<String, Object>> listitem = new ArrayList<HashMap<String, Object>>();
            for (int i = 0; i < split.length; i++) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                System.out.println("图片地址" + split[i]);
                map.put("image", split[i]);
                listitem.add(map);
            }
            mBinding.hotFragmentGv.setAdapter(new PicAdapter(OneNoticeBusiness.getInstance(), listitem));
            mBinding.hotFragmentGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(OneNoticeBusiness.getInstance(), PhotoViewActivity.class);
                    // The whole worksimg string and the tapped position are passed, so the viewer
                    // receives every image plus the one to start at.
                    intent.putExtra("worksimg", worksimg);
                    intent.putExtra("position", position);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    OneNoticeBusiness.getInstance().startActivity(intent);
                }
            });
        } else {
            // Clearing the adapter keeps a reused row from showing a previous post's image grid.
            mBinding.hotFragmentGv.setAdapter(null);
        }

        if (createtime != null) {
            // Keeps the first ten characters, which is the date part when createtime begins with a
            // yyyy-MM-dd date.
            String time = createtime.substring(0, 10);
            mBinding.mineTimeTv.setText(time);
        }
        // Height 170 and weight 50 give "170/50"; an empty height with weight 50 gives "/50"; an
        // empty weight gives the height as stored.
        String heightandweight = "";
        String height1="";
        if (TextUtils.isEmpty(t.bean.height)) {
            height1="";
        }else {
            height1=t.bean.height;
        }
        if(TextUtils.isEmpty(t.bean.weight)){
             heightandweight=t.bean.height;
        }else {
            heightandweight = height1+ "/" + t.bean.weight;
        }
        mBinding.mineHeightandweightTv.setText(heightandweight);
        // The divider shows only when both the height/weight text and the job name are non-empty.
        mBinding.picLine.setVisibility(TextUtils.isEmpty(heightandweight)||TextUtils.isEmpty(t.bean.jobname)?View.GONE:View.VISIBLE);
        // INVISIBLE rather than GONE keeps the nickname's space in the layout when it is empty.
        mBinding.mineNicknameTv.setVisibility(TextUtils.isEmpty(t.bean.nickname)?View.INVISIBLE:View.VISIBLE);
        mBinding.mineFollowBLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Exposes the bound post so callers can read its fields and counters.
     */
    public HotProductionBean getBean(){
        return t.bean;
    }

    @Override
    public int getLayout() {
        return R.layout.item_hot_pic;
    }



    /**
     * type and ftype select the action: (1, 1) follows the user with the given id, (2, 2) collects
     * and (2, 4) likes the post with the given id.
     */
    private void saveStateToSystem(final int type, int id, final int ftype) {
        RequestPresenter.getRequestCenter().savaStatus(id,userID,type,ftype, PublishBean.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object o, Call call) {

                cModel = (PublishBean) o;
                // retCode 0 means the change was applied; -1 shows an already-done message; any
                // other code produces no visible result.
                if (cModel.retCode == 0) {
                    if(type==1&&ftype==1) {
                        // attention goes from 0 to 1 here, so the ternary picks attention_yes.
                        t.bean.attention++;
                        mBinding.mineAttentBIv.setImageResource(t.bean.attention==0?R.drawable.attention_no:R.drawable.attention_yes);
                    }else if(type==2&&ftype==4){
                        // like marks the post as liked, and follownum is the like count shown next
                        // to the like icon.
                        t.bean.like++;
                        t.bean.follownum++;
                        mBinding.mineFollownumTv.setText(t.bean.follownum + "");
                        mBinding.zanIcon.setImageResource(R.mipmap.already_zan);
                    }else if(type==2&&ftype==2){
                        // collect marks the post as collected, and collectionnum is the count
                        // shown next to the collect icon.
                        t.bean.collect++;
                        t.bean.collectionnum++;
                        mBinding.mineCollectionnumTv.setText(t.bean.collectionnum + "");
                        mBinding.collectIcon.setImageResource(R.mipmap.already_collect);
                    }
                    // The success message is chosen by ftype alone, after the counters are
                    // updated.
                    switch (ftype) {
                        case 1:
                            Toast.makeText(OneNoticeBusiness.getInstance(), "关注成功", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(OneNoticeBusiness.getInstance(), "收藏成功", Toast.LENGTH_SHORT).show();
                            break;
                        case 4:
                            Toast.makeText(OneNoticeBusiness.getInstance(), "点赞成功", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } else if (cModel.retCode == -1) {
                    // On -1 the bean and views are left unchanged and only the matching message is
                    // shown.
                    switch (ftype) {
                        case 1:
                            Toast.makeText(OneNoticeBusiness.getInstance(), "您已经关注了", Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(OneNoticeBusiness.getInstance(), "您已收藏过了", Toast.LENGTH_SHORT).show();
                            break;
                        case 4:
                            Toast.makeText(OneNoticeBusiness.getInstance(), "您已点过赞了", Toast.LENGTH_SHORT).show();
                            break;
                    }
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


}
