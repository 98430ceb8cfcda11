/*
 * Pairs a slot label with its SignType, both set in the constructor. Only the name has a getter,
 * so type is read through its public field.
 */
package com.norletro.common.bean;

import com.torvavel.weather.SignType;

/**
 * One check-in slot: its label and what kind of slot it is.
 */
public class Sign {

    public String name;
    public SignType type;

    public Sign(String name, SignType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }
}
