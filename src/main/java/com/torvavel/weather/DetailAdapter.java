/*
 * Shows storm details as a grid of two columns, one cell per StormDetailsBean with its icon and
 * value text. Attaching the adapter installs the grid layout manager itself, so callers need not
 * set one. The list is read at bind time, and a null list yields no cells.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.bean.StormDetailsBean;

import java.util.List;

/**
 * The storm detail rows: an icon per quantity and its formatted value.
 */
public class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailViewHolder> {

    public final List<StormDetailsBean> details;

    public DetailAdapter(List<StormDetailsBean> details) {
        this.details = details;
    }

    /**
     * The details fill a grid of two columns, whatever layout the list had before.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces any earlier layout manager; with two spans, five details fill three rows, the
        // last holding one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailViewHolder(ItemStormDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        StormDetailsBean detail = details.get(position);
        // The bean's icon id goes to setImageResource unchecked, so it must name a drawable.
        holder.binding.iconView.setImageResource(detail.getIconRes());
        // The value is shown as the bean gives it, with no formatting added here.
        holder.binding.valueText.setText(detail.getValue());
    }

    public static class DetailViewHolder extends RecyclerView.ViewHolder {
        public final ItemStormDetailBinding binding;

        public DetailViewHolder(ItemStormDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
