/*
 * Shows the signs from the shared HoroscopeRepository in a four-column grid. Each cell binds its
 * icon and name from its HoroscopeBean. On a tap, the cell passes its current adapter position to
 * the callback's onPageClicked; with no callback set, the tap is ignored. Positions therefore
 * follow the repository's list order.
 */
package com.torvavel.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.bean.HoroscopeBean;

import java.util.List;

/**
 * The sign panel: the twelve signs; a tap reports the sign's position.
 */
public class HoroscopePanelAdapter extends RecyclerView.Adapter<HoroscopePanelAdapter.SignViewHolder> {

    public final List<HoroscopeBean> signs;
    public HoroscopePageListener callback;

    public HoroscopePanelAdapter(Context context, RecyclerView recyclerView) {
        // This list is the repository's own instance, shared with every other caller of
        // getHoroscopes.
        this.signs = HoroscopeRepository.getInstance(context).getHoroscopes();
    }

    public void setCallback(HoroscopePageListener callback) {
        this.callback = callback;
    }

    /**
     * The signs fill a grid of four columns, whatever layout the list had before.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // With the twelve signs, four columns give three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
    }

    @Override
    public int getItemCount() {
        return signs.size();
    }

    @Override
    public SignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SignViewHolder(ItemHoroscopeSignBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(SignViewHolder holder, int position) {
        HoroscopeBean sign = signs.get(position);
        holder.binding.signIcon.setImageResource(sign.getIconRes());
        holder.binding.signName.setText(sign.getName());
        // A new click listener is set on every bind and replaces the one left from the holder's
        // previous position.
        holder.binding.getRoot().setOnClickListener(v -> {
            if (callback != null) {
                // The position is read at click time rather than captured at bind time, so it
                // reflects where the holder is now. It can be RecyclerView.NO_POSITION, which is
                // passed on unchecked.
                callback.onPageClicked(holder.getAdapterPosition());
            }
        });
    }

    public static class SignViewHolder extends RecyclerView.ViewHolder {
        public final ItemHoroscopeSignBinding binding;

        public SignViewHolder(ItemHoroscopeSignBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
