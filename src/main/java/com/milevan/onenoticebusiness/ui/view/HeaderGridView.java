/*
 * A GridView that shows header views before the adapter's items. Each header is wrapped in a
 * FullWidthLayout and kept in headers. setAdapter remembers the caller's adapter and hands
 * GridView a HeaderAdapter, which reserves getNumColumns() positions per header: the header goes
 * in the first column and invisible Filler views of the same height go in the rest. Positions from
 * headerPositions() onward are shifted back and forwarded to the wrapped adapter. addHeaderView
 * reruns setAdapter, so the grid rebuilds with the new header count.
 */
package com.milevan.onenoticebusiness.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加头部的GridView: 每个头部占满一整行(getNumColumns()个位置, 后面几个是等高的空白),
 * 所以第一个数据项的位置是 头部数 x 列数 (两列一个头部时为2).
 */
public class HeaderGridView extends GridView {

    /**
     * Holds the FullWidthLayout wrappers, not the caller's views, in the order they were added.
     */
    private final List<View> headers = new ArrayList<>();
    /**
     * Holds the caller's unwrapped adapter, so rewrapping never wraps a HeaderAdapter inside
     * another one.
     */
    private ListAdapter adapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 加一个头部, 放在所有数据项之前 */
    public void addHeaderView(View view) {
        // The wrapper measures itself to the grid's inner width, so the header spans the row
        // instead of one column.
        FrameLayout row = new FullWidthLayout(getContext());
        row.addView(view);
        headers.add(row);
        // Rewrapping the adapter makes the grid pick up the new header count. A header added
        // before setAdapter needs no rewrap, because setAdapter reads headers when it is called.
        if (adapter != null) {
            setAdapter(adapter);
        }
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // A null adapter passes through unwrapped, which clears the grid.
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    /** 头部的外层: 按整个GridView的宽度量自己, 而不是一列的宽度 */
    private class FullWidthLayout extends FrameLayout {

        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width is the grid's measured width minus its horizontal padding, for example
            // 1080 - 16 - 16 = 1048, and it is forced as EXACTLY. The height spec from the grid
            // passes through unchanged.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** 头部那一行后面的空白格, 与头部等高 */
    private static class Filler extends View {
        private final View header;

        Filler(Context context, View header) {
            super(context);
            this.header = header;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The filler takes whatever width it is offered and the header's last measured height,
            // so the cells after the header are as tall as the header.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }

    private class HeaderAdapter implements WrapperListAdapter {
        private final ListAdapter wrapped;

        HeaderAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
        }

        private int headerPositions() {
            // Math.max(1, ...) guards against getNumColumns() returning AUTO_FIT (-1) before
            // layout. For example, 2 headers in 3 columns take 6 positions, so data item 0 sits at
            // position 6.
            return headers.size() * Math.max(1, getNumColumns());
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return wrapped;
        }

        @Override
        public int getCount() {
            return headerPositions() + wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerPositions() ? null : wrapped.getItem(position - headerPositions());
        }

        @Override
        public long getItemId(int position) {
            return position < headerPositions() ? -1 : wrapped.getItemId(position - headerPositions());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerPositions()) {
                int columns = Math.max(1, getNumColumns());
                // With 2 columns, positions 0 and 1 belong to header 0 (the header, then a
                // filler), and positions 2 and 3 belong to header 1.
                View header = headers.get(position / columns);
                return position % columns == 0 ? header : new Filler(parent.getContext(), header);
            }
            return wrapped.getView(position - headerPositions(), convertView, parent);
        }

        @Override
        public int getItemViewType(int position) {
            // ITEM_VIEW_TYPE_IGNORE keeps header and filler views out of the grid's recycler, so
            // they are never handed to the wrapped adapter as convertView.
            return position < headerPositions() ? AdapterView.ITEM_VIEW_TYPE_IGNORE
                    : wrapped.getItemViewType(position - headerPositions());
        }

        @Override
        public int getViewTypeCount() {
            return wrapped.getViewTypeCount();
        }

        @Override
        public boolean hasStableIds() {
            return wrapped.hasStableIds();
        }

        @Override
        public boolean isEmpty() {
            // Headers count toward the total, so a grid that has headers but no data is not empty.
            return getCount() == 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return headers.isEmpty() && wrapped.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            // Headers and fillers are never enabled, so they cannot be selected or clicked as
            // items.
            return position >= headerPositions() && wrapped.isEnabled(position - headerPositions());
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Only the wrapped adapter's data changes notify the grid. A header change reaches the
            // grid through addHeaderView's call to setAdapter.
            wrapped.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            wrapped.unregisterDataSetObserver(observer);
        }
    }
}
