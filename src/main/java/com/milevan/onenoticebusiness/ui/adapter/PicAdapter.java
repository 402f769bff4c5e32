package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;

import java.util.List;
import java.util.Map;

/**
 * Grid of pictures: one square cell per map, showing the URL under the key "image".
 */
public class PicAdapter extends BaseAdapter {

    private final Context context;
    private final List<? extends Map<String, ?>> list;

    public PicAdapter(Context context, List<? extends Map<String, ?>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new SquareImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImgLoadUtil.displayImage(imageView, list.get(position).get("image"));
        return imageView;
    }

    /**
     * As tall as the grid column is wide.
     */
    private static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
