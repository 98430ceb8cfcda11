/*
 * Shows the six home-screen widget styles in a RecyclerView. initViews builds the list and then
 * the adapter, which also receives the RecyclerView itself. The back button closes the screen.
 */
package com.norletro.forecast.appwidgets;

import android.view.View;

import com.torvavel.weather.ActivityWidgetsBinding;
import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.WidgetsAdapter;
import com.norletro.common.bean.WidgetsBean;
import com.norletro.forecast.R;
import com.norletro.forecast.appwidgets.app.Temper1LWidget;
import com.norletro.forecast.appwidgets.app.Temper1RWidget;
import com.norletro.forecast.appwidgets.app.ThreeMergeWidget;
import com.norletro.forecast.appwidgets.app.ThreeSplitWidget;
import com.norletro.forecast.appwidgets.app.TwoMiddleIconWidget;
import com.norletro.forecast.appwidgets.app.TwoRightIconWidget;

import java.util.ArrayList;
import java.util.List;

public class WidgetsAct extends BaseActivity<ActivityWidgetsBinding> {

    public WidgetsAdapter adapter;
    public List<WidgetsBean> widgets;

    @Override
    public void initViews() {
        binding.titleBar.title.setText(R.string.activity_title_widget);
        initWidgets();
        // initWidgets must run first, because the adapter is built from the widgets list.
        adapter = new WidgetsAdapter(widgets, binding.recyclerView);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        binding.titleBar.backButton.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * List order is display order. Each entry holds a preview drawable, an icon, a size label and
     * the widget's class object. Styles come in pairs that share an icon and size label: 1 and 2,
     * 3 and 4, then 5 and 6.
     */
    public final void initWidgets() {
        widgets = new ArrayList<>();
        widgets.add(new WidgetsBean(R.drawable.style1, R.drawable.icon_51, "4×1(5×1)", Temper1RWidget.class));
        widgets.add(new WidgetsBean(R.drawable.style2, R.drawable.icon_51, "4×1(5×1)", Temper1LWidget.class));
        widgets.add(new WidgetsBean(R.drawable.style3, R.drawable.icon_52, "4×2(5×2)", TwoMiddleIconWidget.class));
        widgets.add(new WidgetsBean(R.drawable.style4, R.drawable.icon_52, "4×2(5×2)", TwoRightIconWidget.class));
        widgets.add(new WidgetsBean(R.drawable.style5, R.drawable.icon_53, "4×3(5×3)", ThreeMergeWidget.class));
        widgets.add(new WidgetsBean(R.drawable.style6, R.drawable.icon_53, "4×3(5×3)", ThreeSplitWidget.class));
    }

    @Override
    public ActivityWidgetsBinding createBinding() {
        return ActivityWidgetsBinding.inflate(getLayoutInflater());
    }
}
