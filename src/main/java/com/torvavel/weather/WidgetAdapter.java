/*
 * Shows two widget previews in a paged RecyclerView, one page per widget layout, both bound from
 * the same WidgetBean. Position 0 maps to view type 1, a daily layout in a DailyWidgetHolder.
 * Position 1 maps to type 0, a today layout in a TodayWidgetHolder. onBindViewHolder casts by
 * position and relies on that mapping.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.norletro.common.bean.WidgetBean;
import com.norletro.forecast.R;

public class WidgetAdapter extends RecyclerView.Adapter {
    public WidgetBean widget;

    public WidgetAdapter(WidgetBean widget, RecyclerView recyclerView) {
        this.widget = widget;
        attachSnapHelper(recyclerView);
    }

    public final void attachSnapHelper(RecyclerView recyclerView) {
        SnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        // Clears any fling listener first, since attachToRecyclerView throws if one is already
        // set.
        recyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Always two pages, whatever the bean holds.
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no bean, the holders keep their inflated layouts unbound.
        if (widget == null) {
            return;
        }

        if (position == 0) {
            ((DailyWidgetHolder) holder).bind(widget);
        } else if (position == 1) {
            ((TodayWidgetHolder) holder).bind(widget);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder wraps a preview frame with a title, and the widget layout is added into its
        // container; both view types set the same title text.
        WidgetPreviewBinding binding = WidgetPreviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        LinearLayout container = binding.container;
        TextView tv = binding.title;

        if (viewType == 0) {
            // Inflated against the parent without attaching; addView below places it in the frame.
            TodayWidgetBinding todayBinding = TodayWidgetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            tv.setText(parent.getContext().getString(R.string.app_name) + " 4×1(5×1)");
            container.addView(todayBinding.getRoot());

            return new TodayWidgetHolder(binding);
        } else {
            DailyWidgetBinding dailyBinding = DailyWidgetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            tv.setText(parent.getContext().getString(R.string.app_name) + " 4×1(5×1)");
            container.addView(dailyBinding.getRoot());
            return new DailyWidgetHolder(binding);
        }
    }
}
