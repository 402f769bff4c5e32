/*
 * Opens a chat screen for the group id and chat name in the launching intent, recording that group
 * id on the shared OneNoticeBusiness instance and hosting one IMChatFragment.
 */
package chatui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import chatui.fragment.IMChatFragment;

import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.utils.StatusBarUtil;
import com.wyuxks.imui.utils.FileUtils;

public class IMChatActivity extends FragmentActivity {

    private IMChatFragment chatFragment;
    private String chatName;
    private TextView chatNameTV;
    int chatID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_chat);

        StatusBarUtil.setStatusBarColor(this, com.wyuxks.imui.R.color.white);

        // Assumes the intent carries extras; a missing "groupid" yields 0, which is still passed
        // to setGroudID.
        chatID = getIntent().getExtras().getInt("groupid", 0);
        chatName = getIntent().getExtras().getString("chatName");
        OneNoticeBusiness.getInstance().setGroudID(chatID);
        // On first creation the fragment gets the intent's extras and is added. After recreation
        // the fragment manager restores it, so lookup avoids adding a duplicate.
        if (savedInstanceState == null) {
            chatFragment = new IMChatFragment();
            // pass arguments
            chatFragment.setArguments(getIntent().getExtras());

            // 显示会话界面
            getSupportFragmentManager().beginTransaction().add(R.id.chat_container, chatFragment).commit();
        } else {
            chatFragment = (IMChatFragment) getSupportFragmentManager().findFragmentById(R.id.chat_container);
        }
        // 删除临时图片数据
        FileUtils.deleteTempPicAndVoice();
    }
}
