/*
 * Callback that receives the clicked row's item and its adapter position.
 */
package com.milevan.onenoticebusiness.ui.adapter.base;

public interface OnItemClickListener<T> {
    public abstract void onClick(T data,int position);
}
