package com.torvavel.weather;

import java.util.LinkedHashMap;

/**
 * The parameters of an SDK event, in the order they were put.
 */
public final class ParamMap<K, V> extends LinkedHashMap<K, V> {
}
