/*
 * Base screen that builds a view binding, applies theme and background, runs the subclass setup
 * hooks, and attaches a bottom banner when the layout has a slot for it. Subclasses supply the
 * binding and the init steps. They can also override the empty hooks for location permission
 * outcomes and for a pause that ends the activity.
 */
package com.torvavel.weather;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.norletro.forecast.R;

public abstract class BaseActivity<T extends ViewBinding> extends ActivityTarget {

    /**
     * Created in onCreate before anything else reads it, and null until then, so subclass code
     * that uses it must run after super.onCreate.
     */
    public T binding;

    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public abstract void initViews();

    public abstract void initData();

    public abstract T createBinding();

    public boolean isBackgroundEnabled() {
        return true;
    }

    public int getThemeResId() {
        return 0;
    }

    public void onPermissionGranted() {

    }

    public void onPermissionDenied() {

    }

    public void onFinishing() {

    }

    public void requestLocationPermission() {
        // Both permissions must already be granted to skip the system prompt. If either is
        // missing, both are requested under code 200, and the outcome arrives in
        // onRequestPermissionsResult.
        if (PermissionChecker.check(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && PermissionChecker.check(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted();
        } else {
            PermissionChecker.request(this, LOCATION_PERMISSIONS, 200);
        }
    }

    public void logDestroy() {
        LifecycleLogger.logDestroy(getClass());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist first, because setContentView, applyBackground and the subclass
        // initViews all read it.
        binding = createBinding();
        LifecycleLogger.logCreate(getClass());
        setContentView(binding.getRoot());
        ThemeHelper.applyTheme(this, getThemeResId());
        applyBackground();
        initViews();
        initData();
        // Runs last because it looks for the banner container in the content view set above, and
        // it quietly skips layouts that have no such container.
        loadBottomBanner();
    }

    public void applyBackground() {
        if (!isBackgroundEnabled()) {
            return;
        }
        binding.getRoot().setBackgroundResource(ThemeDrawables.backgroundRes);
    }

    public final void loadBottomBanner() {
        FrameLayout frameLayout = findViewById(R.id.layout_bottom_banner);
        if (frameLayout == null) {
            return;
        }
        new BannerAdLoader().load(this, new BannerAdCallback(this, frameLayout));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onFinishing fires only when this pause is part of the activity finishing, not for a
        // pause that leaves it alive.
        if (isFinishing()) {
            onFinishing();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One granted entry is enough. For example, fine denied and coarse granted gives count 1
        // and calls onPermissionGranted. An empty result array, or any request code other than
        // 200, calls onPermissionDenied.
        int count = 0;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                ++count;
            }
        }
        if (requestCode == 200 && count > 0) {
            onPermissionGranted();
        } else {
            onPermissionDenied();
        }
    }
}
