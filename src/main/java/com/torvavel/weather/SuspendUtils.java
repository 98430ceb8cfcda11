/*
 * Exposes the Kotlin coroutine suspension marker value to Java code.
 */
package com.torvavel.weather;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public class SuspendUtils extends Coroutine {
  public static final Object coroutineSuspended() {
    return CoroutineSingletons.COROUTINE_SUSPENDED;
  }
}
