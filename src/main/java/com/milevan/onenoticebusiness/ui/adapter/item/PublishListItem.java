/*
 * Renders one notice published by a business and drives the actions on it. customView sets labels
 * from the notice status and, for statuses 2 to 5, calls getSelectStatus. That method fetches a
 * short applicant list with a total count and fills the row only if the binding still shows this
 * item. Taps route by view id to the detail, evaluation, stop and roll-call screens, to
 * finishActhor, or to the invite path. When no group exists yet, inviting chains three steps:
 * inviteGroud fetches users, getGrouds joins their ids, and requestCreateGroud creates the group
 * and records its id on t.bean.
 */
package com.milevan.onenoticebusiness.ui.adapter.item;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import chatui.activity.IMChatActivity;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.databinding.ItemPublishDetailsBinding;
import com.milevan.onenoticebusiness.model.ActiviListDataModel;
import com.milevan.onenoticebusiness.model.BaoMingModel;
import com.milevan.onenoticebusiness.model.EnrolllistDataModel;
import com.milevan.onenoticebusiness.model.GroudModel;
import com.milevan.onenoticebusiness.model.PublishModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.ActiviDetailsActivity;
import com.milevan.onenoticebusiness.ui.activity.BreakActhorActivity;
import com.milevan.onenoticebusiness.ui.activity.EvaluationActivity;
import com.milevan.onenoticebusiness.ui.activity.RenNameActivity;
import com.milevan.onenoticebusiness.ui.adapter.ActorStatusMessgeAdapter;
import com.milevan.onenoticebusiness.ui.adapter.MultiTypeAdapter;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.UserManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 企业已发布的通告
 */

public class PublishListItem extends BaseItem<PublishModel> {

    public static final String finish = "已完成";
    public static final String stop = "已中止";
    public static final String commented = "已评价";
    public static final String doing = "进行中";
    public static final String tocomment = "合作评价";
    public static final String zhi = "至";


    /**
     * Rebuilt on each successful list answer that still matches the shown row, so it never
     * outlives one bind's data.
     */
    private ActorStatusMessgeAdapter actorStatusMessgeAdapter;
    /**
     * Replaced by each list answer, even when the row has moved on to another item, and it may
     * become null if the server sends no data.
     */
    public ArrayList<EnrolllistDataModel> enrolllistDataModelArrayList = new ArrayList<>();
    /**
     * Set by customView. The click handler and the list callback reach the row through it, so both
     * need a prior bind.
     */
    private ItemPublishDetailsBinding publishDetailsBinding;
    /**
     * Read once when the item is built; requestCreateGroud sends it as the creator's id.
     */
    private final int userID = SPUtils.getInstance().getInt("user_id", 0);

    public PublishListItem(PublishModel model, MultiTypeAdapter adapter) {
        super(model, adapter);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The repeated-tap guard runs before the switch, so every button here ignores
                // rapid second taps.
                if (CommonUtils.isFastDoubleClick())
                    return;

                switch (v.getId()) {
                    case R.id.item_click_rl:
                        Intent intent = new Intent(OneNoticeBusiness.getInstance(), ActiviDetailsActivity.class);
                        intent.putExtra("id", t.bean.id);
                        intent.putExtra("merchantid", t.bean.merchantid);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        OneNoticeBusiness.getInstance().startActivity(intent);
                        break;
                    case R.id.show_ll:
                        // The expanded flag lives on t.bean, so it survives rebinding; customView
                        // reads it again for the label.
                        t.bean.isAllShow = !t.bean.isAllShow;
                        publishDetailsBinding.showTv.setText(t.bean.isAllShow ? "收起全流程" : "展开全流程");
                        publishDetailsBinding.showIv.setImageResource(t.bean.isAllShow ? R.drawable.up_arrow : R.drawable.bootm_arrow);
                        publishDetailsBinding.allLiuchengLl.setVisibility(t.bean.isAllShow ? View.VISIBLE : View.GONE);
                        break;
                    case R.id.pingjia_btn://评价
                        // The evaluation screen opens only while evaluation is 0; otherwise the
                        // tap does nothing.
                        if (t.bean.evaluation==0) {
                            startActivity(EvaluationActivity.class, t.bean.id);
                        }
                        break;
                    case R.id.stop_btn://中止
                        startActivity(BreakActhorActivity.class, t.bean.id);
                        break;
                    case R.id.finish_btn://完成
                        finishActhor(t.bean.id);
                        break;
                    case R.id.name_btn://点名
                        // Roll call also receives the planned number of people, next to the notice
                        // id.
                        startActivity(RenNameActivity.class, t.bean.id, t.bean.number);
                        break;
                    case R.id.stop_btn2://中止
                        startActivity(BreakActhorActivity.class, t.bean.id);
                        break;
                    case R.id.yaoqing_btn://邀请
                        // isgroup "0" means no group exists yet. Any other value must parse as an
                        // int, because it is passed as the group id to the chat screen.
                        if(t.bean.isgroup.equals("0")) {
                            inviteGroud(t.bean.id);
                        }else{
                            Intent inviteintent = new Intent(OneNoticeBusiness.getInstance(), IMChatActivity.class);
                            inviteintent.putExtra("groupid", Integer.parseInt(t.bean.isgroup));
                            inviteintent.putExtra("chatName", t.bean.title);
                            inviteintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            OneNoticeBusiness.getInstance().startActivity(inviteintent);
                        }
                        break;
                }

            }
        });
    }

    //通过获取列表数据拼接出邀请的可用用户id列表数据
    private void inviteGroud(int id) {
        // Asks for list status 2, which getSelectStatus labels as selected people, with 10 as the
        // size argument where getSelectStatus passes 5. Only a retCode 0 answer moves on to
        // getGrouds; any other code or an error shows the invite failure message, and a failure is
        // silent.
        RequestPresenter.getRequestCenter().getBaoMingStatusList(id, 2, 10, BaoMingModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {

            }

            @Override
            public void onSuccess(Response response, Object o, Call call) {
                BaoMingModel bModel = (BaoMingModel) o;
                Log.e("TAG", o.toString());
                if (bModel.retCode == 0) {
                    ArrayList<EnrolllistDataModel> datas = bModel.data;
                    // getGrouds loops over this list, so the answer's data must be non-null.
                    getGrouds(datas);
                } else {
                    Toast.makeText(OneNoticeBusiness.getInstance(), "邀请失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {
                Toast.makeText(OneNoticeBusiness.getInstance(), "邀请失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Joins the users' ids with commas and no trailing comma by comparing the index with the last
     * position. For example, users 2, 3 and 4 give "2,3,4", and an empty list gives an empty
     * string, which is still sent on to create the group.
     */
    private void getGrouds(ArrayList<EnrolllistDataModel> datas) {
        StringBuffer sb = new StringBuffer();
        int index = 0;
        for (EnrolllistDataModel e : datas) {
            if (index == datas.size() - 1) {
                sb.append(e.userid);
            } else {
                sb.append(e.userid + ",");
            }
            index++;
        }
        requestCreateGroud(sb.toString());
    }

    private void requestCreateGroud(String seleUsers) {
        UserManager.getInstance().getUser();
        // Sends the notice title, id and introduce, the creator id read at construction, and the
        // joined member ids.
        RequestPresenter.getRequestCenter().createChatGroud(
                t.bean.title,
                t.bean.id,
                t.bean.introduce,
                userID,
                seleUsers, //"2,3,4"userids
                GroudModel.class,
                new BaseCallback() {
                    @Override
                    public void onFailure(Request request, Exception e, Call call) {
                        Toast.makeText(OneNoticeBusiness.getInstance(), "讨论组创建失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Response response, Object o, Call call) {
                        GroudModel groudModel = (GroudModel) o;
                        if (groudModel.retCode == 0) {
                            // Storing the returned group id in isgroup makes the next invite tap
                            // open the chat instead of creating another group.
                            t.bean.isgroup = groudModel.data;
                            Toast.makeText(OneNoticeBusiness.getInstance(), "讨论组创建成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(OneNoticeBusiness.getInstance(), "讨论组创建失败!", Toast.LENGTH_SHORT).show();
                        }
                        Log.d("PublishListItem", o.toString());
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e, Call call) {
                        Toast.makeText(OneNoticeBusiness.getInstance(), "讨论组创建失败!", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    public int getLayout() {
        return R.layout.item_publish_details;
    }

    @Override
    public void customView(ViewDataBinding binding) {
        publishDetailsBinding = (ItemPublishDetailsBinding) binding;
        // Only the toggle label is set here from the stored flag.
        publishDetailsBinding.showTv.setText(t.bean.isAllShow ? "收起全流程" : "展开全流程");
        publishDetailsBinding.activiDetailNumberTv.setText(t.bean.number + "名");
        // Statuses 7 and 9 share the same label; every status other than 7, 8 and 9 gets the
        // default evaluation label.
        if (t.bean.status == 7) {
            publishDetailsBinding.pingjiaTv.setText("中止");
        } else if (t.bean.status == 8) {
            publishDetailsBinding.pingjiaTv.setText("结束");
        } else if (t.bean.status == 9) {
            publishDetailsBinding.pingjiaTv.setText("中止");
        } else {
            publishDetailsBinding.pingjiaTv.setText("评价");
        }
        // Notice status 2 loads list status 1, status 3 loads list status 2, and statuses 4 and 5
        // both load list status 3. Any other status fetches nothing, and each bind of these four
        // statuses sends a new request.
        if (t.bean.status == 2) {
            getSelectStatus(1);
        } else if (t.bean.status == 3) {
            getSelectStatus(2);
        } else if (t.bean.status == 4 || t.bean.status == 5) {
            getSelectStatus(3);
        }
    }

    public ActiviListDataModel getBean() {
        return t.bean;
    }

    /**
     * Shared launcher for screens that take only the notice id; it uses the application context,
     * so the new-task flag is required.
     */
    private void startActivity(Class cls, int id) {
        Intent intent = new Intent(OneNoticeBusiness.getInstance(), cls);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        OneNoticeBusiness.getInstance().startActivity(intent);
    }

    private void startActivity(Class cls, int id, int number) {
        Intent intent = new Intent(OneNoticeBusiness.getInstance(), cls);
        intent.putExtra("id", id);
        intent.putExtra("number", number);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        OneNoticeBusiness.getInstance().startActivity(intent);
    }

    /**
     * Fetches up to five applicants of the given list status for this notice. status 1 shows the
     * signed-up count, 2 the selected count, and 3 the sign-in figures, whose text depends on
     * whether the notice status is 4 or 5. Failures and errors leave the row unchanged.
     */
    public void getSelectStatus(final int status) {
        RequestPresenter.getRequestCenter().getBaoMingStatusList(t.bean.id, status, 5, BaoMingModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                BaoMingModel bModel = (BaoMingModel) o;
                Log.e("TAG", o.toString());
                if (bModel.retCode == 0) {
                    enrolllistDataModelArrayList = bModel.data;
                    // A late answer leaves alone a row that now shows another item.
                    if (publishDetailsBinding.getItem() != PublishListItem.this) {
                        return;
                    }
                    if (enrolllistDataModelArrayList == null || enrolllistDataModelArrayList.size() == 0) {
                        publishDetailsBinding.listview.setVisibility(View.GONE);
                    } else {
                        // With notice status 5 the list's visibility and adapter stay as they
                        // were; only the signed-in count below is updated.
                        if (t.bean.status != 5) {
                            publishDetailsBinding.listview.setVisibility(View.VISIBLE);
                            actorStatusMessgeAdapter = new ActorStatusMessgeAdapter(enrolllistDataModelArrayList, status);
                            publishDetailsBinding.listview.setAdapter(actorStatusMessgeAdapter);
                        }
                    }
                    // A null data list skips the count texts, so they keep whatever the row last
                    // showed.
                    if (enrolllistDataModelArrayList != null) {
                        if (status == 1) {
                            // page.counts is the server's total, so it can exceed the five entries
                            // in the list: 12 applicants show "12" here.
                            publishDetailsBinding.countNumTv.setText("已报名" + bModel.page.counts + "人");
                        } else if (status == 2) {
                            publishDetailsBinding.countNumTv.setText("已选择" + bModel.page.counts + "人");
                        } else if (status == 3 && t.bean.status == 4) {
                            // Pending sign-ins = planned number minus those signed in, counted by the
                            // server (the list holds 5 at most). For example, 10 planned with 7
                            // signed in shows "3人待签到".
                            publishDetailsBinding.qiandaoNumTv.setText((t.bean.number - bModel.page.counts) + "人待签到");
                        } else if (status == 3 && t.bean.status == 5) {
                            // For a finished sign-in (notice status 5) the signed-in total is
                            // shown as it is, without subtracting it from the planned number.
                            publishDetailsBinding.areadyQiandaoNum.setText(bModel.page.counts + "人已签到");
                        }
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

    /**
     * Marks the notice as finished on the server. On retCode 0 the response is posted to the
     * default EventBus for any subscriber registered for PublishBean, and this item changes no
     * views itself. Other codes, failures and errors are silent.
     */
    public void finishActhor(int id) {
        RequestPresenter.getRequestCenter().finishActhor(id, PublishBean.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                PublishBean publishBean = (PublishBean) o;
                Log.e("TAG", o.toString());

                if (publishBean.retCode == 0) {
                    EventBus.getDefault().post(publishBean);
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
