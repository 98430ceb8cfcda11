/*
 * Shows one TextView per entry of signs, labelled with its name. A background marks each weekday
 * of the current week that has a stored check-in. isSigned does the date arithmetic against
 * TimeUtils and AppSettings on every bind, so marks change only when rows are rebound.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.bean.Sign;
import com.norletro.forecast.R;

import java.util.List;

/**
 * The week's check-in days, Sunday first; a day of the current week with a stored check-in is
 * marked.
 */
public class SignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Sign> signs;

    public SignAdapter(List<Sign> signs, RecyclerView recyclerView) {
        this.signs = signs;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sign, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(signs.get(position).getName());
        // Resource 0 removes the background; this is needed because a recycled view may still
        // carry the mark of an earlier day.
        view.setBackgroundResource(isSigned(position) ? R.drawable.sign_day_signed : 0);
    }

    @Override
    public int getItemCount() {
        return signs.size();
    }

    /**
     * Whether a stored check-in day (TimeUtils.getTodayIndex) falls on this weekday of the current week.
     */
    public static boolean isSigned(int weekday) {
        // A null list means no check-ins are stored, so nothing is marked.
        List<Integer> days = AppSettings.getSignDateList();
        if (days == null) {
            return false;
        }
        int today = TimeUtils.getTodayIndex();
        int todayWeekday = TimeUtils.getWeekIndex();
        for (int day : days) {
            int daysAgo = today - day;
            // Keeps only days from the week's start through today. For example, with today 100 on
            // weekday 3, stored day 98 is 2 days ago, passes 0..3 and marks weekday 1. Day 96 is 4
            // days ago, in the previous week, and day 101 gives a negative count, so neither marks
            // anything.
            if (daysAgo >= 0 && daysAgo <= todayWeekday && todayWeekday - daysAgo == weekday) {
                return true;
            }
        }
        return false;
    }
}
