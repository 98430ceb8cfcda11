/*
 * Ad bootstrap hook whose init accepts a configuration and returns at once.
 */
package com.torvavel.weather;

/**
 * Baidu ads. No Baidu SDK or stand-in is here, so init starts nothing.
 */
public final class BaiduManager {

    public void init(InitConfig config) {
    }
}
