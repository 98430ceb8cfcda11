/*
 * Wires the card's three tap targets to open the horoscope screen with today's list and the chosen
 * sign. refresh hides the card or shows it, fetching today's texts when asked, and every shown
 * path ends in notifyHoroscopeChanged, which paints the card from AppSettings. After release the
 * binding is left alone, even when a request finishes late.
 */
package com.torvavel.weather;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norletro.common.bean.HoroscopeBean;
import com.norletro.common.bean.HoroscopeDetailsBean;
import com.norletro.forecast.ui.exp.HoroscopeAct;

import java.io.Serializable;
import java.util.List;

/**
 * The daily horoscope card of a place's page. It shows only while remote config lets the fortune
 * appear; today's texts are loaded once a day and kept in AppSettings.
 */
public class CardPresenter {
    /**
     * The place page's binding; the card's views sit under horoscopeCard.
     */
    public final FragmentWeatherBinding binding;
    /**
     * Set once by release and checked before any view is touched.
     */
    public boolean released;

    public CardPresenter(FragmentWeatherBinding binding) {
        this.binding = binding;
    }

    public void bindListeners() {
        // Card, more button and icon all open the same screen.
        binding.horoscopeCard.getRoot().setOnClickListener(this::openHoroscope);
        binding.horoscopeCard.moreButton.setOnClickListener(this::openHoroscope);
        binding.horoscopeCard.chooseIcon.setOnClickListener(this::openHoroscope);
    }

    private void openHoroscope(View view) {
        List<HoroscopeDetailsBean> details = AppSettings.getCurrentHoroscope();
        Analytics.getInstance().logEvent("HOME_PAGE_CLICK_HOROSCOPE", AnalyticsSource.APP_IN);
        Intent intent = new Intent(view.getContext(), HoroscopeAct.class);
        // The cast needs the stored list to be a Serializable List implementation.
        intent.putExtra("horoscope_list", (Serializable) details);
        intent.putExtra("horoscope_position", AppSettings.getCurrentHoroscopePosition());
        ActivityUtils.startActivity(view.getContext(), intent);
    }

    /**
     * With load set, today's texts are requested when the stored ones are from another day.
     */
    public void refresh(boolean load) {
        // Remote config is checked on every refresh, so the card can vanish without a reload.
        if (!RemoteConfig.isFortuneAppear()) {
            binding.horoscopeCard.getRoot().setVisibility(View.GONE);
            return;
        }
        binding.horoscopeCard.getRoot().setVisibility(View.VISIBLE);
        String today = TimeUtils.formatDate(Clock.now());
        // Shows the stored texts at once when no load is asked for or they are already today's;
        // only a load with out-of-date texts goes to the network.
        if (!load || today.equals(AppSettings.getCurrentHoroscopeDate())) {
            notifyHoroscopeChanged();
            return;
        }
        HttpClient.getInstance().get(WeatherUrls.fortuneUrl(today), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                String array = JsonHelper.getString(JsonHelper.parse(response), "data");
                List<HoroscopeDetailsBean> details = JsonHelper.parseList(array, HoroscopeDetailsBean.class);
                // An empty or unparsable reply keeps the old texts and date, so the next refresh
                // with load asks again.
                if (details != null && !details.isEmpty()) {
                    AppSettings.setCurrentHoroscope(details);
                    AppSettings.setCurrentHoroscopeDate(today);
                }
                notifyHoroscopeChanged();
            }

            @Override
            public void onFailure() {
                // A failed request still repaints with what is stored.
                notifyHoroscopeChanged();
            }
        });
    }

    public void release() {
        released = true;
    }

    public void setHoroscope(int position) {
        // Only stores the choice; the card changes on the next notifyHoroscopeChanged.
        AppSettings.setCurrentHoroscopePosition(position);
    }

    /**
     * Shows the chosen sign with today's four scores, as far as they are stored.
     */
    public void notifyHoroscopeChanged() {
        if (released) {
            return;
        }
        Context context = binding.getRoot().getContext();
        int position = AppSettings.getCurrentHoroscopePosition();
        List<HoroscopeBean> signs = HoroscopeRepository.getInstance(context).getHoroscopes();
        // The position must index the sign list; otherwise the card keeps its old contents.
        if (signs == null || position < 0 || position >= signs.size()) {
            return;
        }
        binding.horoscopeCard.horoscopeIcon.setImageResource(signs.get(position).getIconRes());
        binding.horoscopeCard.horoscopeName.setText(signs.get(position).getName());
        // The date shown is the one stored with the texts, an earlier day if today's load failed.
        binding.horoscopeCard.horoscopeDate.setText(AppSettings.getCurrentHoroscopeDate());
        List<HoroscopeDetailsBean> details = AppSettings.getCurrentHoroscope();
        // Missing texts for the sign leave icon, name and date updated but the ratings as they
        // were.
        if (details == null || position >= details.size() || details.get(position).getInfo() == null) {
            return;
        }
        HoroscopeDetailsBean.InfoDTO info = details.get(position).getInfo();
        // A score that isn't an integer stops the remaining ratings from being set; earlier ones
        // keep their new values.
        try {
            binding.horoscopeCard.loveRating.setRating(Integer.parseInt(info.getFirstScore()));
            binding.horoscopeCard.healthRating.setRating(Integer.parseInt(info.getSecondScore()));
            binding.horoscopeCard.financeRating.setRating(Integer.parseInt(info.getThirdScore()));
            binding.horoscopeCard.hustleRating.setRating(Integer.parseInt(info.getFourthScore()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
