/*
 * Holds one widget offer, with all four values set at construction. previewRes and sizeIconRes are
 * int resource ids, and sizeText is ready-to-show text.
 */
package com.norletro.common.bean;

/**
 * A widget offered in the widget list: preview image, size icon, size label and provider class.
 */
public class WidgetsBean {

    public int previewRes;
    public int sizeIconRes;
    public String sizeText;
    /**
     * Class<?> accepts any class; nothing here checks that it is an app widget provider.
     */
    public Class<?> providerClass;

    public WidgetsBean(int previewRes, int sizeIconRes, String sizeText, Class<?> providerClass) {
        this.previewRes = previewRes;
        this.sizeIconRes = sizeIconRes;
        this.sizeText = sizeText;
        this.providerClass = providerClass;
    }

    public int getPreviewRes() {
        return previewRes;
    }

    public int getSizeIconRes() {
        return sizeIconRes;
    }

    public String getSizeText() {
        return sizeText;
    }

    public Class<?> getProviderClass() {
        return providerClass;
    }
}
