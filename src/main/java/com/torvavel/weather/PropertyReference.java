/*
 * Reads a property by reflection: the getter name is cut from signature, looked up as a public
 * method on owner and invoked on receiver. Subclasses supply getValue and the descriptor, while
 * get works the same for all of them and wraps any reflective failure, including one thrown by the
 * getter itself, in an IllegalStateException that names the property.
 */
package com.torvavel.weather;

import java.lang.reflect.Method;

/**
 * A reference to a property of a receiver, read through its getter. signature is the getter's
 * name and descriptor, such as "getName()Ljava/lang/String;".
 */
public abstract class PropertyReference {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public PropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    public abstract Object getValue();

    public abstract PropertyDescriptor getDescriptor();

    public Object get() {
        // The getter name ends before '(', so "getName()Ljava/lang/String;" gives "getName"; with
        // no '(' the whole signature is used as the name.
        int end = signature.indexOf('(');
        String getter = end >= 0 ? signature.substring(0, end) : signature;
        try {
            Method method = owner.getMethod(getter);
            return method.invoke(receiver);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read property " + name, e);
        }
    }
}
