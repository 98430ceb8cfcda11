/*
 * Reads and writes the content-change-type bit mask of an AccessibilityEvent. Each static method
 * of the outer class forwards to the nested ContentChangeTypesAccessor, which calls the event's
 * own getter or setter directly.
 */
package com.torvavel.weather;

import android.view.accessibility.AccessibilityEvent;

/**
 * @description: AccessibilityEventHelper辅助类，方便获取或设置无障碍事件的内容
 */
public final class AccessibilityEventHelper {

    /**
     * 获取无障碍事件的内容类型changeTypes
     *
     * @param event 查询的事件
     * @return 内容类型changeTypes
     */
    public static int getContentChangeTypes(AccessibilityEvent event) {
        return ContentChangeTypesAccessor.getContentChangeTypes(event);
    }

    /**
     * 设置无障碍事件的内容类型changeTypes
     *
     * @param event 查询的事件
     * @param changeTypes 待设置的内容类型
     */
    public static void setContentChangeTypes(AccessibilityEvent event, int changeTypes) {
        ContentChangeTypesAccessor.setContentChangeTypes(event, changeTypes);
    }

    /**
     * Holds the direct calls on the event; the outer helper's two methods only delegate here.
     */
    public static class ContentChangeTypesAccessor {
        public static int getContentChangeTypes(AccessibilityEvent event) {
            return event.getContentChangeTypes();
        }

        public static void setContentChangeTypes(AccessibilityEvent event, int changeTypes) {
            event.setContentChangeTypes(changeTypes);
        }
    }
}
