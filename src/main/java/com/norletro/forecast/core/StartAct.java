package com.norletro.forecast.core;

import android.content.ComponentName;
import android.content.Intent;

import com.torvavel.weather.ActivityUtils;
import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.CityEvent;
import com.torvavel.weather.EventBus;
import com.torvavel.weather.LifecycleLogger;
import com.torvavel.weather.StartBinding;
import com.norletro.forecast.ui.main.MainPageAct;
import com.norletro.forecast.ui.opening.OpeningAct;

/**
 * Routes an incoming city: a running main page gets it as a CityEvent, otherwise the same intent,
 * extras included, is redirected to OpeningAct.
 */
public class StartAct extends BaseActivity<StartBinding> {

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // Without an intent there is no city to route, so nothing is started.
        if (intent == null) return;
        String city = intent.getStringExtra("city");
        new Intent().putExtra("city", city);
        if (LifecycleLogger.isRunning(MainPageAct.class)) {
            EventBus.getInstance().post(new CityEvent(city));
            finish();
        } else {
            intent.setComponent(new ComponentName(this, OpeningAct.class));
        }
        ActivityUtils.startActivity(this, intent, true);
    }

    @Override
    public void initData() {
    }

    @Override
    public StartBinding createBinding() {
        return StartBinding.inflate(getLayoutInflater());
    }
}
