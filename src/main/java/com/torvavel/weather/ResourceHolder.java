/*
 * A generic marker interface that declares no methods; T appears nowhere here.
 */
package com.torvavel.weather;

public interface ResourceHolder<T> {
}
