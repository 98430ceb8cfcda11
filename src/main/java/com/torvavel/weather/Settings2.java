package com.torvavel.weather;

/**
 * Settings handed to the constraint trackers.
 */
public class Settings2 {
}
