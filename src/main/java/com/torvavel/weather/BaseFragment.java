/*
 * Template for view-binding fragments: subclasses supply the binding and three setup steps, and
 * the base wires them into the fragment lifecycle.
 */
package com.torvavel.weather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Creates the binding as the fragment's view, then runs initViews, bindListeners and refreshData.
 */
public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    public T binding;

    public abstract T inflateBinding(ViewGroup container);

    public abstract void initViews();

    public abstract void bindListeners();

    public abstract void refreshData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Kept in a field so the setup steps and later callbacks can reach the views.
        binding = inflateBinding(container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists; initViews comes first so listeners and data find their views
        // already prepared.
        initViews();
        bindListeners();
        refreshData();
    }
}
