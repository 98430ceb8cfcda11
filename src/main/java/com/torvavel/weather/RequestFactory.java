/*
 * Handles resource-holder items and builds a request plan from options.
 */
package com.torvavel.weather;

public interface RequestFactory<T> extends ItemHandler<ResourceHolder<T>> {
    RequestPlan createRequest(OptionSet options);
}
