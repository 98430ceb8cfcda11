/*
 * An event type with no fields or behavior, so it carries nothing but its own type.
 */
package com.torvavel.weather;

public class DialogEvent {
}
