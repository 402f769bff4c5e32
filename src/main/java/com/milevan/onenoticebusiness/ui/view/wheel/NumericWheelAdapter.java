/*
 * Maps wheel index i to the text of minValue + i, so the range 1 to 12 gives 12 items, "1" to
 * "12". Indexes out of range give null. getMaximumLength is the larger character count of the two
 * bounds, and WheelView uses it to size its width.
 */
package com.milevan.onenoticebusiness.ui.view.wheel;

/**
 * Numeric wheel adapter: the items minValue..maxValue, index 0 being minValue.
 */
public class NumericWheelAdapter implements WheelAdapter {
	private final int minValue;
	private final int maxValue;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	public String getItem(int index) {
		return index >= 0 && index < getItemsCount() ? String.valueOf(minValue + index) : null;
	}

	@Override
	public int getMaximumLength() {
		// The minus sign counts as a character, so the range -10 to 5 gives 3.
		return Math.max(String.valueOf(maxValue).length(), String.valueOf(minValue).length());
	}
}
