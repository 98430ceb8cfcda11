/*
 * Holds one parsed entry; key and skuId have getters but no setters, so they are written through
 * the public fields.
 */
package com.norletro.common.bean;

/**
 * One entry of the remote config list "Sub_Auto": a plan key and its store SKU id.
 */
public class SubBean {

    public String key;
    public String skuId;

    public String getKey() {
        return key;
    }

    public String getSkuId() {
        return skuId;
    }
}
