/*
 * Holds a preview binding as a RecyclerView row and remembers the widget bean handed to bind.
 */
package com.torvavel.weather;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.bean.WidgetBean;

/**
 * The today widget's page of WidgetAdapter: the preview frame with the today widget in its container.
 */
public class TodayWidgetHolder extends RecyclerView.ViewHolder {
    public final WidgetPreviewBinding binding;
    public WidgetBean widget;

    public TodayWidgetHolder(@NonNull WidgetPreviewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(WidgetBean widget) {
        // Only stores the bean; no view of the binding changes here.
        this.widget = widget;
    }
}
