/*
 * A ValueHolder that returns the value given at construction on every call; toString shows that
 * value, or "null" when it is null.
 */
package com.torvavel.weather;

import androidx.annotation.NonNull;

import java.io.Serializable;

public final class ConstantLazy<T> implements ValueHolder<T>, Serializable {
    public final T value;

    public ConstantLazy(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
