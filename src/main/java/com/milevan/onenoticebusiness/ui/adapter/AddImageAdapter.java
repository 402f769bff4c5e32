/*
 * Backs a grid of up to nine images followed by a trailing add tile. setLists copies the image
 * references into mDatas and appends the plus icon's resource id while there is room, and
 * isEnought records whether the grid is full. getView shows each entry and wires the add tile to
 * the listener given at construction. Each image gets a delete button that edits mDatas and then
 * mirrors the removal in the hosting activity.
 */
package com.milevan.onenoticebusiness.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.milevan.onenoticebusiness.R;
import com.milevan.onenoticebusiness.ui.activity.NewActor3Activity;
import com.milevan.onenoticebusiness.ui.activity.UpLoadBeishuActivity;
import com.milevan.onenoticebusiness.ui.image.ImgLoadUtil;

import java.util.ArrayList;

public class AddImageAdapter extends BaseAdapter {
    private Context mContext;
    private static final String TAG = AddImageAdapter.class.getSimpleName();
    public static final String FILE_PERFIX = "file://";
    public static final String HTTP_PERFIX = "http";
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Mixes image strings with one Integer resource id for the plus tile, which is why the element
     * type is Object and ImgLoadUtil is given the entry as is.
     */
    private ArrayList<Object> mDatas = new ArrayList<>();
    private View.OnClickListener itemsOnClick;
    private int addImageWidth;
    private final static int ITEM_WIDTH = 80;

    public AddImageAdapter(Context context, View.OnClickListener listener) {
        this.itemsOnClick = listener;
        mContext = context;
        addImageWidth = (int) (ITEM_WIDTH * mContext.getResources().getDisplayMetrics().density);
    }

    /**
     * lists must not be null. Four images give 4 + 1 = 5 entries, the last being the plus tile;
     * nine images add no tile and set isEnought to true.
     */
    public void setLists(ArrayList<String> lists) {
        mDatas.clear();

        mDatas.addAll(lists);

        if (mDatas.size() < 9) {
            isEnought = false;
            mDatas.add(R.mipmap.plus);
        } else {
            isEnought = true;
        }
        notifyDataSetChanged();
    }
    private boolean isEnought;
    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.add_image_item, null, false);
            holder.addImage = (ImageView) convertView.findViewById(R.id.add_image);
            holder.minusImage = (ImageView) convertView.findViewById(R.id.del_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Object o = mDatas.get(position);
        if (o != null) {
            ImgLoadUtil.displayImage(holder.addImage, o);
        }
        // When isEnought is false the last entry is the plus tile: it gets itemsOnClick and hides
        // delete. When full, the last entry is the ninth image, so it gets no click listener and
        // shows delete like the others.
        if (position == mDatas.size() - 1) {
            holder.addImage.setOnClickListener(isEnought ? null : itemsOnClick);
            holder.minusImage.setVisibility(isEnought ? View.VISIBLE : View.GONE);
        } else {
            holder.addImage.setOnClickListener(null);
            holder.minusImage.setVisibility(View.VISIBLE);
        }

        holder.minusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry bound at this position. If the grid was full the plus tile
                // comes back, so deleting from 9 images leaves 8 images plus the tile. The same
                // index is then removed from the host activity's list, so both lists must match
                // index for index.
                mDatas.remove(position);
                if (isEnought) {
                    mDatas.add(R.mipmap.plus);
                    isEnought = false;
                }
                notifyDataSetChanged();
                if (mContext instanceof NewActor3Activity) {
                    ((NewActor3Activity) mContext).result.remove(position);
                } else if(mContext instanceof UpLoadBeishuActivity){
                    ((UpLoadBeishuActivity) mContext).remove(position);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView addImage;
        ImageView minusImage;
    }
}
