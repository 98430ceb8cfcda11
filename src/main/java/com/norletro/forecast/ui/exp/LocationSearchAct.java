/*
 * Lets the user find a place by typed query or from a list of hot cities, then saves the chosen
 * one and closes. The hot cities and each search result list use this activity as their click
 * listener, so every pick ends in onLocateClick. That method checks the saved list, builds a
 * LocalPlaceBean, stores the list, and then either finishes at once or plays a one-shot loading
 * animation first. The animation's end and the runAfterAnimation callback both lead to
 * saveAndFinish, where the saved flag lets the place-added and activity events be posted only
 * once.
 */
package com.norletro.forecast.ui.exp;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.torvavel.weather.ActivityEvent;
import com.torvavel.weather.ActivityLocationSearchBinding;
import com.torvavel.weather.Analytics;
import com.torvavel.weather.AnalyticsSource;
import com.torvavel.weather.AppForeground;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.DisplayUtils;
import com.torvavel.weather.HotCityAdapter;
import com.torvavel.weather.LocateAdapter;
import com.torvavel.weather.LocationApi;
import com.torvavel.weather.OnLocateClickListener;
import com.torvavel.weather.PlaceEvent;
import com.torvavel.weather.PlaceEventType;
import com.torvavel.weather.PlaceStore;
import com.torvavel.weather.RequestCallback;
import com.torvavel.weather.SpacingItemDecoration;
import com.torvavel.weather.SvgaPlaybackCallback;
import com.torvavel.weather.ThemeDrawables;
import com.torvavel.weather.ToastUtil;
import com.torvavel.weather.ViewUtils;
import com.norletro.common.bean.LocalPlaceBean;
import com.norletro.common.json.LocateBean;
import com.norletro.forecast.R;
import com.norletro.forecast.core.NorleTroApp;
import com.norletro.forecast.ui.app.dialog.DialogAppFeedback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LocationSearchAct extends BaseActivity<ActivityLocationSearchBinding> implements TextWatcher, TextView.OnEditorActionListener, RequestCallback<List<LocateBean>>, OnLocateClickListener {


    /**
     * Set only in commitOrWaitLoading and never cleared here, so from the moment loading starts
     * the back key is ignored until the activity finishes.
     */
    public boolean loadingShown;
    public boolean paused;
    /**
     * Guards saveAndFinish: finishLoading can be reached from both the runAfterAnimation callback
     * and VideoCallback.onFinished, and the events must be posted only once.
     */
    public AtomicBoolean saved = new AtomicBoolean(false);
    /**
     * Filled by onLocateClick before commitOrWaitLoading runs; saveAndFinish posts this object, so
     * it must be set before any path reaches that method.
     */
    public LocalPlaceBean newPlace;
    /**
     * Taken from the "extra_from" intent extra (null if absent) and sent as the "func" parameter
     * of the show, loading-start and loading-end analytics events.
     */
    public String fromSource;

    @Override
    public void onBackPressed() {
        // Blocks back while the loading animation runs, so the save and event posting cannot be
        // cut short by leaving the screen.
        if (loadingShown) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        fromSource = getIntent().getStringExtra("extra_from");
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("func", fromSource);
        Analytics.getInstance().logEvent("ADD_CITY_DETAIL_SHOW", AnalyticsSource.APP_IN, params);
    }

    @Override
    public ActivityLocationSearchBinding createBinding() {
        return ActivityLocationSearchBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initViews() {
        // Error and cancel are ignored, so a failed load simply leaves the hot-city list empty
        // with no message.
        LocationApi.loadHotCities(new RequestCallback<List<LocateBean>>() {
            @Override
            public void onError() {

            }

            @Override
            public void onCanceled() {

            }

            @Override
            public void onSuccess(List<LocateBean> hotCities) {
                HotCityAdapter adapter = new HotCityAdapter(hotCities);
                adapter.setListener(LocationSearchAct.this);
                binding.hotCityList.addItemDecoration(new SpacingItemDecoration(DisplayUtils.dpToPx(8)));
                binding.hotCityList.setAdapter(adapter);
            }
        });
    }

    @Override
    public void initData() {
        binding.searchBar.backButton.setOnClickListener(this::onBackClick);
        binding.searchBar.clearButton.setOnClickListener(this::onClearClick);
        binding.searchBar.searchInput.addTextChangedListener(this);
        binding.searchBar.searchInput.setOnEditorActionListener(this);
        binding.feedbackButton.setOnClickListener(this::onFeedbackClick);
        // Posting defers the focus request until the input view has been attached and laid out.
        binding.searchBar.searchInput.post(this::focusSearchInput);
    }

    private void focusSearchInput() {
        binding.searchBar.searchInput.requestFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty query hides the clear button, shows the hot cities again and drops the old
        // results. A non-empty query only shows the clear button, because searching waits for the
        // keyboard's search action.
        if (TextUtils.isEmpty(s)) {
            binding.searchBar.clearButton.setVisibility(View.GONE);
            binding.hotCityLayout.setVisibility(View.VISIBLE);
            binding.resultList.setAdapter(null);
        } else {
            binding.searchBar.clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Every branch returns false, so the event is never marked as consumed and the default
        // editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An empty query does not start a search. It shows a hint and keeps focus on the
            // input.
            if (TextUtils.isEmpty(v.getText())) {
                ToastUtil.show(R.string.search_enter_tips);
                binding.searchBar.searchInput.requestFocus();
                return false;
            }
            String content = v.getText().toString();
            // The progress view shown here is hidden again by onError or onSuccess of the search
            // callback.
            binding.progressView.setVisibility(View.VISIBLE);
            LocationApi.search(content, this);
            return false;
        }

        return false;
    }

    @Override
    public void onError() {
        binding.progressView.setVisibility(View.GONE);
        ToastUtil.show(R.string.search_error);
        binding.searchBar.searchInput.requestFocus();
    }

    @Override
    public void onSuccess(List<LocateBean> results) {
        binding.progressView.setVisibility(View.GONE);
        ViewUtils.hideKeyboard(this);
        showSearchResults(results);
    }

    @Override
    public void onCanceled() {

    }

    @Override
    public void onLocateClick(LocateBean bean) {
        ViewUtils.hideKeyboard(this);
        // A null stored list is treated as empty, so the first place can still be added.
        List<LocalPlaceBean> places = AppSettings.getLocalPlaceList();
        if (places == null) {
            places = new ArrayList<>();
        }
        // The limit is checked before adding. For example, with 10 saved places this shows a toast
        // and nothing is added, so the list never grows past 10 through this screen.
        if (places.size() >= 10) {
            ToastUtil.show(R.string.search_add_tips);
            return;
        }
        if (PlaceStore.containsKey(places, bean.getKey())) {
            ToastUtil.show(R.string.search_city_exists);
            return;
        }

        newPlace = new LocalPlaceBean();
        newPlace.setKey(bean.getKey());
        // Admin area, country and coordinates each sit in their own try block. A missing
        // sub-object, such as a null country, then leaves only that field unset while the name and
        // other fields are still saved. Each name prefers the localized form and falls back to
        // English when it is empty.
        try {
            String adminAreaName = bean.getAdministrativeArea().getLocalizedName();
            if (TextUtils.isEmpty(adminAreaName)) {
                adminAreaName = bean.getAdministrativeArea().getEnglishName();
            }
            newPlace.setAdminArea(adminAreaName);
            newPlace.setAdminAreaId(bean.getAdministrativeArea().getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        newPlace.setName(TextUtils.isEmpty(bean.getLocalizedName()) ? bean.getEnglishName() : bean.getLocalizedName());
        try {
            String countryName = bean.getCountry().getLocalizedName();
            if (TextUtils.isEmpty(countryName)) {
                countryName = bean.getCountry().getEnglishName();
            }
            newPlace.setCountryName(countryName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            newPlace.setLatitude(bean.getGeoPosition().getLatitude());
            newPlace.setLongitude(bean.getGeoPosition().getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first place saved becomes the main one, as a located place does.
        newPlace.setMain(!PlaceStore.hasMainPlace());

        // The place is added to the in-memory list first, and then the whole list is written back
        // to settings.
        PlaceStore.addPlace(places, newPlace);
        AppSettings.setLocalPlaceList(places);
        commitOrWaitLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    public final void showSearchResults(List<LocateBean> places) {
        // A new adapter is built for each search, which replaces any earlier results, and the
        // hot-city section is hidden so only the results show.
        LocateAdapter resultAdapter = new LocateAdapter(places);
        resultAdapter.setListener(LocationSearchAct.this);
        binding.resultList.setAdapter(resultAdapter);
        binding.hotCityLayout.setVisibility(View.GONE);
    }

    public final void showLoadingView() {
        binding.loadingLayout.loadingView.setVisibility(View.VISIBLE);
        binding.loadingLayout.loadingView.setBackgroundColor(ThemeDrawables.getBackgroundColor());
        // Once the asset has loaded, loadAnimation hands the parsed entity to
        // showLoadingAnimation, which logs the loading-start event and plays it.
        binding.loadingLayout.loadingView.loadAnimation(this, "other/loading.svga", this::showLoadingAnimation);
    }

    private void showLoadingAnimation(SVGAVideoEntity videoItem) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("func", fromSource);
        Analytics.getInstance().logEvent("ADD_CITY_LOADING_START", AnalyticsSource.APP_IN, params);

        binding.loadingLayout.loadingView.setVideoItem(videoItem);
        binding.loadingLayout.loadingView.setLoops(1);// play once
        binding.loadingLayout.loadingView.setCallback(new VideoCallback());
        binding.loadingLayout.loadingView.startAnimation();
    }

    public final void commitOrWaitLoading() {
        // When the cached flag is set, the place is saved and the screen closed at once with no
        // animation. Otherwise the loading view runs, and both its callback and the animation's
        // end lead to finishLoading.
        if (NorleTroApp.isCachedFlag()) {
            saveAndFinish();
        } else {
            loadingShown = true;
            showLoadingView();
            AppForeground.runAfterAnimation(binding.loadingLayout.loadingView, (success) -> finishLoading(success));
        }
    }

    public final void finishLoading(boolean isHide) {
        // The saved guard does not cover this logging, so each path that arrives with true logs
        // the end event.
        if (isHide) {
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            params.put("func", fromSource);
            Analytics.getInstance().logEvent("ADD_CITY_LOADING_END", AnalyticsSource.APP_IN, params);
        }
        saveAndFinish();
    }

    public final void saveAndFinish() {
        // getAndSet lets only the first caller post the events. Later calls just repeat finish.
        // ManageLocationAct finishes itself on the ActivityEvent posted here.
        if (!saved.getAndSet(true)) {
            EventBus.getDefault().post(new PlaceEvent(newPlace, PlaceEventType.ADD));
            EventBus.getDefault().post(new ActivityEvent());
        }
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onClearClick(View view) {
        // Setting the text fires onTextChanged, which also restores the hot cities and removes the
        // results.
        binding.searchBar.searchInput.setText("");
        binding.searchBar.clearButton.setVisibility(View.GONE);
    }

    private void onFeedbackClick(View view) {
        // Passes the current query text to the feedback dialog.
        DialogAppFeedback.showFeedbackDialog(this, binding.searchBar.searchInput.getText().toString());
    }

    /**
     * The animation plays once, and its end triggers the same save-and-close path as the
     * runAfterAnimation callback.
     */
    public class VideoCallback implements SvgaPlaybackCallback {

        @Override
        public void onFinished() {
            finishLoading(true);
        }

        @Override
        public void onStep(int frameIndex, double percentage) {

        }

        @Override
        public void onRepeat() {

        }
    }

}
