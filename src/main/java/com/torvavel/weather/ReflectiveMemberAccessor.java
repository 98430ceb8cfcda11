package com.torvavel.weather;

/**
 * Adds no state or behaviour; every argument goes to BaseValueHolder.
 */
public class ReflectiveMemberAccessor extends BaseValueHolder {
  public ReflectiveMemberAccessor(
      Object callSite, Class<?> declaringType, String memName, String desc, int returnType) {
    super(callSite, declaringType, memName, desc, returnType);
  }
}
