/*
 * Empty class: no state or behaviour, so instances carry only their type.
 */
package com.torvavel.weather;

public class Coroutine {
}
