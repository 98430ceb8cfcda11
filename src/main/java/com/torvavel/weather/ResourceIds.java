/*
 * Holds a single integer resource id as a compile-time constant.
 */
package com.torvavel.weather;

public final class ResourceIds {

    public static final int resourceId = 2131296837;
}
