/*
 * Activity with no work in initData; initViews makes the routing choice by asking LifecycleLogger
 * whether MainPageAct is running.
 */
package com.norletro.forecast.core;

import android.content.ComponentName;
import android.content.Intent;

import com.torvavel.weather.ActivityUtils;
import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.LifecycleLogger;
import com.torvavel.weather.StartBinding;
import com.torvavel.weather.WeatherPushEvent;
import com.norletro.forecast.ui.main.MainPageAct;
import com.norletro.forecast.ui.opening.OpeningAct;

import org.greenrobot.eventbus.EventBus;

/**
 * Routes an incoming city: a running main page gets it as a WeatherPushEvent, otherwise the
 * same intent, extras included, is redirected to OpeningAct.
 */
public class StartAct extends BaseActivity<StartBinding> {

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // A null intent returns early without finishing, which leaves this activity open.
        if (intent == null) return;
        // Null if the extra is absent; the event is posted with that value anyway.
        String city = intent.getStringExtra("city");
        if (LifecycleLogger.isRunning(MainPageAct.class)) {
            EventBus.getDefault().post(new WeatherPushEvent(city));
            finish();
        } else {
            // Retargeting the received intent, rather than building a new one, keeps every extra
            // and flag it already carries.
            intent.setComponent(new ComponentName(this, OpeningAct.class));
            ActivityUtils.startActivity(this, intent, true);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public StartBinding createBinding() {
        return StartBinding.inflate(getLayoutInflater());
    }
}
