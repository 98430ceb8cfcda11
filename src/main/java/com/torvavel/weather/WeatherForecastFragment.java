/*
 * Shows the weather for one saved place and keeps its data in sync. initViews creates the helper
 * objects, reads the place from the arguments and derives its name, coordinates and key.
 * refreshData then fires the current, daily, hourly, indices, storm and alert requests, and their
 * callbacks fill shared fields and loaded flags and bind the views. saveLocalData persists results
 * and notifies widgets, but only when this place is first in the saved list. EventBus events
 * arriving between onCreate and onDestroyView re-render or re-save held data, and layout and
 * scroll listeners size the current-weather card, toggle the bottom button and snap to the ad.
 */
package com.torvavel.weather;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norletro.common.bean.DrawerHeaderBean;
import com.norletro.common.bean.LocalPlaceBean;
import com.norletro.common.json.ActiveStormBean;
import com.norletro.common.json.AlertsBean;
import com.norletro.common.json.CurrentWeatherBean;
import com.norletro.common.json.DailyForecastBean;
import com.norletro.common.json.HourlyForecastBean;
import com.norletro.common.json.IndicesBean;
import com.norletro.forecast.R;
import com.norletro.forecast.core.NorleTroApp;
import com.norletro.forecast.ui.value.SignAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class WeatherForecastFragment extends BaseFragment<FragmentWeatherBinding> implements SwipeRefreshLayout.OnRefreshListener, BackgroundListener {

    /**
     * Header height in pixels, fixed when the class loads: 50 dp converted at the display density,
     * so 150 px on a 3x screen. The layout listener uses it as the header allowance.
     */
    public static final int HEADER_HEIGHT = DisplayUtils.dpToPx(50);

    /**
     * newInstance sets this directly on the field, not in the arguments bundle, so a fragment
     * recreated by the system starts with false. onRefresh sets it to true.
     */
    public boolean autoRefresh;

    public int backgroundRes = R.drawable.app_light_bg;
    public int headerOffset;

    /**
     * Counts the self-calls of loadWeatherWithRetry, up to 2. Only resetRetry sets it back to 0.
     */
    public int retryCount = 0;

    /**
     * The request callbacks set these completion flags. Each callback passes the other side's flag
     * to its helper, so current and hourly data, and daily data and alerts, are combined whichever
     * answer arrives first.
     */
    public boolean alertsLoaded;
    public boolean dailyLoaded;
    public boolean hourlyLoaded;
    public boolean currentLoaded;

    public LocalPlaceBean place;
    public DailyForecastBean dailyForecast;
    public CurrentWeatherBean currentWeather;

    public ForecastCard dailyHelper;
    public CurrentWeatherHelper currentHelper;
    public CardPresenter cardPresenter;
    public IndicesHelper indicesHelper;
    public HourlyWeatherPresenter hourlyHelper;
    public StormHelper stormHelper;
    public WidgetHelper widgetHelper;

    public String placeName;
    public String placeKey;

    /**
     * Latitude and longitude stay -1 until loadCoordinates copies them from place.
     */
    public double latitude = -1;

    public double longitude = -1;

    /**
     * Set true when the alerts request starts and set false only on success, so a request that
     * never succeeds leaves the daily summary in its error state.
     */
    public boolean alertsError;
    /**
     * Set once checkAutoScroll snaps to the ad. Nothing in this class clears it, so the snap
     * happens at most once per instance.
     */
    public boolean scrolledToBar;

    /**
     * The place travels in the arguments bundle under the key place_bean, and readPlaceArgument
     * reads it back from there.
     */
    public static WeatherForecastFragment newInstance(LocalPlaceBean placeBean, boolean autoRefresh) {
        WeatherForecastFragment fragment = new WeatherForecastFragment();
        fragment.autoRefresh = autoRefresh;
        Bundle args = new Bundle();
        args.putSerializable("place_bean", placeBean);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void setBackgroundRes(int drawableId) {
        backgroundRes = drawableId;
    }

    /**
     * The spinner is hidden after a fixed 2000 ms, whatever the requests return. hideRefreshing
     * checks isRemoving before it touches the view.
     */
    @Override
    public void onRefresh() {
        autoRefresh = true;
        refreshData();
        Scheduler.postDelayed(this::hideRefreshing, 2000);
    }

    /**
     * Re-saves the hourly and daily data already held. saveLocalData writes only when this
     * fragment's placeKey is first in the place list.
     */
    public final void refreshWithPlace(LocalPlaceBean localPlace) {
        if (hourlyHelper != null) {
            saveLocalData(localPlace, hourlyHelper.getForecasts());
        }
        if (dailyForecast != null) {
            saveLocalData(localPlace, dailyForecast);
        }
    }

    /**
     * The order matters. The helpers are created first because loadCoordinates calls stormHelper
     * and updatePlaceKey hands the key to widgetHelper. readPlaceArgument must run before the
     * three loaders that read place, and bindHelpers then uses the new helpers.
     */
    @Override
    public void initViews() {
        currentHelper = new CurrentWeatherHelper();
        dailyHelper = new ForecastCard();
        hourlyHelper = new HourlyWeatherPresenter();
        indicesHelper = new IndicesHelper();
        cardPresenter = new CardPresenter(binding);
        stormHelper = new StormHelper();
        widgetHelper = new WidgetHelper(binding);
        //加签到红点判断
        if (NorleTroApp.isSessionFlag() && !NorleTroApp.isCachedFlag() && RemoteConfig.isRadarStatus()) {
            binding.currentLayout.signButton.setVisibility(View.VISIBLE);
        }

        applyRefreshColors();

        readPlaceArgument();
        loadPlaceName();
        loadCoordinates();
        updatePlaceKey();

        bindHelpers();
        setupLayoutListener();

    }

    public final void clearAdViews() {
        binding.adLayout.getRoot()
                .removeAllViews();
    }

    /**
     * Runs the retry counter first, then fires every request. With no place or key, only the
     * counter part has any effect.
     */
    @Override
    public void refreshData() {
        loadWeatherWithRetry(autoRefresh);
        fetchWeather();
    }

    public final void readPlaceArgument() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            place = (LocalPlaceBean) arguments.getSerializable("place_bean");
        }

    }

    /**
     * Reads longitude, latitude and placeName as they are at the moment of the call, so they are
     * -1 and null if initViews has not yet loaded the place.
     */
    @Override
    public void bindListeners() {
        TopEntryHelper.bind(binding, getActivity(), longitude, latitude);
        hourlyHelper.bindClick(binding, placeName);
        dailyHelper.bindClickListener(binding);
        cardPresenter.bindListeners();
        binding.refreshLayout.setOnRefreshListener(this);
        stormHelper.bindClick(getActivity(), binding);
        widgetHelper.bindActivity(getActivity());
        binding.currentLayout.signButton.setOnClickListener(this::onSignClick);
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * A null place keeps the previous placeKey, and widgetHelper receives whatever value results,
     * which may be null.
     */
    public final void updatePlaceKey() {
        if (place != null) {
            placeKey = place.getKey();
        }
        if (widgetHelper != null) {
            widgetHelper.setPlaceKey(placeKey);
        }
    }

    /**
     * Returns without any request when either place or placeKey is missing.
     */
    public final void fetchWeather() {
        if (place == null) {
            return;
        }
        if (placeKey == null) {
            return;
        }
        // Each request gets a fresh callback object, and all of them write into this fragment's
        // fields. The storm request takes no place key; stormHelper got its location in
        // loadCoordinates.
        CurrentWeatherHelper.requestCurrentWeather(placeKey, new WeatherForecastFragment.CurrentWeatherCallback());
        TopEntryHelper.refresh(binding);
        ForecastCard.requestForecast(placeKey, new WeatherForecastFragment.DailyCallback());
        HourlyWeatherPresenter.fetchHourly(placeKey, new WeatherForecastFragment.HourlyCallback());
        IndicesHelper.requestIndices(placeKey, new IndicesCallback());
        StormHelper.requestActiveStorms(new ActiveStormCallback());
        AlertsHelper.requestAlerts(placeKey, new WeatherForecastFragment.AlertsCallback());
        refreshCardPresenter();
    }

    public final void loadCoordinates() {
        if (place != null) {
            latitude = place.getLatitude();
            longitude = place.getLongitude();
            stormHelper.setLocation(latitude, longitude);
        }
    }

    public final void refreshCardPresenter() {
        if (cardPresenter != null) {
            cardPresenter.refresh(true);
        }
    }

    public final void loadPlaceName() {
        if (place != null) {
            placeName = place.getName();
        }
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    @Override
    public FragmentWeatherBinding inflateBinding(ViewGroup viewGroup) {
        return FragmentWeatherBinding.inflate(getLayoutInflater());
    }

    /**
     * This method only recurses. When both flags are false and autoRefresh is true, it raises
     * retryCount until it reaches 2 and does nothing else. Starting from 0 the count goes 0 to 1
     * to 2 and stops, and later calls return at once until resetRetry runs.
     */
    public void loadWeatherWithRetry(boolean autoRefresh) {
        if (!NorleTroApp.isCachedFlag() && !RemoteConfig.isMainNaShow()) {
            if (retryCount < 2 && autoRefresh) {
                retryCount++;
                loadWeatherWithRetry(autoRefresh);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault()
                .isRegistered(this)) {
            EventBus.getDefault()
                    .register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AlertsHelper.cancel();
        Scheduler.cancelPending();

        // cardPresenter is released only if initViews created it.
        if (cardPresenter != null) {
            cardPresenter.release();
        }
        if (EventBus.getDefault()
                .isRegistered(this)) {
            EventBus.getDefault()
                    .unregister(this);
        }

        clearAdViews();
    }

    /**
     * Re-renders from data already held, so currentWeather and dailyForecast may still be null if
     * their requests have not succeeded. Each helper is null-checked because helpers stay null
     * until initViews runs.
     */
    @Subscribe
    public void onDialogEvent(DialogEvent dialogEvent) {
        if (currentHelper != null) {
            currentHelper.refresh(binding, currentWeather);
        }
        if (hourlyHelper != null) {
            hourlyHelper.refreshHourlyIcons(binding);
        }
        if (dailyHelper != null) {
            dailyHelper.refreshForecast(binding, dailyForecast);
        }
        if (stormHelper != null) {
            stormHelper.refresh();
        }

        if (widgetHelper != null) {
            widgetHelper.refresh();
        }

    }

    @Subscribe
    public void onHoroscopeEvent(HoroscopeEvent horoscopeEventBean) {
        if (cardPresenter != null) {
            cardPresenter.setHoroscope(horoscopeEventBean.getHoroscope());
            cardPresenter.notifyHoroscopeChanged();
        }

    }

    @Subscribe
    public void onLocateEvent(PlaceHolder placeHolder) {
        // Acts only when the located place equals this fragment's place.
        LocalPlaceBean place = placeHolder.getPlace();
        if (place.equals(this.place)) {
            refreshWithPlace(place);
        }
    }

    @Subscribe
    public void onPlaceEvent(PlaceEvent placeEvent) {
        LocalPlaceBean localPlace = null;

        // MAIN refreshes only when this fragment's place is the new main one, first in the list.
        if (placeEvent.getType() == PlaceEventType.MAIN) {
            LocalPlaceBean eventPlace = AppSettings.getLocalPlaceList().get(0);
            if (eventPlace.equals(place)) {
                localPlace = eventPlace;
            }
        } else if (placeEvent.getType() == PlaceEventType.DELETE && placeEvent.getPosition() == 0) {
            // A DELETE counts only when position 0 was removed. In that case the place now first
            // in the list is re-saved if it is this fragment's place, and a null or empty list
            // leaves localPlace null.
            List<LocalPlaceBean> localPlaceList = AppSettings.getLocalPlaceList();
            if (localPlaceList != null && !localPlaceList.isEmpty()) {
                LocalPlaceBean eventPlace = localPlaceList.get(0);
                if (eventPlace.equals(place)) {
                    localPlace = eventPlace;
                }
            }
        }

        if (localPlace != null) {
            refreshWithPlace(localPlace);
        }
    }

    @Subscribe
    public void onPurchaseEvent(PurchaseEvent purchaseEvent) {
        // Hides the ad area and the sign button, then empties the ad container, so no ad views
        // stay attached after a purchase.
        binding.adLayout.getRoot()
                .setVisibility(View.GONE);
        //加签到红点判断
        binding.currentLayout.signButton.setVisibility(View.GONE);

        TopEntryHelper.refresh(binding);
        clearAdViews();
    }

    @Subscribe
    public void onSignEvent(SignEvent signEvent) {

        TopEntryHelper.refresh(binding);
        //加签到红点判断
        binding.currentLayout.signButton.setVisibility(View.GONE);
    }

    @Subscribe
    public void onWidgetCloseEvent(WidgetRefreshEvent refreshEvent) {
        if (widgetHelper != null) {
            widgetHelper.onWidgetClosed();
        }
    }

    /**
     * The isRemoving check drops answers that arrive while the fragment is being removed. The
     * fields are set before buildDrawerHeader runs, since that method returns early while
     * currentWeather is null.
     */
    public class CurrentWeatherCallback implements WeatherCallback<CurrentWeatherBean> {
        public CurrentWeatherCallback() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(CurrentWeatherBean data) {
            if (isRemoving()) {
                return;
            }
            currentLoaded = true;
            currentWeather = data;
            CurrentWeatherHelper.bindCurrentWeather(binding, data, placeName, WeatherForecastFragment.this);
            if (currentHelper != null) {
                currentHelper.setCurrentWeather(data);
            }
            if (hourlyHelper != null) {
                // hourlyLoaded tells the helper whether the hourly list is already there, and the
                // hourly list is then saved again.
                hourlyHelper.setCurrent(binding, data, hourlyLoaded);
                saveLocalData(place, hourlyHelper.getForecasts());
            }
            buildDrawerHeader();
            if (widgetHelper != null) {
                widgetHelper.setCurrentWeather(data);
            }

        }

        @Override
        public void onCanceled() {
        }
    }

    public class HourlyCallback implements WeatherCallback<List<HourlyForecastBean>> {

        public HourlyCallback() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(List<HourlyForecastBean> data) {

            if (isRemoving()) {
                return;
            }
            hourlyLoaded = true;
            if (hourlyHelper != null) {
                // Mirrors the current-weather callback: currentLoaded tells the hourly helper
                // whether the current data has already arrived.
                hourlyHelper.setForecasts(binding, data, currentLoaded);
                saveLocalData(place, hourlyHelper.getForecasts());
            }
            if (widgetHelper != null) {
                widgetHelper.setHourlyForecasts(data);
            }
        }

        @Override
        public void onCanceled() {
        }
    }

    public class DailyCallback implements WeatherCallback<DailyForecastBean> {

        public DailyCallback() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(DailyForecastBean data) {

            if (isRemoving()) {
                return;
            }
            dailyLoaded = true;
            // dailyForecast is kept for re-rendering in onDialogEvent and for re-saving in
            // refreshWithPlace. bindDailySummary receives the alert flags, so the summary matches
            // whatever state the alerts request has reached.
            dailyForecast = data;

            if (dailyHelper != null) {
                dailyHelper.bindForecast(binding, data);
            }
            if (currentHelper != null) {
                currentHelper.setDailyForecast(data);
            }
            if (widgetHelper != null) {
                widgetHelper.setDailyForecast(data);
            }
            saveLocalData(place, data);
            AlertsHelper.bindDailySummary(binding, data, alertsLoaded, alertsError);
        }

        @Override
        public void onCanceled() {
        }
    }

    public class AlertsCallback implements WeatherCallback<List<AlertsBean>> {

        public AlertsCallback() {
        }

        @Override
        public void onStart() {
            if (isRemoving()) {
                return;
            }
            // onStart already marks the alerts as loaded with an error and shows the error state.
            // Only onSuccess clears alertsError.
            alertsLoaded = true;
            alertsError = true;

            AlertsHelper.showAlertsError(binding, dailyForecast, dailyLoaded);
        }

        @Override
        public void onSuccess(List<AlertsBean> data) {
            if (isRemoving()) {
                return;
            }
            alertsLoaded = true;
            alertsError = false;

            AlertsHelper.showAlerts(binding, data);
            // Only the first alert's localized description is saved. An empty list makes get(0)
            // throw, the exception is caught, and nothing is saved in that case.
            try {
                saveLocalData(place, data.get(0)
                        .getDescription()
                        .getLocalized());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCanceled() {
        }
    }

    public class IndicesCallback implements WeatherCallback<List<IndicesBean>> {
        public IndicesCallback() {
        }

        @Override
        public void onStart() {
        }


        @Override
        public void onSuccess(List<IndicesBean> data) {
            if (isRemoving()) {
                return;
            }

            if (indicesHelper != null) {
                indicesHelper.setIndices(data);
            }
        }

        @Override
        public void onCanceled() {
        }
    }

    public class ActiveStormCallback implements WeatherCallback<List<ActiveStormBean>> {
        public ActiveStormCallback() {
        }

        @Override
        public void onStart() {
            if (isRemoving()) {
                return;
            }

            // Shows the empty storm state when the request starts, and onSuccess replaces it with
            // the list.
            if (stormHelper != null) {
                stormHelper.showEmpty(binding);
            }
        }

        @Override
        public void onSuccess(List<ActiveStormBean> data) {
            if (isRemoving()) {
                return;
            }

            if (stormHelper != null) {
                stormHelper.showStorms(binding, data);
            }
        }

        @Override
        public void onCanceled() {
        }
    }

    /**
     * 刷新头部和侧边栏
     */
    public final void buildDrawerHeader() {

        // Nothing is posted until current weather has arrived. The icon and the temperature each
        // sit in their own try block, so a missing nested value leaves only that field unset.
        if (currentWeather != null) {
            DrawerHeaderBean header = new DrawerHeaderBean();
            header.setCityName(placeName);
            try {
                header.setWeatherIcon(WeatherIconUtils.getWeatherImageId(currentWeather.getWeatherIcon(), currentWeather.getPrecipitationSummary()
                        .getPrecipitation()
                        .getImperial()
                        .getValue(), currentWeather.isDayTime(), currentWeather.getWeatherText(), 0));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The header is posted right after format returns, so it carries the temperature
                // only if the callback has run by then.
                TemperatureFormatter.format(currentWeather.getTemperature()
                        .getImperial()
                        .getValue(), new StringCallback() {
                    @Override
                    public void onResult(String s) {
                        super.onResult(s);
                        header.setTemperature(s);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            header.setDayTime(currentWeather.isDayTime());

            EventBus.getDefault()
                    .post(new WeatherHeaderEvent(header, placeKey));
        }
    }

    /**
     * Clears the counter and runs the retry loop as if autoRefresh were true, so with both flags
     * false the counter climbs back to 2.
     */
    public void resetRetry() {
        retryCount = 0;
        loadWeatherWithRetry(true);
    }

    public final void bindHelpers() {
        dailyHelper.setupRecyclerView(binding);
        currentHelper.bindViews(binding);
        hourlyHelper.appendHourlyData(binding);
        indicesHelper.bindViews(binding);
        stormHelper.bindViews(binding);
    }

    /**
     * The button is visible while y is below lastChildTop − usableHeight + 130 dp. Example: a 2000
     * px screen with a 120 px navigation bar gives 1880 usable px. With the last child's top at
     * 3000 and 130 dp at 3x being 390, the threshold is 1510, so y 1000 shows the button and y
     * 1600 hides it.
     */
    public final void updateBottomButton(int y) {

        try {
            int usableHeight;
            //虚拟导航栏处理
            if (DisplayUtils.hasNavigationBar(getActivity())) {
                usableHeight = DisplayUtils.getScreenHeight() - DisplayUtils.getNavigationBarHeight();
            } else {
                usableHeight = DisplayUtils.getScreenHeight();
            }
            //最后一个控件距离顶部加上底部按钮高度
            // With no children, getChildAt(-1) returns null. The exception is caught and the
            // button keeps its state.
            if (y < binding.contentLayout.getChildAt(binding.contentLayout.getChildCount() - 1)
                    .getTop() - usableHeight + DisplayUtils.dpToPx(130)) {
                binding.bottomButton.setVisibility(View.VISIBLE);
            } else {
                binding.bottomButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public final void setupLayoutListener() {

        // Runs once: after the first global layout it sizes the current-weather card and then
        // removes itself. Without that removal, the setLayoutParams calls would trigger another
        // layout and run it again.
        binding.getRoot()
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        int rootHeight = DisplayUtils.getScreenHeight();
                        //系统的导航栏
                        int rootNavBarHeight = DisplayUtils.getNavigationBarHeight();
                        int titleHeight = DisplayUtils.dpToPx(80);
                        //虚拟导航栏处理
                        int height;
                        // Each branch reuses rootNavBarHeight as the value subtracted last. Below
                        // Lollipop it becomes the status bar height, with a navigation bar it
                        // stays the bar height, and otherwise it becomes the header height.
                        // Example with screen 2000, header 150, title 240 and bar 120: the middle
                        // branch gives a target of 1490 and the last branch gives 1610.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            height = rootHeight - getHeaderHeight() - titleHeight - rootNavBarHeight;
                            rootNavBarHeight = ThemeHelper.getStatusBarHeight();
                        } else if (DisplayUtils.hasNavigationBar(getActivity())) {
                            height = rootHeight - getHeaderHeight() - titleHeight;
                        } else {
                            height = rootHeight - titleHeight;
                            rootNavBarHeight = getHeaderHeight();
                        }

                        int target = height - rootNavBarHeight;

                        // headerOffset is captured once, from the card's measured height before
                        // this listener resizes it, and serves as the lower bound for the shrink
                        // below.
                        if (headerOffset == 0) {
                            headerOffset = binding.currentLayout.getRoot()
                                    .getMeasuredHeight();
                        }

                        ViewGroup.LayoutParams params = binding.currentLayout.getRoot()
                                .getLayoutParams();
                        params.height = target;

                        binding.currentLayout.getRoot()
                                .setLayoutParams(params);

                        int layoutOffset = target - binding.footerLayout.getRoot()
                                .getMeasuredHeight();

                        // If there is enough room, scale down the card.
                        if (layoutOffset >= headerOffset) {
                            // Example: a target of 1490 and a footer of 300 give 1190. With
                            // headerOffset 1000 the card becomes 1190; with headerOffset 1300 it
                            // stays 1490.
                            params.height = layoutOffset;
                            binding.currentLayout.getRoot()
                                    .setLayoutParams(params);
                        }

                        // isAlive is checked because calling removeOnGlobalLayoutListener on an
                        // observer that is no longer alive throws.
                        if (binding.getRoot()
                                .getViewTreeObserver()
                                .isAlive()) {
                            binding.getRoot()
                                    .getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }

                    }
                });

    }

    public static int getHeaderHeight() {

        return HEADER_HEIGHT;
    }

    /**
     * Only the place first in the saved list is persisted and refreshes widgets. Its position is
     * found by this fragment's placeKey, not by bean.
     */
    public void saveLocalData(LocalPlaceBean bean, Object data) {

        // Returns without saving when the fragment has no context or is being removed.
        if (getContext() == null) {
            return;
        }

        if (isRemoving()) {
            return;
        }

        int index = AppForeground.indexOf(placeKey, AppSettings.getLocalPlaceList());
        if (index == 0) {
            WeatherStore.savePlace(bean);

            // The branch is chosen by runtime type. An ArrayList is taken as hourly forecasts
            // without checking its elements, a DailyForecastBean supplies the first day's maximum
            // and minimum, and a String is the alert text. Any other type only saves the place and
            // sends the broadcast.
            if (data instanceof ArrayList) {
                ArrayList<HourlyForecastBean> list = (ArrayList<HourlyForecastBean>) data;
                AppSettings.setLocalHourlyList(list);
                WeatherStore.saveHourlyData(list);
            } else if (data instanceof DailyForecastBean) {
                DailyForecastBean dailyForecastBean = (DailyForecastBean) data;
                // The maximum and the minimum sit in separate try blocks, so a missing maximum
                // does not stop the minimum from being saved.
                try {
                    double maxTemp = dailyForecastBean.getDailyForecasts()
                            .get(0)
                            .getTemperature()
                            .getMaximum()
                            .getValue();

                    WeatherStore.saveMaxTemperature(maxTemp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    double minTemp = dailyForecastBean.getDailyForecasts()
                            .get(0)
                            .getTemperature()
                            .getMinimum()
                            .getValue();
                    WeatherStore.saveMinTemperature(minTemp);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (data instanceof String) {
                String description = (String) data;
                AppSettings.setAlertDescription(description);
                WeatherStore.saveAlert(description);
            }
            // The widget broadcast goes out after every save for the first place, whatever the
            // data type.
            WeatherWidgetManager.getInstance(getContext())
                    .sendDataBroadcast();
        }

    }

    private void hideRefreshing() {
        // Skips the spinner update once the fragment is being removed.
        if (isRemoving()) {
            return;
        }
        binding.refreshLayout.setRefreshing(false);
    }

    public final void applyRefreshColors() {
        binding.refreshLayout.setColorSchemeColors(ColorUtil.getColor(getContext(), R.color.light_start), ColorUtil.getColor(getContext(), R.color.light_end));
    }

    private void onSignClick(View v) {
        Analytics.getInstance()
                .logEvent("HOME_QIANDAO_CLICK", AnalyticsSource.APP_IN);
        openSignPage();
    }

    public final void openSignPage() {
        ActivityUtils.startActivity(getContext(), SignAct.class);
    }

    private void onScrollChanged(NestedScrollView nestedScrollView, int x, int y, int oldx, int oldy) {
        // A positive dy means the user is scrolling down the page. The bottom button is updated on
        // every scroll.
        int dy = y - oldy;
        checkAutoScroll(y, dy > 0);
        updateBottomButton(y);

    }

    /**
     * When the ad is shown and a downward scroll reaches or passes its top, scrolls smoothly so
     * the ad's top sits at the top edge. This happens at most once, because scrolledToBar stays
     * set.
     */
    public final void checkAutoScroll(int scrollY, boolean downScroll) {

        if (binding.adLayout != null && binding.adLayout.getRoot()
                .isShown()) {
            int adTop = binding.adLayout.getRoot()
                    .getTop();
            if (scrollY >= adTop) {
                // Controller scrolling when banner is active
                if (downScroll && !scrolledToBar) {
                    binding.scrollView.smoothScrollTo(0, adTop);
                    scrolledToBar = true;
                }
            }
        }

    }


}
