/*
 * Holds one drawer row's binding and fills it from a DrawerItemBean with an icon, a title and a
 * click handler. The row at adapter position 2 collapses to zero height whenever
 * NorleTroApp.isCachedFlag() is true; every other row wraps its content. A click passes the
 * holder's adapter position to the listener.
 */
package com.torvavel.weather;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norletro.common.bean.DrawerItemBean;
import com.norletro.forecast.core.NorleTroApp;

public class DrawerViewHolder extends RecyclerView.ViewHolder {

    public DrawerItemBinding binding;

    public DrawerViewHolder(@NonNull DrawerItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }


    /**
     * A null listener makes clicks do nothing. The position is read when the click happens, so it
     * reflects the holder's current place in the adapter.
     */
    public static void onItemClick(OnItemClickListener clickListener, RecyclerView.ViewHolder holder,
         View view) {

        if (clickListener != null) {

            clickListener.onItemClick(holder.getAdapterPosition());
        }
    }

    public void bind(@NonNull DrawerItemBean drawerItemBean, @NonNull RecyclerView.ViewHolder holder,
                     OnItemClickListener onItemClickListener) {

        binding.icon.setImageResource(drawerItemBean.getIcon());

        binding.title.setText(drawerItemBean.getTitle());

        ViewGroup.LayoutParams layoutParams = null;

        // Setting the height to 0 hides this row but keeps it in the list, so the positions of the
        // rows after it do not shift.
        if(holder.getAdapterPosition() == 2) {

            if(NorleTroApp.isCachedFlag()) {

                layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0);

            } else {

                layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        } else {

            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Fresh params are set on every bind because a recycled holder may still carry zero height
        // from an earlier bind at position 2.
        itemView.setLayoutParams(layoutParams);

        // The lambda keeps the listener passed to this bind, so rebinding swaps in the newest
        // listener.
        itemView.setOnClickListener(v -> onItemClick(onItemClickListener, holder, v));
    }
}
