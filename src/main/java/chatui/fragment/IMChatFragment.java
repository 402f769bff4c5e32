/*
 * Runs one chat conversation screen: it loads paged history from the server into a MessageAdapter,
 * sends text, voice and image messages, and appends incoming messages that arrive over EventBus.
 * Each outgoing message is added to the adapter first with a sending status, and the request
 * callbacks later set a success or failure status. Voice and image messages take two steps: the
 * local file is uploaded, the returned remote URL replaces the local path, and resendMessage then
 * posts the message. Camera and gallery picks pass through permission checks and an activity
 * result before reaching that file path. The initial load and the scroll-to-top loader share the
 * curPage and totalpage counters.
 */
package chatui.fragment;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fire.photoselector.utils.PermissionUtil;
import com.milevan.onenoticebusiness.OneNoticeBusiness;
import com.milevan.onenoticebusiness.bean.LoginBean;
import com.milevan.onenoticebusiness.model.PostFileModel;
import com.milevan.onenoticebusiness.model.chat.ContentModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.okhttp.call.FileUploadCallBack;
import com.milevan.onenoticebusiness.ui.activity.PhotoViewActivity;
import com.milevan.onenoticebusiness.ui.adapter.CommentModel;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.milevan.onenoticebusiness.utils.UserManager;
import com.wyuxks.imui.R;
import com.wyuxks.imui.adapter.MessageAdapter;
import com.wyuxks.imui.fragment.EaseBaseFragment;
import com.wyuxks.imui.listener.MessageListItemClickListener;
import com.wyuxks.imui.model.IMessage;
import com.wyuxks.imui.model.IMessageModel;
import com.wyuxks.imui.utils.DateUtils;
import com.wyuxks.imui.utils.FileUtils;
import com.wyuxks.imui.utils.Utils;
import com.wyuxks.imui.widget.IMChatExtendMenu;
import com.wyuxks.imui.widget.IMChatInputMenu;
import com.wyuxks.imui.widget.IMVoiceRecorderView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The base class supplies titleBar, which is used in setUpView, and the initView and setUpView
 * hooks that this class overrides.
 */
public class IMChatFragment extends EaseBaseFragment {

    protected static final String TAG = "EaseChatFragment";
    /**
     * Request codes for startActivityForResult, checked in onActivityResult; they are kept apart
     * from the permission request codes 200 and 201.
     */
    protected static final int REQUEST_CODE_MAP = 1;
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;

    /**
     * params to fragment
     */
    protected Bundle fragmentArgs;
    /**
     * Read from the fragment arguments; chatID comes from the "groupid" key and is stamped on
     * every outgoing message and used to filter incoming ones.
     */
    protected int chatType;
    protected int chatID;
    private int userID;
    private String toChatName;


    protected IMChatInputMenu inputMenu;

    protected InputMethodManager inputManager;
    protected ClipboardManager clipboard;

    protected IMVoiceRecorderView voiceRecorderView;

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;
    protected boolean isloading;
    protected boolean haveMoreData = true;
    /**
     * Number of history records asked for per page in both loadMessage and topLoadData.
     */
    protected int pagesize = 10;
    private LoginBean.DataBean user;


    protected MyItemClickListener extendMenuItemClickListener;

    private TextView chatName;

    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;
    static final int ITEM_LOCATION = 3;

    /**
     * These arrays are read in parallel by index in registerExtendMenuItem, so the strings and
     * drawables must line up entry by entry with itemIds.
     */
    protected int[] itemStrings = {R.string.attach_take_pic, R.string.attach_picture};
    protected int[] itemdrawables = {R.drawable.ease_chat_takepic_selector, R.drawable.ease_chat_image_selector};
    protected int[] itemIds = {ITEM_TAKE_PICTURE, ITEM_PICTURE, ITEM_LOCATION};

    protected File cameraFile;
    protected ListView messageList;
    private View view;
    protected Handler handler = new Handler();
    private MessageAdapter messageAdapter;
    /**
     * Permission sets: camera for taking pictures, storage read for the gallery, phone state only
     * checked, and audio plus fine location requested on startup.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA};
    private String[] picpermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    private String[] phoneStatePermissions = new String[]{Manifest.permission.READ_PHONE_STATE};
    private String[] recordpermissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION};


    /**
     * Request codes for permission dialogs; onRequestPermissionsResult switches on these to start
     * the camera or gallery once access is granted.
     */
    private final int CAMERA_REQUEST_CODE = 200;
    private final int PIC_REQUEST_CODE = 201;
    private String headImg;
    /**
     * curPage is the next page to fetch and starts at 1; totalpage stays 0 until the first history
     * response arrives.
     */
    private int curPage = 1;
    private int totalpage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroy keeps receiveEventBus active for the
        // fragment's whole life, including while it is stopped.
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.im_fragment_chat, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        fragmentArgs = getArguments();
        // Missing keys fall back to chatType 1 and chatID 0; getArguments must be non-null here or
        // the first getInt call throws.
        chatType = fragmentArgs.getInt("chatType", 1);
        chatID = fragmentArgs.getInt("groupid", 0);
        toChatName = fragmentArgs.getString("chatName");


        // The logged-in user must already be set in UserManager; its id and image are stamped on
        // every outgoing message.
        user = UserManager.getInstance().getUser();
        userID = user.id;
        headImg = user.image;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        // This local id, read from shared preferences, is what the adapter receives below;
        // outgoing messages use the userID field taken from UserManager.
        int userID = SPUtils.getInstance().getInt("user_id", 0);
        // The history request is issued before the adapter is created further down; its result is
        // applied later in the asynchronous callback.
        loadMessage();

        PermissionUtil.hasPermission(getActivity(), phoneStatePermissions);
        // Request code 100 has no case in onRequestPermissionsResult, so granting or denying this
        // request triggers no follow-up action here.
        if (!PermissionUtil.hasPermission(getActivity(), recordpermissions)) {
            PermissionUtil.requestPermissions(getActivity(), 100, recordpermissions);
        }

        voiceRecorderView = (IMVoiceRecorderView) view.findViewById(R.id.voice_recorder);
        messageList = (ListView) view.findViewById(R.id.message_list);

        // 初始化inputMenu
        inputMenu = (IMChatInputMenu) view.findViewById(R.id.input_menu);
        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Keeps the soft keyboard hidden when the screen opens; hideKeyboard later compares the
        // window's mode against the hidden state.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        extendMenuItemClickListener = new MyItemClickListener();


        // Must run after extendMenuItemClickListener is created, because each registered item is
        // bound to that listener instance.
        registerExtendMenuItem();
        // init input menu
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new IMChatInputMenu.ChatInputMenuListener() {

            @Override
            public void onSendMessage(String content) {
                // send message
                sendTextMessage(content);

            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // The recorder view consumes the touch; when a recording finishes it hands back
                // the file path and duration, which go through the 60-second check in
                // sendVoiceMessage.
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new IMVoiceRecorderView.EaseVoiceRecorderCallback() {

                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }
        });

        //list的适配器
        messageAdapter = new MessageAdapter(getActivity(), messageList, userID);
        messageList.setAdapter(messageAdapter);
        setMessageItemClickListener();

        //加载更多
        setLoadMore();

    }

    /**
     * 加载更多
     */
    private void setLoadMore() {
        messageList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loading is triggered only when scrolling stops with the first row visible, which
                // means the user has reached the top of the list.
                if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0) {
                    // Example: with totalPage 3, the initial load fetches page 1 and sets curPage
                    // to 2; two top-scrolls fetch pages 2 and 3 and leave curPage at 4, and the
                    // next top-scroll shows the toast because 4 > 3. Before any response,
                    // totalpage is 0, so the toast also appears.
                    if (curPage > totalpage) {
                        Toast.makeText(OneNoticeBusiness.getInstance(), "没有更多记录了", Toast.LENGTH_SHORT).show();
                    } else {
                        topLoadData();

                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * 消息条目的点击事件
     */
    private void setMessageItemClickListener() {
        messageAdapter.setItemClickListener(new MessageListItemClickListener() {
            @Override
            public void onResendClick(IMessage message) {
                Log.e(TAG, "onResendClick---->");
                resendMessage(message);

            }

            @Override
            public boolean onBubbleClick(IMessage message) {

                //查看大图
                if (message.infoType == 4) {
                    Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                    intent.putExtra("worksimg", message.url);
                    startActivity(intent);

                }


                // Returns false for every message type, including images.
                return false;
            }

            @Override
            public void onBubbleLongClick(IMessage message) {
                Log.e(TAG, "onBubbleLongClick---->");
            }

            @Override
            public void onUserAvatarClick(int userId) {
                Log.e(TAG, "onUserAvatarClick---->");
            }

            @Override
            public void onUserAvatarLongClick(int userId) {
                Log.e(TAG, "onUserAvatarLongClick---->");
            }
        });
    }

    /**
     * 加载聊天记录
     */
    private void loadMessage() {

        // curPage++ passes the current page and advances the counter when the request is sent,
        // whether or not it later succeeds.
        RequestPresenter.getRequestCenter().qryChatHistory(chatID, userID, pagesize, curPage++, IMessageModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                Log.e(TAG, "获取聊天记录失败");
            }

            @Override
            public void onSuccess(Response response, Object t, Call call) {
                IMessageModel messageModel = (IMessageModel) t;
                if (messageModel.retCode == 0) {
                    // setData is used only for this first page; later pages go through addData in
                    // topLoadData.
                    messageAdapter.setData(messageModel.data);
                    // The server's total page count is what the scroll listener compares curPage
                    // against.
                    totalpage = messageModel.page.totalPage;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                Log.e(TAG, "获取聊天记录失败");
            }
        });

    }

    /**
     * 滚动到顶部时加载更多记录
     */
    private void topLoadData() {
        // Uses the same request as loadMessage but with the advanced page number.
        RequestPresenter.getRequestCenter().qryChatHistory(chatID, userID, pagesize, curPage++, IMessageModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                Log.e(TAG, "获取聊天记录失败");
            }

            @Override
            public void onSuccess(Response response, Object t, Call call) {
                IMessageModel messageModel = (IMessageModel) t;
                if (messageModel.retCode == 0) {
                    // Older records are passed to addData, which leaves it to the adapter to merge
                    // them with what is already shown.
                    messageAdapter.addData(messageModel.data);
                    totalpage = messageModel.page.totalPage;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                Log.e(TAG, "获取聊天记录失败");
            }
        });
    }

    @Override
    protected void setUpView() {
        // The title comes from the "chatName" argument read in onActivityCreated.
        titleBar.setTitle(toChatName);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // set click listener
        messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the message list closes the keyboard and the extend menu; returning
                // false leaves the touch to the list so scrolling and item clicks still work.
                hideKeyboard();
                inputMenu.hideExtendMenuContainer();
                return false;
            }
        });

    }

    protected void registerExtendMenuItem() {
        // Iterates over itemStrings, which has two entries, so only take-picture and picture are
        // registered and the third id in itemIds is never used.
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored for every request code.
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) { // capture new image
                // The camera writes to cameraFile via EXTRA_OUTPUT, so the file's existence is how
                // a captured image is detected; data is not read here.
                if (cameraFile != null && cameraFile.exists())
                    sendPicMessage(cameraFile.getAbsolutePath());
            } else if (requestCode == REQUEST_CODE_LOCAL) { // send local image
                // The gallery returns the picked image as the intent's data URI.
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendPicByUri(selectedImage);
                    }
                }
            } else if (requestCode == REQUEST_CODE_MAP) { // location
                // Coordinates default to 0 when absent; a null or empty address shows a toast
                // instead of sending.
                double latitude = data.getDoubleExtra("latitude", 0);
                double longitude = data.getDoubleExtra("longitude", 0);
                String locationAddress = data.getStringExtra("address");
                if (locationAddress != null && !locationAddress.equals("")) {
                    sendLocationMessage(latitude, longitude, locationAddress);
                } else {
                    Toast.makeText(OneNoticeBusiness.getInstance(), R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public void onBackPressed() {
        // The activity is finished only when the input menu's onBackPressed returns true.
        if (inputMenu.onBackPressed()) {
            getActivity().finish();
        }
    }

    protected void sendLocationMessage(double latitude, double longitude, String locationAddress) {

    }


    /**
     * Text messages use infoType 2; the message is shown immediately with status 102 and direct 1
     * before the server answers.
     */
    protected void sendTextMessage(String content) {
        IMessage msg = new IMessage();
        msg.infoType = 2;
        msg.userId = userID;
        msg.headImg = headImg;
        msg.groupid = chatID;
        msg.createtime = DateUtils.longToDate(System.currentTimeMillis());
        msg.txt = content;
        msg.status = 102;//发送中
        msg.direct = 1;//我发送的消息
        messageAdapter.addMessage(msg);

        //网络请求
        RequestPresenter.getRequestCenter().sendChatMessage(msg, CommentModel.class, new BaseCallback() {
            @Override
            public void onFailure(Request request, Exception e, Call call) {
                // setMessageStatus takes only a status code, so the adapter decides which shown
                // message it applies to.
                messageAdapter.setMessageStatus(101);


            }

            @Override
            public void onSuccess(Response response, Object t, Call call) {
                CommentModel commentModel = (CommentModel) t;
                if (commentModel.retCode == 0) {
                    Log.e(TAG, "发送消息成功。。。");
                    messageAdapter.setMessageStatus(100);
                } else {
                    messageAdapter.setMessageStatus(101);
                }


            }

            @Override
            public void onError(Response response, int code, Exception e, Call call) {
                messageAdapter.setMessageStatus(101);

            }
        });


    }


    /**
     * 发送图片消息
     *
     * @param imagePath
     */
    private void sendPicMessage(String imagePath) {

        // Images are sent as infoType 4 with a duration of 0.
        sendFileMessage(imagePath, 4, 0);
    }

    /**
     * 发送语音消息
     *
     * @param filePath
     * @param length
     */
    private void sendVoiceMessage(String filePath, int length) {
        // Recordings up to and including 60 seconds are sent as infoType 1; a 61-second recording
        // only shows a toast and is not sent.
        if (length <= 60) {
            sendFileMessage(filePath, 1, length);
        } else {
            Toast.makeText(getContext().getApplicationContext(), "语音消息不能超过60秒", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shared by image and voice sends; the message is shown with the local path as its url and
     * marked not yet uploaded before the upload starts.
     */
    protected void sendFileMessage(String filePath, int type, int length) {
        File file = new File(filePath);
        // A missing file stops the send before anything is added to the adapter.
        if (!file.exists()) {
            Log.e(TAG, "目标文件不存在！");
            return;
        }

        IMessage msg = new IMessage();
        msg.infoType = type;
        msg.soundtime = length;
        msg.userId = userID;
        msg.headImg = headImg;
        msg.groupid = chatID;
        msg.createtime = DateUtils.longToDate(System.currentTimeMillis());
        msg.txt = "";
        msg.url = filePath;
        msg.status = 102;//发送中
        msg.direct = 1;//我发送的消息
        // fileSatus drives resendMessage: 200 means the url is already remote and only the chat
        // message needs posting, while any other value forces a new upload.
        msg.fileSatus = 201;//文件未上传
        messageAdapter.addMessage(msg);
        upLoadFile(msg);

    }

    /**
     * 文件上传
     *
     * @param msg
     */
    private void upLoadFile(final IMessage msg) {
        File file = new File(msg.url);
        // Uploads the local file named in msg.url; on success the same msg object is updated and
        // passed on, so the instance shown in the adapter receives the new url and status.
        RequestPresenter.getRequestCenter().fileToSystem(file, 0, PostFileModel.class, new FileUploadCallBack() {
            @Override
            public void upLoadSuccess(Object t, int code, Call call) {
                PostFileModel fileModel = (PostFileModel) t;
                if (fileModel.retCode == 0) {
                    Log.e(TAG, "上传文件成功 ：" + fileModel.data.host + fileModel.data.path + fileModel.data.name);
                    // The remote address is host, path and name joined with no separators, so host
                    // and path must already end with whatever separators they need.
                    String filePath = fileModel.data.host + fileModel.data.path + fileModel.data.name;
                    msg.url = filePath;
                    msg.fileSatus = 200;//文件已上传

                    // resendMessage sees fileSatus 200 and posts the chat message with the remote
                    // url.
                    resendMessage(msg);
                } else {
                    Log.e(TAG, "上传文件失败。。。");
                    // Upload failure sets status 101; tapping resend later calls resendMessage,
                    // which uploads again because fileSatus is still 201.
                    messageAdapter.setMessageStatus(101);
                }
            }

            @Override
            public void upLoadFail(String error, int code, Call call) {
                Log.e(TAG, "上传文件失败。。。");
                messageAdapter.setMessageStatus(101);

            }
        });
    }


    /**
     * eventBus接收消息
     *
     * @param datas
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void receiveEventBus(List<ContentModel> datas) {
        // Called on the main thread, so the adapter can be changed directly; a null list is
        // ignored.
        if (datas != null) {
            Log.e(TAG, "消息来了----> " + datas.size());
            for (ContentModel cm : datas) {   //筛选出当前会话的消息
                // Only messages whose groupid equals this chat's chatID are shown; messages for
                // other chats in the same batch are skipped.
                if (cm.groupid == chatID) {
                    addReceiveMessage(cm);
                }
            }
        }
    }

    /**
     * 接收的消息
     *
     * @param cm
     */
    private synchronized void addReceiveMessage(ContentModel cm) {
        // Copies the fields of the received model into an adapter message; the model's text field
        // becomes txt, and no status is set.
        IMessage msg = new IMessage();
        msg.infoType = cm.infoType;
        msg.userId = cm.userId;
        msg.headImg = cm.headImg;
        msg.createtime = cm.createtime;
        msg.groupid = cm.groupid;
        msg.soundtime = cm.soundtime;
        msg.txt = cm.text;
        msg.url = cm.url;
        // direct 2 marks a received message, as opposed to 1 for messages sent from here.
        msg.direct = 2;//接收的消息
        msg.id = cm.id;
        msg.nickname = cm.nickname;
        messageAdapter.addMessage(msg);

    }

    /**
     * 重发消息
     *
     * @param msg
     */
    public void resendMessage(final IMessage msg) {
        // Marks the message as sending before deciding whether an upload is needed.
        messageAdapter.setMessageStatus(102);
        // Only messages whose file upload has finished (status 200) are posted directly; the rest
        // are uploaded first, and upLoadFile calls back into this method when it succeeds.
        if (msg.fileSatus == 200) {
            //网络请求
            RequestPresenter.getRequestCenter().sendChatMessage(msg, CommentModel.class, new BaseCallback() {


                @Override
                public void onFailure(Request request, Exception e, Call call) {
                    Log.e(TAG, "重发消息失败。。。");
                    messageAdapter.setMessageStatus(101);


                }

                @Override
                public void onSuccess(Response response, Object t, Call call) {
                    CommentModel commentModel = (CommentModel) t;
                    if (commentModel.retCode == 0) {
                        Log.e(TAG, "重发消息成功。。。");
                        messageAdapter.setMessageStatus(100);
                    } else {
                        messageAdapter.setMessageStatus(101);
                    }


                }

                @Override
                public void onError(Response response, int code, Exception e, Call call) {
                    Log.e(TAG, "重发消息失败。。。");
                    messageAdapter.setMessageStatus(101);

                }
            });
        } else {
            upLoadFile(msg);
        }


    }


    /**
     * 根据Uri发送图片
     *
     * @param selectedImage
     */
    protected void sendPicByUri(Uri selectedImage) {
        // Resolves a content URI to a file path through the MediaStore data column, since the
        // upload needs a real file path.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            String picturePath = null;
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
            }
            cursor.close();
            // An empty cursor leaves picturePath null; the literal string "null" is also treated
            // as not found.
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(OneNoticeBusiness.getInstance(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendPicMessage(picturePath);
        } else {
            // When the resolver returns no cursor, the URI's path is used directly as a file path,
            // which fits file URIs.
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(OneNoticeBusiness.getInstance(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;

            }
            sendPicMessage(file.getAbsolutePath());
        }
    }

    /**
     * 如果选择的是拍照
     */
    protected void selectPicFromCamera() {
        // Without external storage there is nowhere to put the captured image, so the camera is
        // not started.
        if (!Utils.isSdcardExist()) {
            Toast.makeText(OneNoticeBusiness.getInstance(), R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }

        // The file name is the current time in milliseconds plus ".jpg"; the field is kept so
        // onActivityResult can find the image after the camera returns.
        cameraFile = new File(FileUtils.getImagesDir(), System.currentTimeMillis() + ".jpg");
        // Creates the images directory if needed so the camera app can write the output file.
        cameraFile.getParentFile().mkdirs();
        // Uri.fromFile passes a file URI to the camera app as EXTRA_OUTPUT.
        startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)),
                REQUEST_CODE_CAMERA);

    }

    /**
     * 请求权限返回结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求被中断时结果数组为空
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
            // Only the first permission in the request is checked.
            if (!(grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // After a denial, a false rationale flag means the dialog will no longer be shown,
                // so the user is told to enable the permission in settings; otherwise a plain
                // failure toast is shown.
                boolean b = shouldShowRequestPermissionRationale(permissions[0]);
                switch (requestCode) {
                    case CAMERA_REQUEST_CODE:
                        if (!b) {

                            Toast.makeText(getActivity(), "请在设置里开启相关权限使用相机功能", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getActivity(), "权限获取失败", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case PIC_REQUEST_CODE:
                        if (!b) {

                            Toast.makeText(getActivity(), "请在设置里开启相关权限使用相册功能", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "权限获取失败", Toast.LENGTH_SHORT).show();
                        }
                }
            } else {
                // When permission is granted, the action that asked for it starts now: camera for
                // code 200, gallery for code 201.
                switch (requestCode) {
                    case CAMERA_REQUEST_CODE:
                        //调用拍照
                        selectPicFromCamera();
                        break;
                    case PIC_REQUEST_CODE:
                        //调用相册
                        selectPicFromLocal();
                        break;
                }
            }
        }
    }

    /**
     * 调用系统相册
     */
    protected void selectPicFromLocal() {
        Intent intent;
        // Below KitKat a generic image chooser is used; from KitKat on the pick targets the
        // external images collection, whose content URI sendPicByUri resolves through the
        // MediaStore.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * 隐藏软键盘
     */
    protected void hideKeyboard() {
        // Skips the work when the window is already in the hidden keyboard state.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // A window token is needed to hide the keyboard, so nothing is done when no view has
            // focus.
            if (getActivity().getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 消息菜单条目的点击事件
     */
    class MyItemClickListener implements IMChatExtendMenu.IMChatExtendMenuItemClickListener {

        @Override
        public void onClick(int itemId, View view) {
            // Any other item id is ignored, including ITEM_LOCATION, which has no case here.
            switch (itemId) {
                case ITEM_TAKE_PICTURE:
                    if (PermissionUtil.hasPermission(getActivity(), permissions)) {
                        selectPicFromCamera();
                    } else {
                        PermissionUtil.requestPermissions(getActivity(), CAMERA_REQUEST_CODE, permissions);
                    }


                    break;
                case ITEM_PICTURE:
                    if (PermissionUtil.hasPermission(getActivity(), picpermissions)) {
                        selectPicFromLocal();
                    } else {
                        PermissionUtil.requestPermissions(getActivity(), PIC_REQUEST_CODE, picpermissions);
                    }

                    break;
            }
        }
    }

}
