/*
 * Empty abstract class with no members to inherit.
 */
package com.torvavel.weather;

public abstract class OpaqueBase {}
