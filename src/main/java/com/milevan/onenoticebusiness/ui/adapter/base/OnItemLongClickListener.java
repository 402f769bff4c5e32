/*
 * Callback that receives the long-pressed row's item and its adapter position.
 */
package com.milevan.onenoticebusiness.ui.adapter.base;

public interface OnItemLongClickListener<T> {
    public abstract void onLongClick(T data,int position);
}
