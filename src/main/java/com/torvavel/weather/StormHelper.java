/*
 * Shows active tropical storm names on a weather page card and, on tap, fetches this year's track
 * of each storm and opens the storm map with those that have one. The static request decodes the
 * current-storms reply for a callback whose caller passes the list to showStorms, which keeps it
 * and joins the names with commas. bindViews keeps the binding for refresh, and bindClick routes
 * taps to openStorms.
 */
package com.torvavel.weather;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.norletro.common.bean.HurricaneInfoBean;
import com.norletro.common.json.ActiveStormBean;
import com.norletro.common.json.StormInfoBean;
import com.norletro.forecast.R;
import com.norletro.forecast.ui.weather.StormAct;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The card of active tropical storms. A tap loads each storm's track and opens the storm map.
 */
public class StormHelper {
    /**
     * Set by bindViews; refresh does nothing until it is.
     */
    public FragmentWeatherBinding binding;
    /**
     * Replaced, never modified, by showStorms and showEmpty, and read by openStorms on every tap.
     */
    public List<ActiveStormBean> storms = new ArrayList<>();
    public double latitude;
    public double longitude;

    /**
     * onStart runs when the request is sent, so the card reads "no active storms" until a list
     * arrives.
     */
    public static void requestActiveStorms(WeatherCallback<List<ActiveStormBean>> listener) {
        listener.onStart();
        HttpClient.getInstance().get(WeatherUrls.tropicalStormsCurrentUrl(), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // A reply that does not decode gives null and no callback at all.
                List<ActiveStormBean> list = CurrentWeatherHelper.decodeList(response, ActiveStormBean.class);
                if (list != null) {
                    listener.onSuccess(list);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void bindViews(FragmentWeatherBinding binding) {
        this.binding = binding;
    }

    public void bindClick(Activity activity, FragmentWeatherBinding binding) {
        // The lambda looks up storms when tapped, so lists shown after binding are used too.
        binding.stormCard.getRoot().setOnClickListener(v -> openStorms(activity));
    }

    public void showEmpty(FragmentWeatherBinding binding) {
        storms = new ArrayList<>();
        binding.stormCard.stormText.setText(R.string.main_no_storms);
    }

    public void showStorms(FragmentWeatherBinding binding, List<ActiveStormBean> list) {
        // Stored before the empty check; an empty list is then swapped for a fresh one by
        // showEmpty.
        storms = list;
        if (list.isEmpty()) {
            showEmpty(binding);
            return;
        }
        List<String> names = new ArrayList<>();
        for (ActiveStormBean storm : list) {
            names.add(storm.getName());
        }
        binding.stormCard.stormText.setText(TextUtils.join(", ", names));
    }

    public void refresh() {
        if (binding != null) {
            showStorms(binding, storms);
        }
    }

    /**
     * Each storm's track is requested; once every reply is in, the storms with a track are shown.
     */
    public final void openStorms(Activity activity) {
        // A local copy of the reference, so a list shown while replies are pending does not change
        // what this tap counts.
        List<ActiveStormBean> active = storms;
        if (activity == null || active.isEmpty()) {
            return;
        }
        Analytics.getInstance().logEvent("HOME_PAGE_CLICK_STORM", AnalyticsSource.APP_IN);
        ArrayList<HurricaneInfoBean> hurricanes = new ArrayList<>();
        // A one-slot array lets the callbacks count down a shared total, one per storm.
        int[] pending = {active.size()};
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (ActiveStormBean storm : active) {
            String url = WeatherUrls.tropicalStormsHistoryUrl(year, storm.getBasinId(), String.valueOf(storm.getGovId()));
            HttpClient.getInstance().get(url, new HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    List<StormInfoBean> track = CurrentWeatherHelper.decodeList(response, StormInfoBean.class);
                    if (track != null && !track.isEmpty()) {
                        hurricanes.add(new HurricaneInfoBean(storm.getName(), track));
                    }
                    // Counted even when the track is empty or undecodable, so the total still
                    // reaches zero.
                    arrived();
                }

                @Override
                public void onFailure() {
                    arrived();
                }

                private void arrived() {
                    // Only the last reply can open the map. Example: with three storms where one
                    // request fails and one track is empty, the count goes 3, 2, 1, 0 and the map
                    // opens with one storm; if no storm had a track, nothing opens.
                    if (--pending[0] == 0 && !hurricanes.isEmpty() && !activity.isFinishing()) {
                        Intent intent = new Intent(activity, StormAct.class);
                        // The list goes in as a Serializable extra, in the order the replies
                        // arrived, not the order of the storms.
                        intent.putExtra("storm_list", hurricanes);
                        ActivityUtils.startActivity(activity, intent);
                    }
                }
            });
        }
    }
}
