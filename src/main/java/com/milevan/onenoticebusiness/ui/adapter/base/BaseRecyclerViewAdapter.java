/*
 * Generic RecyclerView adapter that keeps rows in a list of T and hands each one to a
 * BaseRecyclerViewHolder, whose subclass binds it. Every mutator changes the list and then calls
 * notifyDataSetChanged, so the whole list is rebound after each change. Click and long-click
 * listeners are only stored here, for subclasses to use.
 */
package com.milevan.onenoticebusiness.ui.adapter.base;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {


    /**
     * Starts as an empty list so getItemCount works before any setData; setData keeps the caller's
     * list rather than a copy.
     */
    protected List<T> data = new ArrayList<>();
    protected OnItemClickListener<T> listener;

    protected OnItemLongClickListener<T> onItemLongClickListener;

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Delegates to the holder, which runs the subclass bind and then flushes its data binding.
        holder.onBaseBindViewHolder(data.get(position),position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addAll(List<T> data){
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(List<T> data){
        this.data = data;
        notifyDataSetChanged();
    }

    public void add(T data){
        this.data.add(data);
        notifyDataSetChanged();
    }

    public void clear(){
        this.data.clear();
        notifyDataSetChanged();
    }
    public void remove(T data){
        this.data.remove(data);
        notifyDataSetChanged();
    }
    /**
     * Removes by index; when T is Integer, an int argument selects this overload, not remove(T).
     */
    public void remove(int position){
        this.data.remove(position);
        notifyDataSetChanged();
    }
    public void removeAll(List<T> data){
        this.data.removeAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener){
        this.listener = listener;
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }
}
