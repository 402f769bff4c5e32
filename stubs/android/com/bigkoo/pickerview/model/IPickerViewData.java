// Replacement (stubs/) of Android-PickerView's IPickerViewData, which no registry serves.
package com.bigkoo.pickerview.model;

/** An option whose shown text is its own choice rather than toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}
