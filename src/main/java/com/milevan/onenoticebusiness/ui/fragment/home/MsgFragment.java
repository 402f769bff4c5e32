package com.milevan.onenoticebusiness.ui.fragment.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chatui.activity.IMChatActivity;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.databinding.FragmentMsgBinding;
import com.milevan.onenoticebusiness.model.ConversationModel;
import com.milevan.onenoticebusiness.model.MessageCenterModel;
import com.milevan.onenoticebusiness.model.chat.ContentModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.ui.activity.MessageListActivity;
import com.milevan.onenoticebusiness.ui.activity.MessageSettingActivity;
import com.milevan.onenoticebusiness.ui.activity.chat.adapter.ConversationListAdapter;
import com.milevan.onenoticebusiness.ui.base.BaseBindingFragment;
import com.milevan.onenoticebusiness.utils.CommonUtils;
import com.milevan.onenoticebusiness.utils.SPUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The messages tab. A list header holds three counters (system, notice, quanzi), and the
 * conversation rows sit below it.
 */
public class MsgFragment extends BaseBindingFragment<FragmentMsgBinding> implements View.OnClickListener {

    private TextView noticeNum;
    private TextView systemNum;
    private RelativeLayout systemRl;
    private RelativeLayout noticeRl;
    private TextView quanziNum;
    private RelativeLayout quanziRl;
    private ConversationListAdapter conversationListAdapter;
    private int userid;

    @Override
    protected void initView() {
        // userid is 0 when none is stored, and it is still sent with both requests.
        userid = SPUtils.getInstance().getInt("user_id", 0);
        mBinding.titlebar.setTopTitle(getString(R.string.home_image_three_text));
        mBinding.titlebar.setIvRightVisible(View.INVISIBLE);
        mBinding.titlebar.setIvRightTextClickListener(this);
        View headView = View.inflate(getActivity(), R.layout.item_msg_header, null);
        // The header is added before setAdapter further down. Because of it, list positions are
        // one ahead of adapter positions.
        mBinding.msgLv.addHeaderView(headView);

        noticeNum = (TextView) headView.findViewById(R.id.notice_num);
        systemNum = (TextView) headView.findViewById(R.id.system_num);
        quanziNum = (TextView) headView.findViewById(R.id.quanzi_num);
        systemRl = (RelativeLayout) headView.findViewById(R.id.system_rl);
        noticeRl = (RelativeLayout) headView.findViewById(R.id.notice_rl);
        quanziRl = (RelativeLayout) headView.findViewById(R.id.quanzi_rl);

        systemRl.setOnClickListener(this);
        noticeRl.setOnClickListener(this);
        quanziRl.setOnClickListener(this);

        initData();
        mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared only in the refreshNotic callbacks, on success, error and
                // failure alike, not when refreshMessage finishes.
                mBinding.swipeRefreshLayout.setRefreshing(true);
                initData();
            }
        });

        conversationListAdapter = new ConversationListAdapter(getActivity());
        mBinding.msgLv.setAdapter(conversationListAdapter);

        mBinding.msgLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header, not a conversation
                if (position < 1) {
                    return;
                }
                ConversationModel.DataBean dataBean = conversationListAdapter.getItem(position - 1);
                Intent intent = new Intent(getContext(), IMChatActivity.class);
                // The unread count is reset on the in-memory row before the chat opens. The
                // notifyDataSetChanged in onResume redraws it as cleared on return.
                dataBean.unreadCount = 0;
                intent.putExtra("groupid", dataBean.id);
                intent.putExtra("chatType", 2);
                intent.putExtra("chatName", dataBean.groupname);
                startActivity(intent);
            }
        });
    }

    /**
     * Notice counts are fetched again on every resume. The conversation list is only redrawn from
     * the data it already holds.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshNotic();
        if (conversationListAdapter != null) {
            conversationListAdapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        refreshNotic();
        refreshMessage();
    }

    private void refreshMessage() {

        RequestPresenter.getRequestCenter().qryChatGroud(userid, ConversationModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                Log.e("GifHeaderParser", "onFailure。。。");
            }

            @Override
            public void onSuccess(Response response, Object result, Call call) {
                ConversationModel conversationModel = (ConversationModel) result;
                // Only retCode 0 replaces the list. Any other code keeps the current rows.
                if (conversationModel.retCode == 0) {
                    List<ConversationModel.DataBean> data = conversationModel.data;

                    conversationListAdapter.setData(data);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {
                Log.e("GifHeaderParser", "onError。。。");
            }
        });
    }

    private void refreshNotic() {
        RequestPresenter.getRequestCenter().messageCenterList(userid, MessageCenterModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                mBinding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, Object result, Call call) {
                mBinding.swipeRefreshLayout.setRefreshing(false);
                MessageCenterModel messageCenterModel = (MessageCenterModel) result;
                if (messageCenterModel.retCode == 0) {
                    MessageCenterModel.DataBean data = messageCenterModel.data;
                    messageData = data;
                    updateCount();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e, Call call) {
                mBinding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * For each incoming content whose groupid matches a conversation, that conversation's unread
     * count goes up by 1. For example, three contents for the same group add 3.
     */
    public void refreshMessagePoint(List<ContentModel> listContent) {
        List<ConversationModel.DataBean> data = conversationListAdapter.getData();
        for (ConversationModel.DataBean dataBean : data) {
            for (ContentModel content : listContent) {
                if (content.groupid == dataBean.id) {

                    String taskActivity = CommonUtils.getTopActivity(getActivity());
                    // When IMChatActivity is not the top activity, every match counts.
                    if (!taskActivity.equals(IMChatActivity.class.getName())) {
                        dataBean.unreadCount = dataBean.unreadCount + 1;
                        conversationListAdapter.notifyDataSetChanged();
                    } else {
                        // When IMChatActivity is on top, a match counts only if its groupid
                        // differs from OneNoticeBusiness.getGroudID().
                        if (OneNoticeBusiness.getInstance().getGroudID() != content.groupid) {
                            dataBean.unreadCount = dataBean.unreadCount + 1;
                            conversationListAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }
        }
    }

    /**
     * Does nothing until the first successful messageCenterList reply. A count of 0 or less still
     * sets the text "0" but hides that badge. For example, sysCount 5 shows "5".
     */
    private void updateCount() {
        if (messageData != null) {
            noticeNum.setText(messageData.announcementCount > 0 ? "" + messageData.announcementCount : "0");
            noticeNum.setVisibility(messageData.announcementCount > 0 ? View.VISIBLE : View.INVISIBLE);
            systemNum.setText(messageData.sysCount > 0 ? "" + messageData.sysCount : "0");
            systemNum.setVisibility(messageData.sysCount > 0 ? View.VISIBLE : View.INVISIBLE);
            quanziNum.setText(messageData.annunciateCount > 0 ? "" + messageData.annunciateCount : "0");
            quanziNum.setVisibility(messageData.annunciateCount > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected int setContent() {
        return R.layout.fragment_msg;
    }

    /**
     * The last successful message-center data, or null before any.
     */
    private MessageCenterModel.DataBean messageData;

    /**
     * Each header row opens MessageListActivity with its own type: system 1, quanzi 2, notice 3.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), MessageListActivity.class);
        switch (v.getId()) {
            case R.id.system_rl:
                intent.putExtra("type", MessageListActivity.SYSTEM_TYPE);
                // Hiding the badge is local only. The next refreshNotic sets it again from the
                // server counts.
                systemNum.setVisibility(View.INVISIBLE);
                startActivity(intent);
                break;
            case R.id.notice_rl:
                intent.putExtra("type", MessageListActivity.NOTICE_TYPE);
                noticeNum.setVisibility(View.INVISIBLE);
                startActivity(intent);
                break;
            case R.id.quanzi_rl:
                intent.putExtra("type", MessageListActivity.QUANZI_TYPE);
                quanziNum.setVisibility(View.INVISIBLE);
                startActivity(intent);
                break;
            case R.id.right_iv:
                // The settings icon replaces the list intent built above.
                intent = new Intent(getActivity(), MessageSettingActivity.class);
                startActivity(intent);
                break;

        }
    }
}
