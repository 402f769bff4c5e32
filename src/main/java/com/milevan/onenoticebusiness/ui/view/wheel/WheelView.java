/*
 * A vertical picker drawn directly on a canvas. The adapter supplies the items, and currentItem is
 * the index drawn in the middle row between two divider lines. onTouchEvent adds finger movement
 * to offset and passes each whole row to scrollRows, which moves currentItem through
 * setCurrentItem, notifying the changing listeners, and takes those rows back out of offset. On
 * release the remainder is rounded to the nearest row and offset returns to zero. onDraw draws the
 * rows around currentItem shifted by offset, wrapping indexes when the wheel is cyclic.
 */
package com.milevan.onenoticebusiness.ui.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel view: shows visibleItems rows of the adapter with the current item in the middle row.
 * Dragging up or down moves the current item one row per row height; on release it snaps to the
 * nearest row. A cyclic wheel wraps around at both ends.
 */
public class WheelView extends View {
	private static final int DEFAULT_VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private boolean cyclic;
	private int currentItem;
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	/**
	 * The row height is 2.2 times the text size. For example, 18 sp at density 3 is 54 px, giving
	 * 118 px rows.
	 */
	private final int itemHeight;
	/** Drag distance not yet turned into whole rows, in pixels. */
	private float offset;
	private float lastY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.parseColor("#DDDDDD"));
		itemHeight = (int) (textPaint.getTextSize() * 2.2f);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		int count = getItemsCount();
		// This keeps currentItem inside the new adapter's range without notifying the listeners.
		// An empty adapter resets it to 0.
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Sets the current item. Out-of-range indexes wrap on a cyclic wheel and are ignored
	 * otherwise. The changing listeners hear of every actual change.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// This maps any index into 0 to count - 1. With 12 items, -1 becomes 11 and 13 becomes
			// 1.
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Listeners run synchronously, after currentItem already holds the new value.
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width fits maxLength + 2 widths of the character "0", or 4 digits when no adapter is
		// set.
		int maxLength = adapter == null ? 4 : Math.max(adapter.getMaximumLength(), 1);
		int width = (int) (textPaint.measureText("0") * (maxLength + 2)) + getPaddingLeft() + getPaddingRight();
		// The height fits visibleItems rows plus padding. For example, 5 rows of 118 px give 590
		// px.
		int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getItemsCount();
		float centerY = getHeight() / 2f;
		// The two lines bracket the middle row, half a row above and below the centre.
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		if (count == 0) {
			return;
		}
		// This baseline shift centres each line of text vertically on its row's y position.
		float baseline = -(textPaint.ascent() + textPaint.descent()) / 2f;
		// One extra row is drawn above and below, so rows sliding in during a drag already show.
		// With 5 visible items, i runs from -3 to 3.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text != null) {
				// The middle row is drawn black only while the drag is under half a row. Otherwise
				// every row is grey.
				textPaint.setColor(i == 0 && Math.abs(offset) < itemHeight / 2f ? Color.BLACK : Color.GRAY);
				canvas.drawText(text, getWidth() / 2f, centerY + i * itemHeight + offset + baseline, textPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				if (getParent() != null) {
					// This stops a scrolling parent from taking over the vertical drag.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				offset += event.getY() - lastY;
				lastY = event.getY();
				// The cast truncates toward zero, so only whole rows move. For example, with 118
				// px rows an offset of 130 moves 1 row and leaves 12.
				scrollRows((int) (offset / itemHeight));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// On release the remainder rounds to the nearest row. An offset of 70 moves one
				// more row, and -50 moves none.
				scrollRows(Math.round(offset / itemHeight));
				offset = 0;
				break;
			default:
				break;
		}
		invalidate();
		return true;
	}

	/**
	 * A drag down by n rows shows earlier items, so the current item goes back by n.
	 */
	private void scrollRows(int rows) {
		if (rows == 0) {
			return;
		}
		int target = currentItem - rows;
		int count = getItemsCount();
		if (!cyclic && (target < 0 || target >= count)) {
			// At the ends of a non-cyclic wheel the target is clamped and the leftover drag is
			// dropped, so the wheel stops at the first or last item.
			target = Math.max(0, Math.min(count - 1, target));
			offset = 0;
		} else {
			// The scrolled rows are taken out of offset. A drag of 130 px over 118 px rows leaves
			// 12 px still on screen.
			offset -= rows * itemHeight;
		}
		setCurrentItem(target);
	}
}
