/*
 * Plots hurricane tracks on a Google map and shows the readings of a tapped track point in a
 * sliding six-row detail panel. The hurricane list comes from the "storm_list" intent extra.
 * onMapReady draws one polyline per hurricane. It puts a spinning storm marker, a range circle and
 * a direction arrow on each track's first point, and a clickable gust circle coloured by gust
 * speed on every later point. Markers and gust circles carry a TagBean of hurricane and point
 * index, which showStormDetails uses to find the StormInfoBean. With the storm guide on, the
 * cached flag false and the purchase window closed, the map stays locked until enableMap
 * re-requests it.
 */
package com.norletro.forecast.ui.weather;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.torvavel.weather.AppForeground;
import com.torvavel.weather.Analytics;
import com.torvavel.weather.AnalyticsSource;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.BillingUtil;
import com.torvavel.weather.Clock;
import com.torvavel.weather.ColorUtil;
import com.torvavel.weather.DetailAdapter;
import com.torvavel.weather.DisplayUtils;
import com.torvavel.weather.PurchaseEvent;
import com.torvavel.weather.RemoteConfig;
import com.torvavel.weather.StringCallback;
import com.torvavel.weather.StormBinding;
import com.torvavel.weather.TemperatureFormatter;
import com.torvavel.weather.ThemeDrawables;
import com.torvavel.weather.ToastUtil;
import com.torvavel.weather.VideoPlaybackListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.norletro.common.bean.HurricaneInfoBean;
import com.norletro.common.bean.StormDetailsBean;
import com.norletro.common.bean.TagBean;
import com.norletro.common.json.StormInfoBean;
import com.norletro.common.widget.WeatherSvgaView;
import com.norletro.forecast.R;
import com.norletro.forecast.core.NorleTroApp;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class StormAct extends BaseActivity<StormBinding> implements OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnCircleClickListener,
        GoogleMap.OnMapClickListener {
    /**
     * Six rows in the order set by initDetails. setDetailValue writes into them by that index, and
     * the adapter renders them.
     */
    public List<StormDetailsBean> details;
    /**
     * Read from the intent in initViews and may stay null. TagBean storm indexes point into this
     * list.
     */
    public List<HurricaneInfoBean> hurricanes;
    public DetailAdapter detailAdapter;
    public SupportMapFragment mapFragment;
    public GoogleMap googleMap;
    /**
     * Holds only the storm markers from addStormMarkers, which onMarkerRotate spins. Direction
     * arrows are never added, so they keep their heading.
     */
    public List<Marker> markers;
    /**
     * Holds only the gust circles, so onCircleClick resizes those and leaves the range circles
     * alone.
     */
    public List<Circle> circles;
    public ValueAnimator rotationAnimator;
    public boolean resultShown = false;
    public boolean loadingFinished;

    private void onStartClicked(View v) {
        showLoading();
    }

    private void onPurchaseClicked(View v) {
        // A false return means the purchase flow did not open, and the user is told so with a
        // toast.
        if (!BillingUtil.launchPurchase(this, 4)) {
            ToastUtil.show(R.string.open_purchase_failed);
        }
    }

    private void onCloseClicked(View v) {
        finish();
    }

    /**
     * Each animation frame sets the same angle on every storm marker. Null entries are skipped,
     * and an empty list makes this a no-op.
     */
    private void onMarkerRotate(ValueAnimator valueAnimator) {
        if (markers == null || markers.isEmpty()) {
            return;
        }
        float angle = (float) valueAnimator.getAnimatedValue();
        for (Marker marker : markers) {
            if (marker == null) {
                continue;
            }
            marker.setRotation(angle);
        }
    }

    /**
     * Gust circles are clickable and tagged, so onCircleClick can map a tap back to its hurricane
     * and point.
     */
    public final void addGustCircle(StormInfoBean stormInfoBean, LatLng center, TagBean tagBean) {
        CircleOptions circleOptions = buildGustCircleOptions(center, stormInfoBean.getMaxWindGust());
        Circle circle = googleMap.addCircle(circleOptions);
        circle.setTag(tagBean);
        circles.add(circle);
    }

    /**
     * Returns null when the point has no position, so the caller leaves it out of the track line
     * and draws no overlay for it. Point 0 of each hurricane gets the storm marker set; every
     * later point gets a gust circle.
     */
    public final LatLng addPositionPoint(StormInfoBean stormInfoBean, int stormIndex, int infoIndex) {
        StormInfoBean.PositionDTO position = stormInfoBean.getPosition();
        LatLng center = null;
        if (position != null) {
            center = new LatLng(position.getLatitude(), position.getLongitude());
            TagBean tagBean = new TagBean(stormIndex, infoIndex);
            if (infoIndex == 0) {
                addStormMarkers(stormInfoBean, center, tagBean);
            } else {
                addGustCircle(stormInfoBean, center, tagBean);
            }
        }
        return center;
    }

    /**
     * Upper bounds are inclusive and checked in rising order, so the first band that fits wins.
     * For example, 54 is green, 95 passes 90 but not 108 and is yellow, and anything above 180 is
     * red.
     */
    public final int colorForWindSpeed(double windSpeed) {
        int colorId;
        if (windSpeed <= 54) {
            colorId = R.color.hurricane_green;
        } else if (windSpeed <= 90) {
            colorId = R.color.hurricane_blue;
        } else if (windSpeed <= 108) {
            colorId = R.color.hurricane_yellow;
        } else if (windSpeed <= 144) {
            colorId = R.color.hurricane_orange;
        } else if (windSpeed <= 180) {
            colorId = R.color.hurricane_purple;
        } else {
            colorId = R.color.hurricane_red;
        }
        return ColorUtil.getColor(this, colorId);
    }

    /**
     * Any missing link in the movement chain throws, which leaves the direction at 0 degrees.
     */
    public final double getMovementDirection(StormInfoBean stormInfoBean) {
        double direction = 0d;
        try {
            direction = stormInfoBean.getMovement().getDirection().getDegrees();
        } catch (Exception ignored) {
        }
        return direction;
    }

    /**
     * Returns 0 when there are no landmark references or the first one lacks an imperial range.
     * Only the first reference is ever read.
     */
    public final double getFirstLandmarkValue(StormInfoBean stormInfoBean) {
        double landmarkValue = 0d;
        List<StormInfoBean.LandmarkReferencesDTO> landmark = stormInfoBean.getLandmarkReferences();
        if (landmark == null || landmark.isEmpty()) {
            return landmarkValue;
        }
        try {
            landmarkValue = landmark.get(0).getRange().getImperial().getValue();
        } catch (Exception ignored) {
        }
        return landmarkValue;
    }

    public final void hideDetailPanel() {
        // Visibility goes to GONE before the out animation, so a second map tap fails the VISIBLE
        // check in onMapClick and does not replay it.
        binding.detailLayout.getRoot().setVisibility(View.GONE);
        binding.detailLayout.getRoot().startAnimation(AnimationUtils.loadAnimation(this, R.anim.view_out));
    }

    @Override
    public StormBinding createBinding() {
        return StormBinding.inflate(getLayoutInflater());
    }

    public final void showLoading() {
        playLoadingAnimation();
        // onLoadingFinished is handed to AppForeground.runAfterAnimation here, and
        // LoadingCallback.onComplete also reaches it once the animation has played.
        AppForeground.runAfterAnimation(binding.loadingLayout.svgaView, this::onLoadingFinished);
    }

    public final void playLoadingAnimation() {
        binding.loadingLayout.svgaView.setBackgroundColor(ThemeDrawables.getBackgroundColor());
        binding.loadingLayout.svgaView.setVisibility(View.VISIBLE);
        binding.loadingLayout.svgaView.loadAnimation(this, "other/loading.svga", new WeatherSvgaView.LoadCallback() {
            @Override
            public void onLoaded(SVGAVideoEntity videoItem) {
                // WIND_LOADING_START is logged only once the asset has loaded, not when loading is
                // requested.
                Analytics.getInstance().logEvent("WIND_LOADING_START", AnalyticsSource.APP_IN);
                binding.loadingLayout.svgaView.setVideoItem(videoItem);
                // A single loop lets the animation end, so LoadingCallback.onComplete can close
                // the loading phase.
                binding.loadingLayout.svgaView.setLoops(1);
                binding.loadingLayout.svgaView.setCallback(new LoadingCallback());
                binding.loadingLayout.svgaView.startAnimation();
            }
        });
    }

    /**
     * Math.abs keeps the radius non-negative whatever sign the caller's arithmetic produces. Fill
     * and stroke share one colour.
     */
    public final CircleOptions buildRangeCircle(LatLng center, float radius) {
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(center)
                .fillColor(ColorUtil.getColor(this, R.color.hurricane_circle))
                .strokeWidth(DisplayUtils.dpToPx(1f))
                .strokeColor(ColorUtil.getColor(this, R.color.hurricane_circle))
                .radius(Math.abs(radius));
        return circleOptions;
    }

    /**
     * A missing gust value leaves the speed at 0, which colorForWindSpeed turns green. The 20000 m
     * radius and z-index 1 are the unselected state that onCircleClick restores, and clickable is
     * needed for onCircleClick to fire.
     */
    public final CircleOptions buildGustCircleOptions(LatLng center, StormInfoBean.MaxWindGustDTO maxWindGust) {
        CircleOptions circleOptions = new CircleOptions();
        double gustSpeed = 0;
        try {
            gustSpeed = maxWindGust.getImperial().getValue();
        } catch (Exception ignored) {
        }
        circleOptions.center(center)
                .fillColor(colorForWindSpeed(gustSpeed))
                .strokeWidth(5)
                .strokeColor(ColorUtil.getColor(this, R.color.black_20))
                .radius(20000)
                .zIndex(1)
                .clickable(true);
        return circleOptions;
    }

    /**
     * The order fixes the row indexes used by every update method: 0 wind speed, 1 pressure, 2
     * gust, 3 position, 4 movement speed, 5 movement direction. Reordering these lines without
     * changing those methods puts values under the wrong icons.
     */
    public final void initDetails() {
        details = new ArrayList<>();
        details.add(new StormDetailsBean(R.drawable.icon_windspeed));
        details.add(new StormDetailsBean(R.drawable.icon_airpressure));
        details.add(new StormDetailsBean(R.drawable.icon_gust));
        details.add(new StormDetailsBean(R.drawable.icon_position));
        details.add(new StormDetailsBean(R.drawable.icon_hurricanespeed));
        details.add(new StormDetailsBean(R.drawable.icon_winddirection));
    }

    /**
     * Added with no points; onMapReady fills them through setPoints once the hurricane's positions
     * are collected.
     */
    public final Polyline createTrackLine() {
        PolylineOptions polylineOptions = new PolylineOptions();
        Polyline trackLine = googleMap.addPolyline(polylineOptions);
        trackLine.setStartCap(new RoundCap());
        trackLine.setEndCap(new RoundCap());
        trackLine.setWidth(DisplayUtils.dpToPx(2f));
        trackLine.setColor(ColorUtil.getColor(this, R.color.hurricane_line));
        return trackLine;
    }

    /**
     * Anchoring at the bottom centre puts the arrow's base on the storm centre, so it points out
     * along the heading. A flat marker keeps the rotation relative to the map rather than the
     * screen.
     */
    public final MarkerOptions buildDirectionMarker(LatLng center, double angle) {
        MarkerOptions options = new MarkerOptions();
        options.position(center)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.jiantou))
                .anchor(0.5f, 1f)
                .rotation((float) angle)
                .flat(true);
        return options;
    }

    /**
     * The z-index of 2 lifts the storm icon above unselected gust circles at 1. The title is
     * written into these options from the callback, so it appears only if formatRange calls back
     * before addStormMarkers passes the options to addMarker.
     */
    public final MarkerOptions buildStormMarker(LatLng center, double range) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(center)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_storm))
                .zIndex(2f)
                .anchor(0.5f, 0.5f)
                .infoWindowAnchor(0.5f, 0.5f);
        TemperatureFormatter.formatRange(range, new StringCallback() {
            @Override
            public void onResult(String value) {
                super.onResult(value);
                markerOptions.title(getString(R.string.hurricane_range, value));
            }
        });
        return markerOptions;
    }

    /**
     * Gestures go off only when the map exists, but the lock overlay is shown either way.
     */
    public final void disableMap() {
        if (googleMap != null) {
            googleMap.getUiSettings().setAllGesturesEnabled(false);
        }
        binding.lockLayout.getRoot().setVisibility(View.VISIBLE);
    }

    public final void enableMap() {
        if (mapFragment != null && binding.lockLayout.getRoot().getVisibility() == View.VISIBLE) {
            // Asks a locked map again so onMapReady reruns past its lock check and adds the
            // listeners and overlays.
            mapFragment.getMapAsync(this);
        }
        if (googleMap != null) {
            googleMap.getUiSettings().setAllGesturesEnabled(true);
        }
        // Hiding the lock last means a later call skips the map re-request above, since that check
        // reads this visibility.
        binding.lockLayout.getRoot().setVisibility(View.GONE);
    }

    public final void showDetailPanel() {
        binding.detailLayout.getRoot().setVisibility(View.VISIBLE);
        binding.detailLayout.getRoot().startAnimation(AnimationUtils.loadAnimation(this, R.anim.view_in));
    }

    /**
     * stormIndex selects the hurricane and pointIndex selects its StormInfoBean. The name is set
     * directly, while the time arrives through the formatter callback.
     */
    public final void showStormDetails(TagBean tagBean) {
        int hurricaneIndex = tagBean.getStormIndex();
        HurricaneInfoBean hurricaneInfoBean = hurricanes.get(hurricaneIndex);
        if (hurricaneInfoBean == null) {
            return;
        }
        List<StormInfoBean> storms = hurricaneInfoBean.getStormInfoList();
        if (storms == null || storms.isEmpty()) {
            return;
        }
        StormInfoBean stormInfoBean = storms.get(tagBean.getPointIndex());
        String stormName = stormInfoBean.getName();
        binding.detailLayout.nameText.setText(stormName);
        // validEpochDateTime is in seconds, so multiplying by 1000L gives milliseconds: 60 becomes
        // 60000. The long literal keeps the product in long arithmetic.
        TemperatureFormatter.formatDate(stormInfoBean.getValidEpochDateTime() * 1000L, new StringCallback() {
            @Override
            public void onResult(String value) {
                super.onResult(value);
                binding.detailLayout.timeText.setText(value);
            }
        });
        showStorm(stormInfoBean);
    }

    @Override
    public void logDestroy() {
        // Releases the map fragment, stops the marker spin and drops the EventBus registration
        // made in onCreate, so onPurchaseEvent is no longer delivered.
        super.logDestroy();
        if (mapFragment != null) {
            mapFragment.onDestroy();
            mapFragment = null;
        }
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs from 0 to 360 degrees every 1000 ms and repeats. The linear interpolator turns storm
     * markers at a steady 360 degrees per second with no easing at the wrap-around.
     */
    public final void startMarkerRotation() {
        rotationAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setDuration(1000);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
        rotationAnimator.addUpdateListener(this::onMarkerRotate);
    }

    /**
     * The isFinishing guard keeps a late call from touching views. Only a true argument, as
     * LoadingCallback passes, logs WIND_LOADING_END. With the storm guide on, the end of loading
     * also unlocks the map.
     */
    public final void onLoadingFinished(boolean visible) {
        if (isFinishing()) {
            return;
        }
        loadingFinished = true;
        binding.loadingLayout.svgaView.setVisibility(View.GONE);
        if (visible) {
            Analytics.getInstance().logEvent("WIND_LOADING_END", AnalyticsSource.APP_IN);
        }
        if (RemoteConfig.isStormGuide()) {
            enableMap();
        }
    }

    @Override
    public void initViews() {
        // The loading animation plays only when the cached flag is false and the storm guide is
        // off. Otherwise onLoadingFinished is handed straight to AppForeground.runAfterAnimation
        // and nothing plays.
        if (!NorleTroApp.isCachedFlag() && !RemoteConfig.isStormGuide()) {
            showLoading();
        } else {
            AppForeground.runAfterAnimation(binding.loadingLayout.svgaView, this::onLoadingFinished);
        }
        // These lists must exist before onMapReady starts adding overlays to them.
        markers = new ArrayList<>();
        circles = new ArrayList<>();
        initDetails();
        mapFragment = ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.google_map_view));
        Intent intent = getIntent();
        if (intent != null) {
            //noinspection unchecked
            hurricanes = (List<HurricaneInfoBean>) intent.getSerializableExtra("storm_list");
        }
        binding.titleBar.titleText.setText(R.string.main_hurricane_title);
    }

    /**
     * The index follows the initDetails order. Writes are dropped while the list is null or empty.
     */
    public final void setDetailValue(int index, String value) {
        if (details != null && !details.isEmpty()) {
            details.get(index).setValue(value);
        }
    }

    @Override
    public void initData() {
        // onMapReady is delivered through this request, using the fragment looked up in initViews.
        mapFragment.getMapAsync(this);
        binding.lockLayout.startButton.setOnClickListener(this::onStartClicked);
        binding.lockLayout.purchaseButton.setOnClickListener(this::onPurchaseClicked);
        // Logs WIND_RESULT_SHOW at the first layout pass that finds the loading view GONE, then
        // removes itself, so the event is sent at most once.
        binding.loadingLayout.svgaView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (View.GONE == binding.loadingLayout.svgaView.getVisibility()) {
                    if (!resultShown) {
                        Analytics.getInstance().logEvent("WIND_RESULT_SHOW", AnalyticsSource.APP_IN);
                    }
                    binding.loadingLayout.svgaView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        binding.mapLayout.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (View.GONE == binding.loadingLayout.svgaView.getVisibility()) {
                }
            }
        });
        binding.titleBar.backButton.setOnClickListener(this::onCloseClicked);
    }

    /**
     * Fills every row, then creates the adapter on first use or refreshes all rows on later taps.
     * The panel is shown only when hidden, so repeated taps do not replay the in animation.
     */
    public final void showStorm(StormInfoBean stormInfoBean) {
        updateAirPressure(stormInfoBean);
        updateWindSpeed(stormInfoBean);
        updateGust(stormInfoBean);
        updatePosition(stormInfoBean);
        updateMovement(stormInfoBean);
        if (detailAdapter == null) {
            detailAdapter = new DetailAdapter(details);
            AppForeground.setupRecycler(binding.detailLayout.detailList);
            binding.detailLayout.detailList.setAdapter(detailAdapter);
        } else {
            detailAdapter.notifyItemRangeChanged(0, detailAdapter.getItemCount());
        }
        if (binding.detailLayout.getRoot().getVisibility() == View.GONE) {
            showDetailPanel();
        }
    }

    /**
     * Any missing field sends both movement rows to "NaN". The direction row is the localized
     * text, a space, then the degrees.
     */
    public final void updateMovement(StormInfoBean stormInfoBean) {
        try {
            StormInfoBean.MovementDTO movement = stormInfoBean.getMovement();
            String directionText = movement.getDirection().getLocalized();
            double movementSpeed = movement.getSpeed().getImperial().getValue();
            TemperatureFormatter.formatSpeed(movementSpeed, new StringCallback() {
                @Override
                public void onResult(String value) {
                    super.onResult(value);
                    setDetailValue(4, value);
                }
            });
            setDetailValue(5, directionText + " " + movement.getDirection().getDegrees());
        } catch (Exception e) {
            setDetailValue(4, "NaN");
            setDetailValue(5, "NaN");
        }
    }

    /**
     * No null check is needed on the tap path, because addPositionPoint creates a marker or circle
     * only when the position exists. The row reads like "(25.3,-80.1)".
     */
    public final void updatePosition(StormInfoBean stormInfoBean) {
        StormInfoBean.PositionDTO position = stormInfoBean.getPosition();
        setDetailValue(3, "(" + position.getLatitude() + "," + position.getLongitude() + ")");
    }

    /**
     * A missing pressure chain shows "NaN" in row 1.
     */
    public final void updateAirPressure(StormInfoBean stormInfoBean) {
        try {
            double airPressure = stormInfoBean.getMinimumPressure().getImperial().getValue();
            TemperatureFormatter.formatPressure(airPressure, new StringCallback() {
                @Override
                public void onResult(String value) {
                    super.onResult(value);
                    setDetailValue(1, value);
                }
            });
        } catch (Exception e) {
            setDetailValue(1, "NaN");
        }
    }

    /**
     * A missing gust chain shows "NaN" in row 2.
     */
    public final void updateGust(StormInfoBean stormInfoBean) {
        try {
            double gust = stormInfoBean.getMaxWindGust().getImperial().getValue();
            TemperatureFormatter.formatSpeed(gust, new StringCallback() {
                @Override
                public void onResult(String value) {
                    super.onResult(value);
                    setDetailValue(2, value);
                }
            });
        } catch (Exception e) {
            setDetailValue(2, "NaN");
        }
    }

    /**
     * A missing sustained-wind chain shows "NaN" in row 0.
     */
    public final void updateWindSpeed(StormInfoBean stormInfoBean) {
        try {
            double windSpeed = stormInfoBean.getSustainedWind().getImperial().getValue();
            TemperatureFormatter.formatSpeed(windSpeed, new StringCallback() {
                @Override
                public void onResult(String value) {
                    super.onResult(value);
                    setDetailValue(0, value);
                }
            });
        } catch (Exception ignored) {
            setDetailValue(0, "NaN");
        }
    }

    /**
     * Circles without a tag are ignored. TagBeans are compared by identity, and each circle got
     * its own instance in addPositionPoint. So only the tapped circle grows to 25000 m at z-index
     * 2, and every other one returns to 20000 m at z-index 1.
     */
    @Override
    public void onCircleClick(Circle circle) {
        TagBean tagBean = (TagBean) circle.getTag();
        if (tagBean == null) {
            return;
        }
        showStormDetails(tagBean);
        for (Circle c : circles) {
            if (tagBean == c.getTag()) {
                c.setRadius(25000);
                c.setZIndex(2);
            } else {
                c.setRadius(20000);
                c.setZIndex(1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets onPurchaseEvent unlock the map. The guard avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // With radar status off, the radar tip and label in the lock layout are hidden.
        if (!RemoteConfig.isRadarStatus()) {
            binding.lockLayout.radarTip.setVisibility(View.GONE);
            binding.lockLayout.radarLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Hides only a visible panel, so taps on a bare map do nothing.
        if (binding.detailLayout.getRoot().getVisibility() == View.VISIBLE) {
            hideDetailPanel();
        }
    }

    /**
     * The lock needs all three conditions. It returns before any listener or overlay is set, so a
     * locked map has neither until enableMap's re-request brings a second call.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if ((RemoteConfig.isStormGuide() && !NorleTroApp.isCachedFlag())
                && !isPurchaseWindowOpen()) {
            disableMap();
            return;
        }
        // Zoom is held between 3 and 7 and rotation is off, so the north-up view the direction
        // arrows rely on is kept.
        googleMap.setMinZoomPreference(3);
        googleMap.setMaxZoomPreference(7);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnCircleClickListener(this);
        googleMap.setOnMapClickListener(this);
        if (hurricanes == null || hurricanes.isEmpty()) {
            return;
        }
        // i and j become the TagBean indexes. Points with no position are skipped from the line
        // but keep their index.
        for (int i = 0; i < hurricanes.size(); i++) {
            List<StormInfoBean> storms = hurricanes.get(i).getStormInfoList();
            List<LatLng> points = new ArrayList<>();
            if (storms == null || storms.isEmpty()) {
                continue;
            }
            Polyline trackLine = createTrackLine();
            for (int j = 0; j < storms.size(); j++) {
                StormInfoBean stormInfoBean = storms.get(j);
                LatLng position = addPositionPoint(stormInfoBean, i, j);
                if (position != null) {
                    points.add(position);
                }
            }
            trackLine.setPoints(points);
            // The camera moves once per hurricane with a position, so it ends on the last point of
            // the last such hurricane.
            if (!points.isEmpty()) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(points.get(points.size() - 1)));
            }
        }
        // Reached only when there is a hurricane list, after all storm markers are in place.
        startMarkerRotation();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        TagBean markerTagBean = (TagBean) marker.getTag();
        if (markerTagBean != null) {
            showStormDetails(markerTagBean);
        }
        return true;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Any PurchaseEvent unlocks the map; its content is not checked.
     */
    @Subscribe
    public void onPurchaseEvent(PurchaseEvent subscriptionEvent) {
        enableMap();
    }

    /**
     * The stored click time in milliseconds plus the configured seconds times 1000. A 300 s
     * setting keeps the window open until 300000 ms after the click.
     */
    public final boolean isPurchaseWindowOpen() {
        // configured interval is in seconds
        long scheduledTime = AppSettings.getStormGuideAdClickTime()
                + (RemoteConfig.getIntSubGuide() * 1000L);
        long now = Clock.now();
        return now < scheduledTime;
    }

    /**
     * length / total reduces to scaledRange / 1000, since total is 100000000 and fits in int
     * arithmetic. A scaledRange of 250 gives a ratio of 0.25 and, if clampFraction returns it
     * unchanged, a 50000 m circle. The range circle and direction arrow are neither tagged nor
     * kept in the lists, so taps and the spin ignore them.
     */
    public final void addStormMarkers(StormInfoBean stormInfoBean, LatLng center, TagBean tagBean) {
        double direction = getMovementDirection(stormInfoBean);
        double range = getFirstLandmarkValue(stormInfoBean);
        Marker stormMarker = googleMap.addMarker(buildStormMarker(center, range));
        stormMarker.setTag(tagBean);
        markers.add(stormMarker);
        double scaledRange = TemperatureFormatter.convertDistance(range);
        double length = scaledRange * 1000 * 100;
        //distance circle
        double total = 200 * 1000 * 1000 / 2;
        float ratio = (float) (length / total);
        float fraction = DisplayUtils.clampFraction(ratio);
        float radius = 200000 * fraction;
        CircleOptions circleOptions = buildRangeCircle(center, radius);
        googleMap.addCircle(circleOptions);
        //storm direction
        MarkerOptions directionMarker = buildDirectionMarker(center, direction);
        googleMap.addMarker(directionMarker);
    }

    /**
     * onComplete passes true, so WIND_LOADING_END is logged. Progress and cancel are ignored.
     */
    public class LoadingCallback implements VideoPlaybackListener {

        @Override
        public void onComplete() {
            onLoadingFinished(true);
        }

        @Override
        public void onProgress(int videoFrame, double percentage) {

        }

        @Override
        public void onCancel() {

        }
    }
}
