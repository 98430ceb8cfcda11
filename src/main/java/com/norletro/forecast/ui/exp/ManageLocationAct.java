/*
 * Shows the saved places from settings, lets the user reorder them by drag and toggle edit mode,
 * and opens LocationSearchAct to add a place or asks for location permission to locate. initViews
 * loads the list and builds the adapter. initData then builds the drag helper from that adapter,
 * so the adapter must exist before initData runs. The screen listens on EventBus from onCreate
 * until logDestroy, and it closes when an ActivityEvent arrives or when a place is tapped.
 */
package com.norletro.forecast.ui.exp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torvavel.weather.ActivityEvent;
import com.torvavel.weather.ActivityManageLocationBinding;
import com.torvavel.weather.ActivityUtils;
import com.torvavel.weather.Analytics;
import com.torvavel.weather.AnalyticsSource;
import com.torvavel.weather.AppForeground;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.LocateRequestEvent;
import com.torvavel.weather.PlaceAdapter;
import com.torvavel.weather.PlaceEvent;
import com.torvavel.weather.PlaceEventType;
import com.torvavel.weather.PlaceListener;
import com.torvavel.weather.PlaceTouchCallback;
import com.norletro.common.bean.LocalPlaceBean;
import com.norletro.forecast.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ManageLocationAct extends BaseActivity<ActivityManageLocationBinding> implements PlaceListener {

    /**
     * Filled once from settings in loadSavedPlaces and handed to PlaceAdapter as its backing list.
     */
    public List<LocalPlaceBean> places;
    public PlaceAdapter placeAdapter;
    public ItemTouchHelper itemTouchHelper;

    @Override
    public ActivityManageLocationBinding createBinding() {
        return ActivityManageLocationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The isRegistered check keeps a repeated onCreate from registering twice, and logDestroy
        // undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void logDestroy() {
        super.logDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void initViews() {
        binding.content.toolbar.titleView.setText(R.string.activity_title_location);
        places = new ArrayList<>();
        loadSavedPlaces();
    }

    @Override
    public void initData() {
        binding.content.toolbar.backButton.setOnClickListener(this::onBackClick);
        binding.content.toolbar.addButton.setOnClickListener(this::onAddClick);
        binding.content.toolbar.doneButton.setOnClickListener(this::onDoneClick);
        // PlaceTouchCallback receives whatever placeAdapter holds at this point, so setupAdapter
        // must already have run from initViews.
        itemTouchHelper = new ItemTouchHelper(new PlaceTouchCallback(placeAdapter));
        itemTouchHelper.attachToRecyclerView(binding.content.placeList);
        binding.content.locateButton.setOnClickListener(this::onLocateClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onAddClick(View view) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("func", "ManagePlaces");
        Analytics.getInstance().logEvent("CLICK_ADD_CITY", AnalyticsSource.APP_IN, params);

        Intent intent = new Intent(this, LocationSearchAct.class);
        intent.putExtra("extra_from", "ManagePlaces");
        ActivityUtils.startActivity(this, intent);
    }

    private void onDoneClick(View view) {
        if (placeAdapter != null) {
            placeAdapter.toggleEditMode();
        }
    }

    private void onLocateClick(View view) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("position", "ManagePlaces");
        Analytics.getInstance().logEvent("CLICK_LOCATE", AnalyticsSource.APP_IN, params);
        requestLocationPermission();
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        // Both a granted and a denied permission post the locate request, so locating is requested
        // whatever the user chose.
        EventBus.getDefault().post(new LocateRequestEvent(this));
    }

    @Override
    public void onPermissionDenied() {
        super.onPermissionDenied();
        EventBus.getDefault().post(new LocateRequestEvent(this));
    }

    @Subscribe
    public void onActivityEvent(ActivityEvent event) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode, and only a second press closes the screen.
        if (placeAdapter != null && placeAdapter.isEditMode()) {
            placeAdapter.toggleEditMode();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onItemClick(int position) {
        // Posts the tapped position in a click event, then closes this screen.
        PlaceEvent event = new PlaceEvent(PlaceEventType.CLICK);
        event.setPosition(position);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        if (itemTouchHelper != null) {
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    public final void updateEmptyState() {
        // The empty layout is only hidden here, never shown again. The done button is disabled
        // when there are no places, since there is nothing to edit.
        if (places != null && !places.isEmpty()) {
            binding.content.emptyLayout.getRoot().setVisibility(View.GONE);
        }
        binding.content.toolbar.doneButton.setEnabled(places != null && !places.isEmpty());
    }

    public final void setupAdapter() {
        placeAdapter = new PlaceAdapter(places);
        placeAdapter.setListener(this);
        AppForeground.setupRecycler(binding.content.placeList);
        binding.content.placeList.setAdapter(placeAdapter);
    }

    public final void loadSavedPlaces() {
        List<LocalPlaceBean> savedPlaces = AppSettings.getLocalPlaceList();
        // A null stored list leaves places empty, so the empty state and an adapter over an empty
        // list are still set up.
        if (savedPlaces != null) {
            places.addAll(savedPlaces);
        }
        updateEmptyState();
        setupAdapter();
    }
}
