/*
 * Holds the preview binding for one page of the list and remembers the WidgetBean last bound to
 * it; bind only stores the bean and changes no view.
 */
package com.torvavel.weather;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.bean.WidgetBean;

/**
 * The daily widget's page of WidgetAdapter: the preview frame with the daily widget in its container.
 */
public class DailyWidgetHolder extends RecyclerView.ViewHolder {
    public final WidgetPreviewBinding binding;
    public WidgetBean widget;

    public DailyWidgetHolder(@NonNull WidgetPreviewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(WidgetBean widget) {
        this.widget = widget;
    }
}
