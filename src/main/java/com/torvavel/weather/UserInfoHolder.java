/*
 * One shared hook and callback pair, created when Holder is first touched.
 */
package com.torvavel.weather;

public final class UserInfoHolder {
    public UserInfo userInfo;
    public UserCallback callback;

    public static final class Holder {
        public static final UserInfoHolder INSTANCE = new UserInfoHolder();
    }
}
