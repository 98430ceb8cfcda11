/*
 * Wraps one LocalPlaceBean in a public mutable field, also readable through getPlace.
 */
package com.torvavel.weather;

import com.norletro.common.bean.LocalPlaceBean;

public class PlaceHolder {
    public LocalPlaceBean place;
    public PlaceHolder(LocalPlaceBean place){
        this.place=place;
    }

    public LocalPlaceBean getPlace() {
        return place;
    }
}
