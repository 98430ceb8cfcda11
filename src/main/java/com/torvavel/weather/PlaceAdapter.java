/*
 * Shows the saved places in a RecyclerView, one row per LocalPlaceBean with weather icon, name,
 * temperature and weather text. Rows switch between a normal layout and an edit layout. Row taps
 * and drag-handle presses go to the PlaceListener. Delete and set-main taps change the places list
 * in place through PlaceStore, save it with AppSettings, refresh the rows and post a PlaceEvent on
 * the default EventBus. The adapter keeps the list it was given, so anyone else holding that list
 * sees these changes.
 */
package com.torvavel.weather;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.bean.LocalPlaceBean;
import com.norletro.forecast.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PlaceAdapter extends RecyclerView.Adapter {
    /**
     * setEditMode alone does not redraw anything; toggleEditMode adds the rebind that makes rows
     * show the new mode.
     */
    public boolean editMode;
    public PlaceListener listener;
    public List<LocalPlaceBean> places;

    public PlaceAdapter(List<LocalPlaceBean> list) {
        this.places = list;
        editMode = false;
    }

    public void toggleEditMode() {
        setEditMode(!isEditMode());
        // Rebinds every row so bindVisibility runs again with the new mode.
        notifyItemRangeChanged(0, getItemCount());
    }

    public List<LocalPlaceBean> getPlaces() {
        return places;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getItemCount() {
        // A null list means no rows at all.
        List<LocalPlaceBean> list = places;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setListener(PlaceListener placeListener) {
        listener = placeListener;
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates PlaceViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PlaceViewHolder) holder).bind(places.get(position), holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself.
        return new PlaceViewHolder(ItemPlaceBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        public ItemPlaceBinding binding;

        public PlaceViewHolder(ItemPlaceBinding itemPlaceBinding) {
            super(itemPlaceBinding.getRoot());
            this.binding = itemPlaceBinding;
        }

        /**
         * Runs on every rebind. It replaces the earlier click and touch listeners, so they capture
         * the bean now shown in this row.
         */
        public void bind(LocalPlaceBean localPlaceBean, RecyclerView.ViewHolder holder) {
            bindContent(localPlaceBean);
            bindVisibility(localPlaceBean);
            bindListeners(localPlaceBean, holder);
        }

        @SuppressLint("ClickableViewAccessibility")
        public final void bindListeners(final LocalPlaceBean localPlaceBean, final RecyclerView.ViewHolder holder) {
            // The lambdas capture this bind's bean, but each reads the holder position only when
            // tapped.
            binding.deleteIcon.setOnClickListener(view -> onDeleteClicked(localPlaceBean, holder, view));
            binding.mainIcon.setOnClickListener(view -> onMainClicked(holder, view));
            binding.dragIcon.setOnTouchListener((view, motionEvent) -> onTouch(view, motionEvent));
            itemView.setOnClickListener(view -> onItemClicked(holder, view));
        }

        public final void bindContent(LocalPlaceBean localPlaceBean) {
            int weatherCode = localPlaceBean.getWeatherCode();
            double precipitation = localPlaceBean.getPrecipitation();
            String placeName = localPlaceBean.getName();
            double temperature = localPlaceBean.getTemperature();
            boolean isDay = localPlaceBean.isDay();
            String weatherText = localPlaceBean.getWeatherText();
            binding.weatherIcon.setImageResource(WeatherIconUtils.getWeatherImageId(weatherCode, precipitation, isDay, weatherText, 1));
            binding.placeNameText.setText(placeName);
            TemperatureFormatter.format(temperature, new StringCallback() {
                @Override
                public void onResult(String text) {
                    super.onResult(text);
                    binding.temperatureText.setText(text);
                }
            });
            binding.weatherText.setText(weatherText);
        }

        /**
         * In edit mode the drag handle is hidden; the main place shows neither the delete nor the
         * main icon, while the others show both. Outside edit mode the delete icon is hidden; the
         * main place shows the main icon, and the others show the drag handle.
         */
        public final void bindVisibility(LocalPlaceBean localPlaceBean) {
            if (isEditMode()) {
                if (localPlaceBean.isMain()) {
                    binding.deleteIcon.setVisibility(View.GONE);
                    binding.mainIcon.setVisibility(View.GONE);
                } else {
                    binding.deleteIcon.setVisibility(View.VISIBLE);
                    binding.mainIcon.setVisibility(View.VISIBLE);
                }
                binding.dragIcon.setVisibility(View.GONE);
            } else {
                if (localPlaceBean.isMain()) {
                    binding.dragIcon.setVisibility(View.GONE);
                    binding.mainIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.dragIcon.setVisibility(View.VISIBLE);
                    binding.mainIcon.setVisibility(View.GONE);
                }
                binding.deleteIcon.setVisibility(View.GONE);
            }
        }

        private void onDeleteClicked(LocalPlaceBean localPlaceBean, RecyclerView.ViewHolder holder, View view) {
            if (places == null) {
                return;
            }
            // The last remaining place cannot be deleted
            if (places.size() == 1) {
                ToastUtil.show(R.string.place_del_failed);
                return;
            }
            // The position is read before removal, so notifyItemRemoved and the event both get the
            // removed row's old index.
            int position = holder.getAdapterPosition();
            PlaceStore.removePlace(places, localPlaceBean);
            AppSettings.setLocalPlaceList(places);
            notifyItemRemoved(position);
            // Rebinds the rows that remain so their listeners capture the beans now at each
            // position. For example, after deleting index 1 of 4, rows 0 to 2 are bound again.
            notifyItemRangeChanged(0, getItemCount());
            PlaceEvent placeEvent = new PlaceEvent(localPlaceBean, PlaceEventType.DELETE);
            placeEvent.setPosition(position);
            EventBus.getDefault().post(placeEvent);
        }

        private void onMainClicked(RecyclerView.ViewHolder holder, View view) {
            // The main place's icon is also visible outside edit mode, but tapping it there does
            // nothing.
            if (!isEditMode()) {
                return;
            }
            if (places == null) {
                return;
            }
            // The main place is chosen by the holder's current position, and the changed list is
            // saved right after.
            PlaceStore.setMainPlace(places, holder.getAdapterPosition());
            AppSettings.setLocalPlaceList(places);
            PlaceEvent placeEvent = new PlaceEvent(PlaceEventType.MAIN);
            // No notify call has run since setMainPlace, so this returns the same position that was
            // passed to it.
            placeEvent.setPosition(holder.getAdapterPosition());
            EventBus.getDefault().post(placeEvent);
            // Rebinds all rows so the icons move to the new main place.
            notifyItemRangeChanged(0, getItemCount());
        }

        private boolean onTouch(View view, MotionEvent motionEvent) {
            // A drag starts only on the first press. Returning false leaves the touch unconsumed
            // for other handlers.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
                listener.onStartDrag(this);
            }
            return false;
        }

        private void onItemClicked(RecyclerView.ViewHolder holder, View view) {
            if (listener != null) {
                // The listener gets the position at tap time, which can differ from the position
                // at bind time after rows have moved.
                listener.onItemClick(holder.getAdapterPosition());
            }
        }
    }
}
