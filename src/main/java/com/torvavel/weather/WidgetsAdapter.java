/*
 * Fills a RecyclerView from a list of widget beans. Each row is inflated from item_widgets, and
 * its holder caches the preview, size icon and title views once. Binding fills those views from
 * the bean at that position and sets a click listener that passes the bean's provider class to
 * addWidget. addWidget chooses between a pin request through AppWidgetManager and starting
 * AddWidgetsGuideAct.
 */
package com.torvavel.weather;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.bean.WidgetsBean;
import com.norletro.forecast.R;
import com.norletro.forecast.appwidgets.AddWidgetsGuideAct;

import java.util.List;

/**
 * The widget list: preview, size icon and size of each widget. A tap asks the launcher to pin that
 * widget where it can; otherwise the guide shows how to add it by hand.
 */
public class WidgetsAdapter extends RecyclerView.Adapter<WidgetsAdapter.WidgetHolder> {
    /**
     * The list is kept by reference. Changes to it reach the screen only after a RecyclerView
     * notify call.
     */
    public final List<WidgetsBean> widgets;

    public WidgetsAdapter(List<WidgetsBean> widgets, RecyclerView recyclerView) {
        this.widgets = widgets;
        // Building the adapter also prepares the given RecyclerView through
        // AppForeground.setupRecycler, so the constructor has a side effect on that view.
        AppForeground.setupRecycler(recyclerView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, and with zero rows onBindViewHolder is never called for
        // it.
        return widgets == null ? 0 : widgets.size();
    }

    @Override
    public WidgetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WidgetHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_widgets, parent, false));
    }

    @Override
    public void onBindViewHolder(WidgetHolder holder, int position) {
        WidgetsBean bean = widgets.get(position);
        Context context = holder.itemView.getContext();
        holder.preview.setImageResource(bean.getPreviewRes());
        holder.sizeIcon.setImageResource(bean.getSizeIconRes());
        // The title is the app name, a space, then the bean's size text. For example, the first
        // entry gives the app name followed by " 4×1(5×1)".
        holder.title.setText(context.getString(R.string.app_name) + " " + bean.getSizeText());
        // The listener is reset on every bind and captures this bean, so a recycled row always
        // adds the widget it currently shows.
        holder.itemView.setOnClickListener(v -> addWidget(v.getContext(), bean.getProviderClass()));
    }

    public void addWidget(Context context, Class<?> provider) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // isRequestPinAppWidgetSupported exists only from API 26, so the version check must come
        // first. The && keeps older devices from calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.isRequestPinAppWidgetSupported()) {
            // The extras and callback are null, so the outcome of the pin request is not observed
            // here.
            manager.requestPinAppWidget(new ComponentName(context, provider), null, null);
        } else {
            ActivityUtils.startActivity(context, AddWidgetsGuideAct.class);
        }
    }

    /**
     * Finds the three child views once per inflated row, so binding does not repeat findViewById.
     */
    public static class WidgetHolder extends RecyclerView.ViewHolder {
        public final ImageView preview;
        public final ImageView sizeIcon;
        public final TextView title;

        public WidgetHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.widget_preview);
            sizeIcon = itemView.findViewById(R.id.widget_size_icon);
            title = itemView.findViewById(R.id.widget_title);
        }
    }
}
