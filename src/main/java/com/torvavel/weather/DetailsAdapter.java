/*
 * Shows the popup's detail rows, each DetailsBean giving an icon, a title resource and a value
 * joined with its unit. The inflater is taken once from the RecyclerView passed to the constructor
 * and reused for every row. A null list shows no rows.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.bean.DetailsBean;

import java.util.List;

/**
 * The popup's detail rows: icon, value with unit, and title.
 */
public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.DetailsViewHolder> {

    public final List<DetailsBean> details;
    public final LayoutInflater inflater;

    public DetailsAdapter(List<DetailsBean> details, RecyclerView recyclerView) {
        this.details = details;
        // The inflater uses the RecyclerView's context, so every row is styled by that context's
        // theme.
        this.inflater = LayoutInflater.from(recyclerView.getContext());
    }

    @NonNull
    @Override
    public DetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetailsViewHolder(PopupWeatherDetailsBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DetailsViewHolder holder, int position) {
        // Read from the live list at bind time; a value of "12" with unit "%" shows "12%".
        DetailsBean bean = details.get(position);
        holder.binding.detailsIcon.setImageResource(bean.getIconRes());
        holder.binding.titleText.setText(bean.getTitleRes());
        // A row whose value is not known yet stays blank.
        holder.binding.indexText.setText(bean.getValue() == null ? "" : bean.getValue() + bean.getUnit());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return details == null ? 0 : details.size();
    }

    public static class DetailsViewHolder extends RecyclerView.ViewHolder {
        public final PopupWeatherDetailsBinding binding;

        public DetailsViewHolder(PopupWeatherDetailsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
