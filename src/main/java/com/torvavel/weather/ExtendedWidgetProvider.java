/*
 * Adds no members of its own; all behaviour comes from AbstractPlaceholder.
 */
package com.torvavel.weather;

public final class ExtendedWidgetProvider extends AbstractPlaceholder {

}
