/*
 * Single-method callback carrying the picked city's LocateBean, so a lambda can implement it.
 */
package com.torvavel.weather;

import com.norletro.common.json.LocateBean;

/**
 * A city picked from the hot-city or search result list.
 */
public interface OnLocateClickListener {
    void onLocateClick(LocateBean bean);
}
