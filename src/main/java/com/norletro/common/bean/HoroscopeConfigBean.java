/*
 * Holds the parsed config as two plain fields, type and signs, named like the JSON keys and read
 * through getters.
 */
package com.norletro.common.bean;

import java.util.List;

/**
 * The remote config value "Fortune_apear": {"type": int, "signs": [country codes the card shows in]}.
 */
public class HoroscopeConfigBean {

    public int type;
    public List<String> signs;

    public int getType() {
        return type;
    }

    public List<String> getSigns() {
        return signs;
    }
}
