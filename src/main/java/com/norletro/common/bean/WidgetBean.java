package com.norletro.common.bean;

/**
 * The widget a WidgetAdapter shows.
 */
public class WidgetBean {
}
