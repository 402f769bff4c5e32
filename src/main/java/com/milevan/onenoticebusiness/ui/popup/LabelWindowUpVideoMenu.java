/*
 * Shows a drop-down list of labels fetched from the server, one page of ten, and reports which
 * label the user picked. The constructor builds the window, starts the request and wires a
 * vertical RecyclerView to the nested adapter. When a response with retCode 0 and data arrives,
 * the list goes to the adapter and the caller's OnItemClick fires at once with position 0, which
 * gives a default selection. Later, a tap on a row calls the same OnItemClick with the full list
 * and the tapped position, then closes the window. showPopupWindow toggles the window between
 * shown and dismissed.
 */
package com.milevan.onenoticebusiness.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.models.LabelListDetailModel;
import com.milevan.onenoticebusiness.models.MenberLabelModel;
import com.milevan.onenoticebusiness.okhttp.RequestPresenter;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.utils.DpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 使用PopupWindow实现popupItem弹窗效果.
 */

public class LabelWindowUpVideoMenu extends PopupWindow {

    /**
     * Inflated layout kept in a field so the RecyclerView can be looked up after the window has
     * been configured.
     */
    private final View contentView;
    private Context mContext;
    /**
     * Screen height and width in pixels, read from the default display when the popup is built;
     * only width is used, as the base of the horizontal offset in showAsDropDown.
     */
    int height;
    int width;
    private VideoUpAdapter myAdapter;
    private int userid;
    private RecyclerView flow_re;
    /**
     * Paging values sent with the label request; nothing here changes them, so only page 1 with 10
     * items is ever asked for.
     */
    private int curpage = 1;
    private int pageSize = 10;
    private  MenberLabelModel mData;

    public LabelWindowUpVideoMenu(Activity context, final OnItemClick click) {
        super();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_window_up_label, null);

        mContext = context;


        // Read once, so a later rotation is not reflected in the stored width and height.
        height = context.getWindowManager().getDefaultDisplay().getHeight();
        width = context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        // Focusable lets the list receive touches and key events, and outside-touchable lets a tap
        // elsewhere close the window; update() applies both settings.
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        //实例化一个透明的ColorDrawable作为背景
        ColorDrawable dw = new ColorDrawable();
        // An empty ColorDrawable gives a transparent background; on older platform versions a
        // PopupWindow needs a non-null background before outside touches and back presses will
        // dismiss it.
        setBackgroundDrawable(dw);

        // The request is started here, but its result only reaches the adapter through the
        // callback.
        requestLabelData(click);




        flow_re= (RecyclerView) contentView.findViewById(R.id.pop_flow_re);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        flow_re.setLayoutManager(manager);



        //set RecyclerView Adater

        myAdapter = new VideoUpAdapter(context);


        flow_re.setAdapter(myAdapter);
        // A row tap forwards the adapter's list and position to the caller, then dismisses, so
        // each pick closes the menu.
        myAdapter.setOnItemClickListener(new VideoUpAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(List<LabelListDetailModel> list,int position) {
                click.OnClick(list,position);
                dismiss();

            }
        });




    }

    private void requestLabelData(final OnItemClick click) {
        //请求标签数据
        RequestPresenter.getRequestCenter().requestLabelData(pageSize,curpage,MenberLabelModel.class,new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object o, Call call) {
                mData = (MenberLabelModel) o;

                // Only retCode 0 with non-null data fills the list; any other code, an error or a
                // failure leaves the list empty and never calls the caller. An empty data list
                // still calls click with position 0, so the caller must check the size before
                // indexing.
                if(mData.retCode == 0&&mData.data!=null){
                    myAdapter.setData(mData.data);
                    click.OnClick(mData.data,0);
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


    public interface OnItemClick{
        void OnClick( List<LabelListDetailModel> list,int position);
    }
    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Acts as a toggle: a second call while the window is showing closes it instead.
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On both branches the x offset is the screen width minus 104dp and the y offset is 5dp.
        // On a 1080-pixel-wide screen where 104dp comes to 312 px, the popup starts 768 px right
        // of the anchor's left edge, 5dp below it; the N+ branch also resets the height to wrap
        // content before showing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            showAsDropDown(anchor, width - DpUtils.dip2px(mContext, 104), DpUtils.dip2px(mContext, 5));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            showAsDropDown(anchor, width - DpUtils.dip2px(mContext, 104), DpUtils.dip2px(mContext, 5));
        }
    }


    /**
     * Binds each label's name into one TextView per row; a tap passes the whole list and the row
     * position to the listener.
     */
    public static class VideoUpAdapter extends RecyclerView.Adapter<VideoUpAdapter.MyHolder> {

        private LabelListDetailModel model;
        private OnItemClickListener listener;
        /**
         * Starts as an empty list, so getItemCount returns 0 until setData is called.
         */
        private List<LabelListDetailModel>mData = new ArrayList<>();
        private Context mContext;

        public VideoUpAdapter(Context context) {
            mContext = context;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }
        /**
         * Stores the given list itself and redraws every row; a null list would make getItemCount
         * throw.
         */
        public void setData(List<LabelListDetailModel> mData){
            this.mData = mData;
            notifyDataSetChanged();
        }
        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_label_up_list, null, false);

            return new MyHolder(v);
        }

        @Override
        public void onBindViewHolder(VideoUpAdapter.MyHolder holder, final int position) {
           // Only a scratch reference, overwritten on each bind.
           model=mData.get(position);
            holder.mLabelTextTV.setText(model.name);

            // The click is set on the TextView, not the row, and captures the position at bind
            // time. The listener must be set before the first tap.
            holder.mLabelTextTV.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    listener.OnItemClick(mData,position);
                }
            });
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            private TextView mLabelTextTV;

            public MyHolder(View view) {
                super(view);
                mLabelTextTV = (TextView) view.findViewById(R.id.label_tv);


            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public interface OnItemClickListener {

            void OnItemClick(List<LabelListDetailModel> list,int position);
        }

    }

}
