/*
 * Shows a list of LocateBean places in a RecyclerView, one row per bean, with each row's text
 * built as "name,area/country" and a tap on a row passed to the adapter's listener.
 * onCreateViewHolder inflates each row through ItemLocateBinding, onBindViewHolder hands the bean
 * at that position to LocateViewHolder.bind, and bind sets both the text and the click handler.
 * Because the holder is an inner class, every holder of one adapter reads the same list and
 * listener fields.
 */
package com.torvavel.weather;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.json.LocateBean;

import java.util.List;

public class LocateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<LocateBean> locations;
    public OnLocateClickListener listener;

    public LocateAdapter(List<LocateBean> locations) {
        this.locations = locations;
    }

    public void setListener(OnLocateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is then never asked for an item.
        return locations == null ? 0 : locations.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only LocateViewHolder rows.
        LocateViewHolder viewHolder = (LocateViewHolder) holder;
        viewHolder.bind(locations.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to parent itself; parent is
        // still passed so the row's layout params are resolved against it.
        return new LocateViewHolder(ItemLocateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

    }

    public class LocateViewHolder extends RecyclerView.ViewHolder {
        public ItemLocateBinding binding;

        public LocateViewHolder(ItemLocateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onItemClick(LocateBean bean, View view) {
            // The listener is read at tap time, so one set after binding still receives taps; with
            // none set, a tap does nothing.
            if (listener != null) {
                listener.onLocateClick(bean);
            }
        }

        public void bind(LocateBean bean) {
            String localizedName;
            String areaName;
            String countryName;
            // Each name prefers the localized text and falls back to the English one when the
            // localized one is null or empty.
            if (TextUtils.isEmpty(bean.getLocalizedName())) {
                localizedName = bean.getEnglishName();
            } else {
                localizedName = bean.getLocalizedName();
            }
            try {
                areaName = bean.getAdministrativeArea().getLocalizedName();
                if (TextUtils.isEmpty(areaName)) {
                    areaName = bean.getAdministrativeArea().getEnglishName();
                }
            } catch (Exception exception) {
                // Any exception, for example from a null administrative area, makes the area show
                // as "NaN".
                areaName = "NaN";
            }
            try {
                countryName = bean.getCountry().getLocalizedName();
                if (TextUtils.isEmpty(countryName)) {
                    countryName = bean.getCountry().getEnglishName();
                }
            } catch (Exception exception) {
                countryName = "NaN";
            }
            // Stays "NaN" if the lookup throws, so the TW branch is then not taken.
            String areaCountryId = "NaN";
            try {
                areaCountryId = bean.getAdministrativeArea().getCountryId();
            } catch (Exception exception) {
            }
            if ("TW".equals(areaCountryId)) {
                // drop the last character of the area name
                if (!"NaN".equals(areaName) && !TextUtils.isEmpty(areaName)) {
                    // An empty or missing name is left as it is. Example: a three-character name
                    // keeps its first two. The country name is never shown on this path.
                    areaName = areaName.substring(0, areaName.length() - 1);
                }
                binding.tvLocation.setText(localizedName + "," + areaName);
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(areaName);
                // The slash is added only when both parts are non-empty, and "NaN" counts as
                // non-empty. Example: area "Ab" with country "" gives "Ab", while both lookups
                // failing gives "NaN/NaN".
                if (!TextUtils.isEmpty(areaName) && !TextUtils.isEmpty(countryName)) {
                    sb.append("/");
                }
                sb.append(countryName);
                binding.tvLocation.setText(localizedName + "," + sb);
            }
            // Set on every bind, replacing the handler for whichever bean this recycled row showed
            // before.
            this.itemView.setOnClickListener(view -> onItemClick(bean, view));
        }
    }
}
