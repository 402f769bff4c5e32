/*
 * Collects a suspension ("打断") request for the item whose id arrives in the launching intent. On
 * start it fetches the suspend-type list and hands it to a popup menu through an adapter. Picking
 * a menu row updates the label and selectId, and send checks that the description is filled in
 * before posting id, description and selectId. The item click handler reads the list back from
 * that same adapter, so the type choice depends on the list request having succeeded.
 */
package com.milevan.onenoticebusiness.ui.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.bean.PublishBean;
import com.milevan.onenoticebusiness.databinding.ActivityBreakActhorBinding;
import com.milevan.onenoticebusiness.model.BreakModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.adapter.BreakTypeSelectAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingActivity;
import com.milevan.onenoticebusiness.ui.dialog.CustomImageNoticeDialog;
import com.milevan.onenoticebusiness.ui.popup.BreakTypeSelectPopMenu;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class BreakActhorActivity extends BaseBindingActivity<ActivityBreakActhorBinding> implements View.OnClickListener, AdapterView.OnItemClickListener {
    private int id;
    /**
     * Type id sent when the user never picks from the menu; a menu choice replaces it with the
     * selected row's id.
     */
    private int selectId=2;
    private String reason_des;
    private String tag = "BreakActhorActivity";
    private BreakTypeSelectPopMenu bMenu;
    private BreakTypeSelectAdapter breakTypeSelectAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_break_acthor;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this,R.color.white);
        // Defaults to 0 when the launching intent carries no "id" extra.
        id = getIntent().getIntExtra("id", 0);
        bMenu = new BreakTypeSelectPopMenu(this);
        mBinding.backLl.setOnClickListener(this);
        mBinding.sendTv.setOnClickListener(this);

        //请求网络获取打断类型列表
        getReasonList();
        bMenu.setOnItemClickListener(this);

        mBinding.noticeTypeLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.notice_type_ll:
                //弹出气泡
                bMenu.showAsDropDown(mBinding.noticeTypeLl);

                break;
            case R.id.back_ll:
                finish();
                break;
            case R.id.send_tv:
                //发送
                reason_des = mBinding.reasonEt.getText().toString().trim();
                // The text is trimmed first, so a description of only spaces also counts as empty;
                // the dialog is shown and return ends onClick without sending.
                if (TextUtils.isEmpty(reason_des)) {
                    CustomImageNoticeDialog mCustomImageNoticeDialog = new CustomImageNoticeDialog(
                            this);
                    mCustomImageNoticeDialog.show();
                    mCustomImageNoticeDialog.setDialogDescribe("详细描述未填写！");
                    return;
                }
                breakActhor();

                break;
            default:
                break;
        }
    }

    private void breakActhor() {
        // id, reason_des and selectId are read when the request is built, so a type picked after
        // tapping send does not affect this request.
        RequestPresenter.getRequestCenter().breakActhor(id, reason_des, selectId, PublishBean.class,new
                BaseCallback() {

            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                Log.e(tag, obj.toString());
                // An accepted suspension closes the screen; a refusal shows the server's reason,
                // unless an earlier send was accepted and the screen is closing. onError and
                // onFailure do nothing, so the screen stays open.
                PublishBean publish = (PublishBean) obj;
                if (publish.retCode == 0) {
                    finish();
                } else if (!isFinishing()) {
                    CustomImageNoticeDialog dialog = new CustomImageNoticeDialog(BreakActhorActivity.this);
                    dialog.show();
                    dialog.setDialogDescribe(publish.message);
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

    public void getReasonList() {
        RequestPresenter.getRequestCenter().getSuspendtypeList(BreakModel.class,new
                BaseCallback() {

            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                BreakModel breakModel = (BreakModel) obj;

                Log.e("tag", obj.toString());
                // The adapter is built only when retCode is 0; on any other code, or on error or
                // failure, the menu stays empty.
                if (breakModel.retCode == 0) {
                    List<BreakModel.DataBean> list = breakModel.data;
                    breakTypeSelectAdapter = new BreakTypeSelectAdapter(BreakActhorActivity.this, list);
                    bMenu.setAdapter(breakTypeSelectAdapter);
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

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes directly into the adapter's list, e.g. tapping the third row takes
        // list.get(2), shows its name and makes its id the selectId. A null or empty list returns
        // without changing anything.
        List<BreakModel.DataBean> list = breakTypeSelectAdapter.getList();
        if (list == null || list.size() == 0) {
            return;
        }
        BreakModel.DataBean dataBean = list.get(i);
        mBinding.noticTypeTv.setText(dataBean.name);
        bMenu.dismiss();
        selectId = dataBean.id;
    }
}
