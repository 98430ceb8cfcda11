/*
 * Declares an empty class that has no fields, state or behaviour.
 */
package com.torvavel.weather;

public class WidgetRefreshEvent {
}
