/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.torvavel.weather;

public class OptionSet {
}
