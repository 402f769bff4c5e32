/*
 * Shows a full-width report form at the bottom of the screen, with a horizontal strip of picture
 * tiles and a text field with a send button. The host passes picture URLs in through setData and
 * handles tile taps through OnPictureSelectListener. The dialog keeps the same list object that
 * the adapter draws from, so the strip and the uploaded string agree. Tapping send checks that
 * there is a reason and at least one picture, joins up to three URLs into one comma-separated
 * string, and posts the report with the stored user and video ids. The dialog closes itself when
 * the server answers with retCode 0 or -1, or when the request errors.
 */
package com.milevan.onenoticebusiness.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.models.ReportCaseModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DialogEight extends Dialog{

    private RecyclerView recyclerView;
    private PictureSelectAdapter adapter;
    private OnPictureSelectListener listener;
    private EditText et_report;
    private TextView tv_report_send;
    private Context mContext;
    private int userid;
    private int videoId;
    /**
     * Starts empty so that the send check sees size 0 before setData runs. After setData, this
     * field points to the same list object the adapter uses.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * Removing the padding and setting MATCH_PARENT width with bottom gravity and y 0 makes the
     * dialog span the screen edge to edge at the bottom. The constructor only stores the ids; the
     * views are built in onCreate.
     */
    public DialogEight(Context context, int userid,int videoId) {
        // 定制主题
        super(context, R.style.BottomDialogStyle);
        Window window = getWindow();

        WindowManager.LayoutParams wl = window.getAttributes();

        window.getDecorView().setPadding(0, 0, 0, 0);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
        wl.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wl.y = 0;
        window.setAttributes(wl);

        this.mContext=context;

        this.userid=userid;
        this.videoId=videoId;
    }
    public void setOnPictureSelectListener(OnPictureSelectListener listener) {
        this.listener = listener;
    }
    /**
     * Call this only after onCreate, because the adapter is created in initView and is null before
     * that. The dialog and the adapter then hold the same list, so a change made through either
     * one is seen by both.
     */
    public void setData(List<String> list){
        this.mList = list;
        adapter.setData(list);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialoig_eight);
        // Taps outside the dialog don't close it, so it only closes through the dismiss calls in
        // the send path or through Dialog's own cancel.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        adapter = new PictureSelectAdapter(mContext);

        recyclerView=(RecyclerView)findViewById(R.id.report_dialog_eight);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Every tile tap in the strip is forwarded to the host's OnPictureSelectListener, so that
        // listener must be set before the strip can be touched.
        adapter.setSendOnclickListener(new PictureSelectAdapter.onSendOnclickListener() {
            @Override
            public void onSendClick() {
                listener.onClik();
            }
        });

        et_report=(EditText)findViewById(R.id.et_report);
        tv_report_send=(TextView)findViewById(R.id.tv_report_send);
         tv_report_send.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {

                 // A reason and at least one picture are required; with an empty list
                 // VideoUrlSplice would throw on mList.get(0).
                 if(et_report.getText().toString().isEmpty()||mList.size()==0){
                     Toast.makeText(mContext,"请完善举报信息",Toast.LENGTH_LONG).show();
                     return;
                 }

                 final RequestPresenter requestCenter = RequestPresenter.getRequestCenter();
                 // Posts videoId, userid, the fixed value 2, the reason text and the joined
                 // picture URLs. The reply is parsed as ReportCaseModel and handed back through
                 // BaseCallback.
                 requestCenter.requestReportCase(videoId, userid, 2, et_report.getText().toString(), VideoUrlSplice(), ReportCaseModel.class, new BaseCallback() {
                     @Override
                     public void onSuccess(Response response, Object data, Call call) {
                         ReportCaseModel reportCaseModel = (ReportCaseModel) data;
                         // retCode 0 and -1 both close the dialog, each with its own message. Any
                         // other code leaves the dialog open and shows nothing.
                         if(reportCaseModel.retCode==0){
                             dismiss();
                             Toast.makeText(mContext,"举报成功", Toast.LENGTH_LONG).show();

                         }else if(reportCaseModel.retCode==-1){
                             Toast.makeText(mContext,"您已经举报过了", Toast.LENGTH_LONG).show();
                             dismiss();

                         }
                     }

                     @Override
                     public void onFailure(Request request, Exception e, Call call) {

                     }

                     @Override
                     public void onError(Response response, int errorCode, Exception e, Call call) {
                         // Closes the dialog and appends the response object to the failure
                         // message.
                         dismiss();
                         Toast.makeText(mContext,"举报失败"+response, Toast.LENGTH_LONG).show();
                     }
                 });
             }
         });


    }
    /**
     * Joins the picture URLs with commas and keeps at most the first three. For example, [a, b]
     * gives "a,b", and [a, b, c, d] gives "a,b,c", leaving out d.
     */
    public String VideoUrlSplice() {
        String pic_url=null;
        if(mList.size()==1) {

             pic_url = mList.get(0);
        }else if(mList.size()==2){

             pic_url = mList.get(0)+","+mList.get(1);

       }else {
             pic_url = mList.get(0)+","+mList.get(1)+","+mList.get(2);


        }
        return pic_url;
    }

    /**
     * Draws one leading tile plus one tile per URL. The adapter keeps no selection state; it only
     * maps positions to entries in mData.
     */
    public static class PictureSelectAdapter extends RecyclerView.Adapter<PictureSelectAdapter.PictureHolder> {

        private Context context;
        private List<String> mData = new ArrayList<>();
        private LayoutInflater inflater;
        /**
         * Called on every tile tap, so it must be set before the strip is shown.
         */
        private onSendOnclickListener OnclickListener;

        public interface onSendOnclickListener {
            void onSendClick();

        }
        public PictureSelectAdapter(Context context) {
                this.context=context;
        }
        public void setSendOnclickListener(PictureSelectAdapter.onSendOnclickListener listener){
            this.OnclickListener = listener;
        }
        /**
         * Replaces the list reference without copying it and then redraws every tile.
         */
        public void setData(List<String> list){
            this.mData=list;
            notifyDataSetChanged();
        }
        @Override
        public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_recycler_dialog_list, parent, false);
            return new PictureHolder(inflate);
        }

        @Override
        public void onBindViewHolder(PictureHolder holder, int position) {
            // position 0 is the add-picture item; the others show the selected pictures
            if(position!=0 && mData.size()!=0) {
                // The index is shifted by one because position 0 is the leading tile. With 2 URLs,
                // positions 1 and 2 load mData[0] and mData[1].
                String url = mData.get(position - 1);
                Glide.with(context).load(url).into(holder.item_dialog_iv);
            }
            // The listener is attached on every bind, so every tile, not only the leading one,
            // calls onSendClick.
            holder.item_dialog_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnclickListener.onSendClick();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Adds one slot for the leading tile. 0 URLs gives 1 item, and 3 URLs give 4.
            if (mData.size() > 0) {
                return mData.size() + 1;
            }
            return 1;
        }
        public class PictureHolder extends RecyclerView.ViewHolder {

            private ImageView item_dialog_iv;

             public PictureHolder(View view) {
                 super(view);

                 item_dialog_iv = (ImageView) view.findViewById(R.id.item_dialog_iv);

             }
         }
    }
    /**
     * Host callback for a tap on any tile in the picture strip. It does not say which tile was
     * tapped.
     */
    public interface OnPictureSelectListener {
        void onClik();
    }
}
