package com.torvavel.weather;

public class ObjectSummary {
    /**
     * Appends the simple class name, a '{' and the identity hash in hex, or "null". For example,
     * hash 255 appends "Foo{ff".
     */
    public static void appendObjectSummary(Object obj, StringBuilder sb) {
        String tail;
        if (obj == null) {
            tail = "null";
        } else {
            String simpleName = obj.getClass().getSimpleName();
            // Some classes, anonymous ones among them, have an empty simple name. Then the part of
            // the full name after the last '.' is used instead.
            if (simpleName.length() <= 0) {
                simpleName = obj.getClass().getName();
                int lastDotIndex = simpleName.lastIndexOf('.');
                if (lastDotIndex > 0) {
                    simpleName = simpleName.substring(lastDotIndex + 1);
                }
            }
            sb.append(simpleName);
            sb.append('{');
            tail = Integer.toHexString(System.identityHashCode(obj));
        }
        sb.append(tail);
    }
}
