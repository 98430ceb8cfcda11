/*
 * Immutable-by-convention pair of an int code and its display label, both exposed as public
 * fields.
 */
package com.torvavel.weather;

public class CodeLabelPair {

    public int code;
    public String label;

    public CodeLabelPair(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

}
