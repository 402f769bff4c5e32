/*
 * Row holder that inflates its layout through data binding and keeps the generated binding for
 * subclasses. The adapter calls onBaseBindViewHolder, which runs the subclass's bind and then
 * flushes the binding.
 */
package com.milevan.onenoticebusiness.ui.adapter.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseRecyclerViewHolder<T,D extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public D binding;

    public BaseRecyclerViewHolder(ViewGroup parent, int layoutId) {
        super(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),layoutId,parent,false).getRoot());
        binding = DataBindingUtil.getBinding(itemView);
    }
    void onBaseBindViewHolder(T data,int position){
        onBindViewHolder(data,position);
        // Applies pending binding changes now rather than on the next frame, so the row is
        // measured with its new data.
        binding.executePendingBindings();
    }
    public abstract void onBindViewHolder(T data,int position);
}
