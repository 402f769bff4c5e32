// Replaces the chat UI library com.wyuxks.imui (not served by any registry): the row of extra actions under its chat input.
package com.wyuxks.imui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Actions such as "take picture", each an icon over its name. Items registered before init are
 * laid out by init.
 */
public class IMChatExtendMenu extends LinearLayout {

    public interface IMChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    private final List<Item> items = new ArrayList<>();

    public IMChatExtendMenu(Context context) {
        this(context, null);
    }

    public IMChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void registerMenuItem(int nameRes, int drawableRes, int itemId, IMChatExtendMenuItemClickListener listener) {
        Item item = new Item();
        item.nameRes = nameRes;
        item.drawableRes = drawableRes;
        item.itemId = itemId;
        item.listener = listener;
        items.add(item);
    }

    public void init() {
        removeAllViews();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        for (final Item item : items) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(size / 4, size / 4, size / 4, size / 4);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.drawableRes);
            cell.addView(icon, new LayoutParams(size, size));
            TextView name = new TextView(getContext());
            name.setText(item.nameRes);
            cell.addView(name);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.listener != null) {
                        item.listener.onClick(item.itemId, v);
                    }
                }
            });
            addView(cell);
        }
    }

    private static class Item {
        int nameRes;
        int drawableRes;
        int itemId;
        IMChatExtendMenuItemClickListener listener;
    }
}
