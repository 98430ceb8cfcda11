package com.torvavel.weather;

/**
 * A StringCallback for callers that want number and unit apart.
 */
public class ValueUnitCallback extends StringCallback {
}
