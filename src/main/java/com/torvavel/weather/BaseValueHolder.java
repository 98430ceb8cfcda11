/*
 * Adapts a property reference to ValueProvider: getValue reads through the inherited get, and
 * getDescriptor builds a type reference from this holder through ReflectionHelper.
 */
package com.torvavel.weather;

public abstract class BaseValueHolder extends PropertyReference implements ValueProvider {
    public BaseValueHolder(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public Object getValue() {
        return get();
    }

    @Override
    public PropertyDescriptor getDescriptor() {
        return ReflectionHelper.createTypeReference(this);
    }
}
