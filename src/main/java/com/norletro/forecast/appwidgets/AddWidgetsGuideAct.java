/*
 * Four-page guide to adding a home-screen widget. It pairs a pager of guide pages with a row of
 * dots marking the current page and a Next button that becomes OK on the last page. initViews
 * builds the items, the adapter and the dots, and initData wires the listeners. currentPage is
 * shared state: goNext advances it, and onPageSelected overwrites it with the pager's position
 * after a swipe or a programmatic move.
 */
package com.norletro.forecast.appwidgets;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.torvavel.weather.ActivityAddWidgetsGuideBinding;
import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.GuideItem;
import com.torvavel.weather.GuidePagerAdapter;
import com.torvavel.weather.ColorUtil;
import com.norletro.forecast.R;

import java.util.ArrayList;
import java.util.List;

public class AddWidgetsGuideAct extends BaseActivity<ActivityAddWidgetsGuideBinding> implements ViewPager.OnPageChangeListener {

    public List<GuideItem> guideItems;
    public GuidePagerAdapter pagerAdapter;
    public int currentPage = 0;

    @Override
    public void initViews() {
        binding.titleBar.title.setText(R.string.activity_title_widget);
        initGuideItems();
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager(), guideItems);
        binding.viewPager.setAdapter(pagerAdapter);
        addDots();
    }

    @Override
    public void initData() {
        binding.viewPager.addOnPageChangeListener(this);
        binding.titleBar.backButton.setOnClickListener(this::onCloseClick);
        binding.nextButton.setOnClickListener(this::onNextClick);
    }

    private void onNextClick(View view) {
        goNext();
    }

    public final void goNext() {
        // Index 3 is the last of the four items, so a tap there closes the guide. This literal and
        // the one in updateButton must change if the item count does.
        if (currentPage == 3) {
            finish();
            return;
        }
        currentPage++;
        // setCurrentItem makes the pager call onPageSelected, which refreshes the dots and the
        // button. Going from page 1 to 2 sets currentPage to 2 here and again there.
        binding.viewPager.setCurrentItem(currentPage);
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentPage in step when the user swipes instead of tapping Next.
        currentPage = position;
        updateDots();
        updateButton();
    }

    /**
     * The last page gets a filled background with white text. Earlier pages clear the background
     * and use the light_start colour.
     */
    public final void updateButton() {
        if (currentPage == 3) {
            binding.nextButton.setBackgroundResource(R.drawable.guide_ok_bg);
            binding.nextButton.setText(R.string.widget_ok_btn);
            binding.nextButton.setTextColor(ColorUtil.getColor(this, R.color.white_100));
        } else {
            binding.nextButton.setBackground(null);
            binding.nextButton.setText(R.string.widget_next_btn);
            binding.nextButton.setTextColor(ColorUtil.getColor(this, R.color.light_start));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * One dot per guide item, added in page order, so a child's index in dotsLayout equals its
     * page index.
     */
    public final void addDots() {
        for (int i = 0; i < guideItems.size(); i++) {
            ImageView dot = createDot(i);
            binding.dotsLayout.addView(dot);
        }
    }

    public final ImageView createDot(int num) {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.guide_dot);
        // Only the first dot starts selected, matching the pager's initial page 0.
        imageView.setSelected(num == 0);
        // The padding is in raw pixels, not dp.
        imageView.setPadding(0, 0, 10, 0);
        return imageView;
    }

    public final void updateDots() {
        for (int i = 0; i < guideItems.size(); i++) {
            // Assumes dotsLayout holds only these dots in order; any other child at these indices
            // would break the cast or the page mapping.
            ImageView imageView = (ImageView) binding.dotsLayout.getChildAt(i);
            imageView.setSelected(i == currentPage);
        }
    }

    public final void initGuideItems() {
        guideItems = new ArrayList<>();
        // List order is page order; the adapter builds one page per item from its label, text and
        // phone image.
        guideItems.add(GuideItem.create("-1-", R.string.widget_teach_step_one, R.drawable.phone1));
        guideItems.add(GuideItem.create("-2-", R.string.widget_teach_step_two, R.drawable.phone2));
        guideItems.add(GuideItem.create("-3-", R.string.widget_teach_step_three, R.drawable.phone3));
        guideItems.add(GuideItem.create("-4-", R.string.widget_teach_step_four, R.drawable.phone4));
    }

    @Override
    public ActivityAddWidgetsGuideBinding createBinding() {
        return ActivityAddWidgetsGuideBinding.inflate(getLayoutInflater());
    }
}
