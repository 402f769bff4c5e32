package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.models.LabelListDetailModel;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.LabelHolder> {
    private Context mContext;
    private List<LabelListDetailModel> mList = new ArrayList<>();
    /**
     * Starts at 0, so the first label is drawn highlighted until setData supplies another index;
     * an index outside the list highlights none.
     */
    private int selectedPosition = 0;
    private Resources resources;
    private Drawable selectedDrawable;
    private Drawable normalDrawable;

    public LabelAdapter(Context context) {
        this.mContext = context;
        resources = mContext.getResources();
        selectedDrawable = resources.getDrawable(R.drawable.text_label_corner_check);
        normalDrawable = resources.getDrawable(R.drawable.text_label_corner);
    }

    /**
     * Must be set before any label is tapped, because the click handler calls it directly.
     */
    public LabelAdapter.OnItemClickListener listener;

    public void setOnItemClickListener(LabelAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 定义一个点击事件的接口。
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setData(List<LabelListDetailModel> list, int position) {
        this.mList = list;
        selectedPosition = position;

        notifyDataSetChanged();
    }

    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_one_label, null, false);
        return new LabelHolder(view);
    }

    @Override
    public void onBindViewHolder(LabelHolder holder, final int position) {
        if (position == selectedPosition) {
            // Each row gets a fresh drawable built from the shared constant state, so rows don't
            // share one drawable object along with its bounds or state.
            holder.textView.setBackground(selectedDrawable.getConstantState().newDrawable(resources));
        } else {
            holder.textView.setBackgroundResource(R.mipmap.label_two_bg);
            holder.textView.setBackground(normalDrawable.getConstantState().newDrawable(resources));
        }

        holder.textView.setText(mList.get(position).name);
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound, not a value read at click
                // time.
                listener.OnItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class LabelHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public LabelHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.item_one_tv);
        }
    }
}
