/*
 * Lists cities in single-TextView cells and reports the LocateBean of a tapped city to the
 * listener. The shown name comes from AppForeground.getDisplayName, and a null list is treated as
 * empty.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.json.LocateBean;
import com.norletro.forecast.R;

import java.util.List;

/**
 * The top cities offered before the user types; each cell shows a city's name.
 */
public class HotCityAdapter extends RecyclerView.Adapter<HotCityAdapter.HotCityViewHolder> {

    public List<LocateBean> cities;
    public OnLocateClickListener listener;

    public HotCityAdapter(List<LocateBean> cities) {
        this.cities = cities;
    }

    public void setListener(OnLocateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before any cities are
        // supplied.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public HotCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must be a TextView, or this cast throws ClassCastException.
        return new HotCityViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_city, parent, false));
    }

    @Override
    public void onBindViewHolder(HotCityViewHolder holder, int position) {
        LocateBean bean = cities.get(position);
        holder.nameView.setText(AppForeground.getDisplayName(bean));
        // The bean is captured at bind time, while the listener field is read at click time, so
        // calling setListener after binding still takes effect.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onLocateClick(bean);
            }
        });
    }

    public static class HotCityViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public HotCityViewHolder(TextView nameView) {
            super(nameView);
            this.nameView = nameView;
        }
    }
}
