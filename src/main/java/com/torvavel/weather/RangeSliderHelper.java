/*
 * Forwards a value change to a RangeSlider listener after casting the untyped slider argument; a
 * non-RangeSlider object makes the cast throw ClassCastException.
 */
package com.torvavel.weather;

import com.google.android.material.slider.RangeSlider;

public final class RangeSliderHelper {
  public static void notifyValueChange(
      final RangeSlider.OnChangeListener onChangeListener,
      final Object slider,
      final float value,
      final boolean fromUser) {
    onChangeListener.onValueChange((RangeSlider)slider, value, fromUser);
  }
}
