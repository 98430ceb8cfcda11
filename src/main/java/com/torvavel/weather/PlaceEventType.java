/*
 * Names the kinds of event a place can take, one constant per kind.
 */
package com.torvavel.weather;

public enum PlaceEventType {
    ADD, DELETE, SWAP, MAIN, CLICK
}
