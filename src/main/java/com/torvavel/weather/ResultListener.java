package com.torvavel.weather;

/** A listener that notifies when results are available. */
public interface ResultListener<T> {
  /**
   * Called when results are available.
   *
   * @param result the result.
   */
  void onResult(T result);
}
