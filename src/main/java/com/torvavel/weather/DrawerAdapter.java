/*
 * Shows the drawer list, taking each entry's row type from its object: a DrawerHeaderBean is the
 * header, null is a divider, and any other object is an item row bound as a DrawerItemBean.
 * getItemViewType picks the layout to inflate, and onBindViewHolder dispatches on the holder's
 * class, so dividers bind nothing. The click listener is handed to item rows at bind time.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.bean.DrawerHeaderBean;
import com.norletro.common.bean.DrawerItemBean;

import java.util.List;

/**
 * The drawer list: a DrawerHeaderBean shows the weather header, a DrawerItemBean a tappable row
 * and a null entry a divider.
 */
public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_DIVIDER = 2;

    /**
     * Entries may be null; each null shows as a divider row.
     */
    public List<Object> items;
    /**
     * Read at bind time, so a listener set later reaches only rows bound after that.
     */
    public OnItemClickListener listener;

    public DrawerAdapter(List<Object> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof DrawerHeaderBean) {
            return TYPE_HEADER;
        }
        // Any non-null entry that is not a header counts as an item; binding then casts it to
        // DrawerItemBean.
        return item == null ? TYPE_DIVIDER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(DrawerHeaderBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_DIVIDER) {
            // Dividers get an anonymous holder, since RecyclerView.ViewHolder is abstract, and no
            // binding.
            return new RecyclerView.ViewHolder(
                    DrawerDividerBinding.inflate(inflater, parent, false).getRoot()) {
            };
        }
        return new DrawerViewHolder(DrawerItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind((DrawerHeaderBean) item);
        } else if (holder instanceof DrawerViewHolder) {
            ((DrawerViewHolder) holder).bind((DrawerItemBean) item, holder, listener);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final DrawerHeaderBinding binding;

        public HeaderViewHolder(DrawerHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(DrawerHeaderBean header) {
            binding.cityName.setText(header.getCityName());
            binding.temperature.setText(header.getTemperature());
            binding.icon.setImageResource(header.getWeatherIcon());
            // A background of 0 means none was given, and the layout's own background stays.
            if (header.getBackground() != 0) {
                binding.getRoot().setBackgroundResource(header.getBackground());
            }
        }
    }
}
