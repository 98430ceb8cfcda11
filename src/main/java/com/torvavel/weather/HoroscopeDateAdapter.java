/*
 * Shows three dates, one day apart around the current time, in a single horizontal row and tracks
 * which one is selected. setListener, moveToPrevious and moveToNext all go through select. select
 * redraws the old and new cells, scrolls to the new one and, if a listener is set, reports the
 * position state and then the date. The list is filled once in the constructor and never grows or
 * shrinks, so positions 0 to 2 are fixed.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.bean.HoroscopeDateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The date bar: yesterday, today and tomorrow, today selected first. Previous and next move the
 * selection one date and report it with its state (0 first, 1 last, 2 in between).
 */
public class HoroscopeDateAdapter extends RecyclerView.Adapter<HoroscopeDateAdapter.DateViewHolder> {

    /**
     * One day in milliseconds, 86,400,000; the L suffix makes the product a long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public final RecyclerView recyclerView;
    public final List<HoroscopeDateBean> dates = new ArrayList<>();
    /**
     * Starts at 1, the middle date, which is the one the constructor builds from offset zero.
     */
    public int selected = 1;
    public HoroscopePageListener listener;

    public HoroscopeDateAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        long now = Clock.now();
        for (int i = -1; i <= 1; i++) {
            // i runs through -1, 0 and 1, so the three entries are one day before now, now, and
            // one day after now, each formatted by TimeUtils.
            dates.add(new HoroscopeDateBean(TimeUtils.formatDate(now + i * DAY)));
        }
    }

    /**
     * The listener hears the current date at once, so the screen loads it.
     */
    public void setListener(HoroscopePageListener listener) {
        this.listener = listener;
        // Calling select with the current index changes nothing but still fires both callbacks for
        // the new listener.
        select(selected);
    }

    public void moveToPrevious() {
        // The bound check keeps selected inside 0 to dates.size() - 1; at the first date the call
        // does nothing and no callback fires.
        if (selected > 0) {
            select(selected - 1);
        }
    }

    public void moveToNext() {
        if (selected < dates.size() - 1) {
            select(selected + 1);
        }
    }

    /**
     * old is saved before selected is overwritten so that both cells are rebound. When old equals
     * position, as it does from setListener, the same cell is simply notified twice.
     */
    private void select(int position) {
        int old = selected;
        selected = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
        recyclerView.scrollToPosition(position);
        if (listener != null) {
            // With three dates, position 0 gives 0, position 2 gives 1 and position 1 gives 2.
            // onPageSelected always fires before onDateSelected.
            listener.onPageSelected(position == 0 ? 0 : position == dates.size() - 1 ? 1 : 2);
            listener.onDateSelected(dates.get(position));
        }
    }

    /**
     * The dates run in one row, whatever layout the list had before.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Setting the layout manager here means any layout manager the list had before is replaced
        // as soon as this adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateViewHolder(ItemHoroscopeDateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {
        holder.binding.getRoot().setText(dates.get(position).getDate());
        // The selected flag is the only thing that marks the chosen date, which is why select must
        // notify both the old and the new positions.
        holder.binding.getRoot().setSelected(position == selected);
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {
        public final ItemHoroscopeDateBinding binding;

        public DateViewHolder(ItemHoroscopeDateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
