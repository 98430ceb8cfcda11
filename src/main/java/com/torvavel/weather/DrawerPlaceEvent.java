/*
 * An empty class with no fields or methods, usable only as a marker or event type.
 */
package com.torvavel.weather;

public class DrawerPlaceEvent {
}
