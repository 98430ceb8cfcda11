/*
 * A one-constant enum, so a switch over it has only WEEK to handle.
 */
package com.torvavel.weather;

/**
 * The kind of a check-in slot; the week's days are the only kind there is.
 */
public enum SignType {
    WEEK
}
