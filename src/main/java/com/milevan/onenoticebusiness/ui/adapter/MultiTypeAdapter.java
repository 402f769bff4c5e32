package com.milevan.onenoticebusiness.ui.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are items. Each item gives its layout (also used as the view
 * type) and fills the binding inflated from it. Changing the items does not notify; callers call
 * notifyDataSetChanged themselves.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<MultiTypeAdapter.ItemViewHolder> {

    /**
     * The variable id every item layout declares for its item (BR.item).
     */
    private static final int BR_ITEM = 4;

    public interface IItem {
        /**
         * The R.layout of this row; it must be a data binding layout.
         */
        int getLayout();

        void customView(ViewDataBinding binding);
    }

    private final List<IItem> items = new ArrayList<>();

    public void addItem(IItem item) {
        items.add(item);
    }

    /**
     * An item that is not in the list is ignored.
     */
    public void removeItem(IItem item) {
        items.remove(item);
    }

    public void clearItems() {
        items.clear();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayout();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        IItem item = items.get(position);
        holder.binding.setVariable(BR_ITEM, item);
        // The item fills its views first; the pending bindings (click listeners, counts) are
        // applied after it.
        item.customView(holder.binding);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        ItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
