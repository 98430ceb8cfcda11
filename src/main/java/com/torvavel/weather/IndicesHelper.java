/*
 * Fetches the day's indices and fills the card with them. requestIndices is static and only
 * reports through the callback, so a caller must pass the list on to setIndices of a helper that
 * bindViews has already been given, or nothing is shown.
 */
package com.torvavel.weather;

import android.view.View;
import android.widget.TextView;

import com.norletro.common.json.IndicesBean;
import com.norletro.forecast.R;

import java.util.List;

/**
 * The card of today's indices, one line each; it stays hidden until indices arrive.
 */
public class IndicesHelper {
    public FragmentWeatherBinding binding;

    /**
     * No data, from a failed request or an empty reply, is reported through onStart.
     */
    public static void requestIndices(String locationKey, WeatherCallback<List<IndicesBean>> listener) {
        HttpClient.getInstance().get(WeatherUrls.indicesUrl(locationKey), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // decodeList may give null as well as an empty list; both take the onStart path,
                // so onSuccess always gets at least one item.
                List<IndicesBean> list = CurrentWeatherHelper.decodeList(response, IndicesBean.class);
                if (list == null || list.isEmpty()) {
                    listener.onStart();
                } else {
                    listener.onSuccess(list);
                }
            }

            @Override
            public void onFailure() {
                listener.onStart();
            }
        });
    }

    public void bindViews(FragmentWeatherBinding binding) {
        this.binding = binding;
        // Hidden at bind time, so a card with no indices never appears empty.
        binding.indicesCard.getRoot().setVisibility(View.GONE);
    }

    public void setIndices(List<IndicesBean> indices) {
        if (binding == null) {
            return;
        }
        // Clears earlier lines so a second setIndices replaces rather than appends; for three
        // indices the list ends with exactly three TextViews.
        binding.indicesCard.indicesList.removeAllViews();
        for (IndicesBean index : indices) {
            TextView line = new TextView(binding.getRoot().getContext());
            line.setTextColor(ColorUtil.getColor(line.getContext(), R.color.main_text));
            line.setText(index.getText());
            binding.indicesCard.indicesList.addView(line);
        }
        binding.indicesCard.getRoot().setVisibility(View.VISIBLE);
    }
}
