/*
 * A TextView capped at COLLAPSED_LINES lines with an end ellipsis. Its own click listener flips
 * expanded and switches maxLines between that cap and Integer.MAX_VALUE.
 */
package com.milevan.onenoticebusiness.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可展开的文本：默认最多显示 COLLAPSED_LINES 行（末尾省略），点击在展开与收起间切换
 */
public class ExpandableTextView extends TextView {
    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        // A view holds only one OnClickListener, so calling setOnClickListener from outside
        // replaces this toggle.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
            }
        });
    }
}
