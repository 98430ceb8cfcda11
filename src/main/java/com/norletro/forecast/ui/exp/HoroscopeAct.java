/*
 * Shows a horoscope page: a header with the sign's icon, name, four score bars and detail text, a
 * date bar for picking a day, and a slide-in panel for choosing a sign. currentPosition is a
 * shared index into two lists: horoscopes from HoroscopeRepository, and details from the launching
 * intent or from a fetch for the chosen date. initViews loads the signs and reads the intent,
 * which creates the date adapter that initData then wires. HoroscopeCallback handles both date
 * changes and panel picks, and each path ends in bindHeader. Leaving posts a HoroscopeEvent
 * carrying the last position.
 */
package com.norletro.forecast.ui.exp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torvavel.weather.Analytics;
import com.torvavel.weather.AnalyticsSource;
import com.torvavel.weather.AppForeground;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.HoroscopeActBinding;
import com.torvavel.weather.HoroscopeDateAdapter;
import com.torvavel.weather.HoroscopeEvent;
import com.torvavel.weather.HoroscopePageListener;
import com.torvavel.weather.HoroscopePanelAdapter;
import com.torvavel.weather.HoroscopeRepository;
import com.torvavel.weather.HttpCallback;
import com.torvavel.weather.HttpClient;
import com.torvavel.weather.JsonHelper;
import com.torvavel.weather.TimeUtils;
import com.torvavel.weather.WeatherUrls;
import com.norletro.common.bean.HoroscopeBean;
import com.norletro.common.bean.HoroscopeDateBean;
import com.norletro.common.bean.HoroscopeDetailsBean;
import com.norletro.forecast.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class HoroscopeAct extends BaseActivity<HoroscopeActBinding> {

    /**
     * Shared by fadeInPanel and fadeOutPanel; each call replaces it with a new animator.
     */
    public ObjectAnimator fadeAnimator;
    /**
     * The latest panel slide animation, kept so logDestroy can cancel it.
     */
    public Animation animation;
    public List<HoroscopeDetailsBean> details;
    public List<HoroscopeBean> horoscopes;
    public HoroscopeDateAdapter dateAdapter;
    /**
     * Index into both horoscopes and details; -1 makes every bind method return early, and
     * readIntentExtras defaults it to 0.
     */
    public int currentPosition;

    private void onBackClicked(View v) {
        this.onBackPressed();
    }

    private void onPrevClicked(View v) {
        if (null != dateAdapter) {
            dateAdapter.moveToPrevious();
        }
    }

    private void onNextClicked(View v) {
        if (null != dateAdapter) {
            dateAdapter.moveToNext();
        }
    }

    private void onPanelToggleClicked(View v) {
        // A tap on the mask closes the panel by running the close button's handler, which is
        // fadeOutPanel.
        binding.panel.closeButton.performClick();
    }

    private void onSwitchPageClicked(View v) {
        Analytics.getInstance().logEvent(
                "HSP_PAGE_SWITCH", AnalyticsSource.APP_IN);
        // A new panel adapter is built each time the panel opens.
        this.setupPanelAdapter();
    }

    private void onPanelHideClicked(View v) {
        this.fadeOutPanel();
    }

    public final void readIntentExtras() {
        Intent intent = this.getIntent();
        if (null == intent) {
            return;
        }
        // Unchecked cast; a missing extra leaves details null, and the bind methods then skip the
        // detail text and the scores.
        details = (List<HoroscopeDetailsBean>) intent
                .getSerializableExtra("horoscope_list");
        currentPosition = intent.getIntExtra("horoscope_position", 0);
        // With no intent, dateAdapter is never created, yet initData calls it.
        setupDateAdapter();
        // Works here because initViews loaded horoscopes just before calling this method.
        bindHeader();
    }

    public final void fadeOutPanel() {
        // The mask fades from opaque to transparent over 500 ms and is hidden when done; the panel
        // slides out with view_out and is hidden at the end of that animation, so both views end
        // GONE.
        fadeAnimator = ObjectAnimator.ofFloat(binding.panel.mask, "alpha", 1f, 0f);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.panel.mask.setVisibility(View.GONE);
            }
        });
        fadeAnimator.setDuration(500L);
        fadeAnimator.start();
        animation = AnimationUtils.loadAnimation(this, R.anim.view_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                HoroscopeAct.this.binding.panel.getRoot().setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.panel.getRoot().startAnimation(animation);
    }

    @Override
    public HoroscopeActBinding createBinding() {
        return HoroscopeActBinding.inflate(getLayoutInflater());
    }

    /**
     * Hides the loading view in every case but rebinds only when there is data.
     */
    public final void onDetailsLoaded(List<HoroscopeDetailsBean> details) {
        binding.loadingView.setVisibility(View.GONE);
        if (null == details || details.isEmpty()) {
            return;
        }
        this.bindHeader();
    }

    public final void fetchHoroscope(String date) {
        binding.loadingView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(date)) {
            // An empty date uses the stored current horoscope instead of a network request.
            this.details = AppSettings.getCurrentHoroscope();
            this.onDetailsLoaded(details);
            return;
        }

        HttpClient.getInstance().get(WeatherUrls.fortuneUrl(date), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Expects a "data" field holding a JSON array. An empty list keeps the details
                // already shown, so later bindings stay with the text on screen.
                String array = JsonHelper.getString(JsonHelper.parse(response), "data");
                List<HoroscopeDetailsBean> list = JsonHelper.parseList(array, HoroscopeDetailsBean.class);
                if (null == list || list.isEmpty()) {
                    // onFailure only hides the loading view.
                    this.onFailure();
                    return;
                }
                details = list;
                HoroscopeAct.this.onDetailsLoaded(details);
            }

            @Override
            public void onFailure() {
                HoroscopeAct.this.binding.loadingView.setVisibility(View.GONE);
            }
        });
    }

    public final void setupDateAdapter() {
        dateAdapter = new HoroscopeDateAdapter(binding.dateBar.dateList);
        AppForeground.setupRecycler(binding.dateBar.dateList);
        binding.dateBar.dateList.setAdapter(dateAdapter);
    }

    public final void bindHeader() {
        // The header needs a sign at currentPosition; scores and text are bound in separate
        // methods because they read details, which may be missing while horoscopes is present.
        if (null == horoscopes || horoscopes.isEmpty() || currentPosition == -1) {
            return;
        }

        binding.header.iconView.setImageResource(horoscopes.get(currentPosition).getIconRes());
        binding.header.nameView.setText(horoscopes.get(currentPosition).getName());

        this.bindRatingsFromInfo();
        this.bindDetailText();
    }

    public final void bindDetailText() {
        if (null == details || currentPosition == -1 || details.isEmpty()) {
            return;
        }
        binding.header.contentView.setText(details.get(currentPosition).getContent());
        // ScrollingMovementMethod lets long text scroll inside the TextView.
        binding.header.contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public final void bindRatingsFromInfo() {
        if (null == details || details.isEmpty() || currentPosition == -1) {
            return;
        }
        HoroscopeDetailsBean.InfoDTO info = details.get(currentPosition).getInfo();
        if (null == info) {
            return;
        }

        String rating1 = info.getFirstScore();
        String rating2 = info.getSecondScore();
        String rating3 = info.getThirdScore();
        String rating4 = info.getFourthScore();

        // All four strings are parsed before setRatings runs, so one bad value, such as "4.5" or
        // null, leaves every bar unchanged. Example: "3", "4", "x", "5" throws at "x", and no bar
        // moves.
        try {
            this.setRatings(
                    Integer.parseInt(rating1),
                    Integer.parseInt(rating2),
                    Integer.parseInt(rating3),
                    Integer.parseInt(rating4)
            );
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public final void setRatings(int rating1, int rating2,
                                 int rating3, int rating4) {
        binding.header.secondScoreBar.setRating(rating2);
        binding.header.firstScoreBar.setRating(rating1);
        binding.header.thirdScoreBar.setRating(rating3);
        binding.header.fourthScoreBar.setRating(rating4);
    }

    public final void setupPanelAdapter() {
        HoroscopePanelAdapter adapter = new HoroscopePanelAdapter(
                this,
                binding.panel.panelList);
        // The same callback type also serves the date adapter; here its onPageClicked handles the
        // sign pick.
        adapter.setCallback(new HoroscopeCallback());
        AppForeground.setupRecycler(binding.panel.panelList);
        binding.panel.panelList.setAdapter(adapter);
        this.fadeInPanel();
    }

    public final void fadeInPanel() {
        fadeAnimator = ObjectAnimator.ofFloat(binding.panel.mask,
                "alpha", 0f, 1f);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The mask is made visible at the start so the fade from 0 to 1 can be seen; only
                // fadeOutPanel hides it again.
                HoroscopeAct.this.binding.panel.mask.setVisibility(View.VISIBLE);
            }
        });
        fadeAnimator.setDuration(500L);
        fadeAnimator.start();
        // The panel root is shown at once, and its content slides in with view_in.
        binding.panel.getRoot().setVisibility(View.VISIBLE);
        animation = AnimationUtils.loadAnimation(this, R.anim.view_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.panel.panelContent.startAnimation(animation);
    }

    @Override
    public void logDestroy() {
        super.logDestroy();
        if (null != animation) {
            // Canceling the slide stops the animation before the activity's views go away; null
            // marks that none is pending.
            animation.cancel();
            animation = null;
        }
    }

    @Override
    public void initViews() {
        // Loaded before readIntentExtras, because its call to bindHeader needs this list.
        horoscopes = HoroscopeRepository.getInstance(this).getHoroscopes();
        binding.titleBar.titleView.setText(R.string.activity_title_horoscope);
        binding.titleBar.dateView.setText(getString(
                R.string.horoscope_title_date,
                TimeUtils.getDateTitle(this),
                TimeUtils.getDayOfMonth()));
        this.readIntentExtras();
    }

    @Override
    public void initData() {
        binding.titleBar.backButton.setOnClickListener(this::onBackClicked);
        // Relies on dateAdapter, which readIntentExtras creates during initViews.
        dateAdapter.setListener(new HoroscopeCallback());
        binding.dateBar.prevButton.setOnClickListener(this::onPrevClicked);
        binding.dateBar.nextButton.setOnClickListener(this::onNextClicked);
        binding.panel.mask.setOnClickListener(this::onPanelToggleClicked);
        binding.header.switchButton.setOnClickListener(this::onSwitchPageClicked);
        binding.panel.closeButton.setOnClickListener(this::onPanelHideClicked);
    }

    @Override
    public void onBackPressed() {
        // Posted before super so subscribers get the final position while the activity finishes.
        EventBus.getDefault().post(new HoroscopeEvent(currentPosition));
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.getInstance().logEvent(
                "HSP_PAGE_SHOW", AnalyticsSource.APP_IN);
    }

    public class HoroscopeCallback extends HoroscopePageListener {

        @Override
        public void onDateSelected(HoroscopeDateBean dateBean) {
            super.onDateSelected(dateBean);
            // The date is parsed and formatted again before it is passed to
            // WeatherUrls.fortuneUrl; if the result is empty, fetchHoroscope loads the stored
            // horoscope instead.
            String horoscopeDate = TimeUtils.formatDate(TimeUtils.parseDate(dateBean.getDate()));
            HoroscopeAct.this.fetchHoroscope(horoscopeDate);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Position 0 disables previous, 1 disables next and 2 enables both; any other position
            // leaves the buttons as they are.
            switch (position) {
                case 0:
                    binding.dateBar.prevButton.setEnabled(false);
                    break;
                case 1:
                    binding.dateBar.nextButton.setEnabled(false);
                    break;
                case 2:
                    binding.dateBar.prevButton.setEnabled(true);
                    binding.dateBar.nextButton.setEnabled(true);
                    break;
            }
        }

        @Override
        public void onPageClicked(int position) {
            super.onPageClicked(position);

            // Closes the panel through the close button's handler before switching to the picked
            // sign.
            binding.panel.closeButton.performClick();
            // The picked position becomes the index into both lists; bindHeader guards only
            // against empty lists and -1, so the position must be valid for both.
            currentPosition = position;
            HoroscopeAct.this.bindHeader();
        }

    }

}
