package com.torvavel.weather;

/**
 * A StringCallback for callers that want only the full text.
 */
public class TextCallback extends StringCallback {
}
