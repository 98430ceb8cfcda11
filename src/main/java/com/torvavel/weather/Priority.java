/*
 * Constants are declared from highest to lowest, so a smaller ordinal means a higher priority.
 */
package com.torvavel.weather;

/**
 * Priority levels, ordered from highest priority to lowest priority:
 *
 * <ul>
 *     <li>{@link #IMMEDIATE}
 *     <li>{@link #HIGH}
 *     <li>{@link #NORMAL}
 *     <li>{@link #LOW}
 * </ul>
 */
public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW,
}
