/*
 * A class with no members; only its type and identity exist.
 */
package com.torvavel.weather;

public class TrackedSession {
}
