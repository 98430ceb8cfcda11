/*
 * Empty class with no fields or methods; any meaning comes from its type alone.
 */
package com.torvavel.weather;

public class ActivityEvent {
}
