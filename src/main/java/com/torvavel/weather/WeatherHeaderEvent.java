package com.torvavel.weather;

import com.norletro.common.bean.DrawerHeaderBean;

public class WeatherHeaderEvent {

    public final DrawerHeaderBean header;

    public WeatherHeaderEvent(DrawerHeaderBean header) {
        this.header = header;
    }

    public DrawerHeaderBean getHeader() {
        return header;
    }
}
