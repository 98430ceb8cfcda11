/*
 * Pairs a storm name with its StormInfoBean track points. Serializable, so it can be passed
 * between screens, which works only if StormInfoBean and the list's implementation are
 * serializable as well.
 */
package com.norletro.common.bean;

import com.norletro.common.json.StormInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * One storm with its track points, handed to the storm screen.
 */
public class HurricaneInfoBean implements Serializable {

    public String name;
    public List<StormInfoBean> stormInfoList;

    public HurricaneInfoBean(String name, List<StormInfoBean> stormInfoList) {
        this.name = name;
        // The given list is stored by reference, not copied, so later changes to it show through
        // getStormInfoList.
        this.stormInfoList = stormInfoList;
    }

    public String getName() {
        return name;
    }

    public List<StormInfoBean> getStormInfoList() {
        return stormInfoList;
    }
}
