package com.norletro.common.bean;

/**
 * The notification-style row of the settings list; it carries no data of its own.
 */
public class SettingNotificationBean {
}
