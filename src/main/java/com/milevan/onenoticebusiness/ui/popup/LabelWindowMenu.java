/*
 * A full-width PopupWindow subclass that lists labels in a RecyclerView arranged by a flow layout
 * manager. The constructor requests the first page of 10 labels. On retCode 0 with non-null data,
 * it hands the list to FlowLabelAdapter and also calls the caller's OnItemClick with position 0,
 * so the caller gets a default choice without a tap. Tapping a label calls the same callback with
 * that label's position and then dismisses the window. showPopupWindow toggles visibility, and the
 * overridden showAsDropDown sizes the height to the space below the anchor on Android N and later.
 */
package com.milevan.onenoticebusiness.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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
import com.milevan.onenoticebusiness.utils.UserManager;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class LabelWindowMenu extends PopupWindow {
    /**
     * These are the page number and page size sent with the label request; only the first page is
     * requested.
     */
    private  int curpage = 1;
    private int pageSize = 10;
    private FlowLabelAdapter myAdapter;
    private RecyclerView flow_re;
    int width;
    int height;
    private Context mContext;
    private MenberLabelModel mData;
    private int userid;
    private final View contentView;

    public LabelWindowMenu(final Activity mContext, final OnItemClick click) {
        contentView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_window_label, null);
        this.mContext = mContext;

        // These are the display's pixel size. The width makes the popup span the whole screen.
        height = mContext.getWindowManager().getDefaultDisplay().getHeight();
        width = mContext.getWindowManager().getDefaultDisplay().getWidth();

        this.setContentView(contentView);
        this.setWidth(width);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable plus outside-touch lets a tap outside the window close it. A background
        // drawable is set just below, here a transparent ColorDrawable.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();

        ColorDrawable dw = new ColorDrawable();
        this.setBackgroundDrawable(dw);



        requestLabelData(click);
        flow_re = (RecyclerView) contentView.findViewById(R.id.pop_flow_re);
        //设置流式布局
        FlowLayoutManager manager = new FlowLayoutManager();
        // Adds 10 units of spacing around each label in the flow layout.
        flow_re.addItemDecoration(new SpaceItemDecoration(10));
        flow_re.setLayoutManager(manager);
        myAdapter = new FlowLabelAdapter(mContext);
        flow_re.setAdapter(myAdapter);

        flow_re.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {

            }
        });


        myAdapter.setOnItemClickListener(new FlowLabelAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(final List<LabelListDetailModel> mData, int position) {

                        // The caller receives the adapter's whole list and the tapped index, and
                        // the window closes right after.
                        click.OnClick(mData,position);
                        LabelWindowMenu.this.dismiss();

            }
        });

    }

    private void requestLabelData(final OnItemClick click) {
        // Requires UserManager to hold a user when the window is built; getUser().getId() is
        // called on it directly.
        userid = UserManager.getInstance().getUser().getId();
        RequestPresenter.getRequestCenter().requestLabelData(pageSize, curpage, MenberLabelModel.class, new BaseCallback() {
            @Override
            public void onSuccess(Response response, Object obj, Call call) {
                mData = (MenberLabelModel) obj;
                // Nothing is shown and the callback is not called unless both checks pass.
                if (mData.retCode == 0&&mData.data!=null) {
                    myAdapter.setData(mData.data);
                    // This picks index 0 as a default. An empty list still produces a call with
                    // position 0, so the receiver must check the size itself.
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

    /**
     *显示popupWindow
     *@param parent
     */
    public void showPopupWindow(View parent) {
        // Acts as a toggle: a call while the window is showing dismisses it instead.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }


    @Override
    public void showAsDropDown(View anchor) {
        // From N onward, the height is the screen height minus the anchor's visible bottom. For
        // example, a 1920 px screen with the anchor ending at 300 px gives 1620 px. From KitKat up
        // to N the height stays wrap-content; below KitKat neither branch runs and the window is
        // not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
            // This calls the three-argument overload, which is not overridden, so it does not call
            // back into this method.
            showAsDropDown(anchor, 0, DpUtils.dip2px(mContext,10f));
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            showAsDropDown(anchor, 0, DpUtils.dip2px(mContext,10f));
        }
    }

    /**
     * Receives the whole label list plus a position, both for the automatic index 0 after loading
     * and for a tap.
     */
    public interface OnItemClick {
        void OnClick(List<LabelListDetailModel> mData, int position);
    }

    /**
     * Binds each label's name into label_tv. A click on that text view reports the full list and
     * the bound position to the registered listener. The item root also gets the adapter's own
     * onClick, whose body is empty.
     */
    public static class FlowLabelAdapter extends RecyclerView.Adapter<FlowLabelAdapter.ViewHolder> implements View.OnClickListener {

        private List<LabelListDetailModel> mData = new ArrayList<>();
        private Context mContext;
        private LabelListDetailModel model;
        private OnItemClickListener listener;

        public FlowLabelAdapter(Context context) {
            this.mContext = context;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        /**
         * Keeps the given list reference rather than a copy, then redraws every item.
         */
        public void setData(List<LabelListDetailModel> data) {
            this.mData = data;
            //刷新数据
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_labelgrid, null, false);
            view.setOnClickListener(this);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The model field is overwritten on each bind, so it only ever holds the most recently
            // bound label.
            model = mData.get(position);
            holder.mLabelTextTV.setText(model.name);

            holder.mLabelTextTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the item is bound. setOnItemClickListener must
                    // have been called before any tap reaches here; the window's constructor does
                    // so.
                    listener.OnItemClick(mData,position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public void onClick(View v) {

        }

        public interface OnItemClickListener {

            void OnItemClick(List<LabelListDetailModel> mData, int position);
        }

        private static class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mLabelTextTV;

            public ViewHolder(View itemView) {
                super(itemView);
                mLabelTextTV = (TextView) itemView.findViewById(R.id.label_tv);

            }
        }
    }
}
