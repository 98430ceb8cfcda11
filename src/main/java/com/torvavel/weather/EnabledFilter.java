/*
 * Filters on the enabled state taken from FilterProvider's shared instance. It applies only when
 * the context's conditions require enabled, and invert negates that boolean.
 */
package com.torvavel.weather;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class EnabledFilter extends Filter<Boolean> {

	public EnabledFilter(Context context, TaskExecutor taskExecutor) {
		super(FilterProvider.getInstance(context, taskExecutor).getEnabledState());
	}

	@Override
	public boolean invert(Boolean enabled) {
		// A null Boolean would throw NullPointerException on unboxing.
		return !enabled;
	}

	@Override
	public boolean matches(FilterContext filterContext) {
		return filterContext.conditions.requiresEnabled();
	}
}
