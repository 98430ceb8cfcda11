/*
 * Declares an empty generic class with type parameter D and no members.
 */
package com.torvavel.weather;

public class DataHolder<D> {
}
