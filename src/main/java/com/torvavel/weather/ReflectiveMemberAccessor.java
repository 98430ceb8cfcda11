/*
 * Subclass that adds nothing; its constructor forwards all five arguments unchanged to
 * BaseValueHolder.
 */
package com.torvavel.weather;

public class ReflectiveMemberAccessor extends BaseValueHolder {
  public ReflectiveMemberAccessor(
      Object receiver, Class<?> owner, String name, String signature, int flags) {
    super(receiver, owner, name, signature, flags);
  }
}
