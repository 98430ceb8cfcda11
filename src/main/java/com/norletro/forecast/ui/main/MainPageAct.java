/*
 * Runs the main weather screen: a ViewPager with one forecast fragment per saved place, a row of
 * page dots, a top bar, and a side drawer whose first entry is a header showing the shown place's
 * weather. initData loads the saved places, builds the drawer entries and the pages, and initViews
 * wires the click and page listeners. EventBus events from other screens then change the shared
 * places and pages lists, which must stay index-aligned with the dots. Locating flows through
 * LocationHelper callbacks into this activity, behind an SVGA loading animation tracked by the
 * locate flags, and a successful fix is saved as a new place. Page selection drives the top bar,
 * the drawer header, the colours and a swipe counter.
 */
package com.norletro.forecast.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.torvavel.weather.ActivityUtils;
import com.torvavel.weather.Analytics;
import com.torvavel.weather.AnalyticsSource;
import com.torvavel.weather.AppForeground;
import com.torvavel.weather.AppSettings;
import com.torvavel.weather.BaseActivity;
import com.torvavel.weather.CodeLabelPair;
import com.torvavel.weather.DisplayUtils;
import com.torvavel.weather.DrawerAdapter;
import com.torvavel.weather.DrawerPlaceEvent;
import com.torvavel.weather.LocateRequestEvent;
import com.torvavel.weather.LocationHelper;
import com.torvavel.weather.MainPageBinding;
import com.torvavel.weather.OnItemClickListener;
import com.torvavel.weather.PageListHelper;
import com.torvavel.weather.PlaceEvent;
import com.torvavel.weather.PlaceEventType;
import com.torvavel.weather.PlaceHolder;
import com.torvavel.weather.PlaceStore;
import com.torvavel.weather.PurchaseChecker;
import com.torvavel.weather.PurchaseEvent;
import com.torvavel.weather.PushManager;
import com.torvavel.weather.RemoteConfig;
import com.torvavel.weather.SvgaPlaybackCallback;
import com.torvavel.weather.StringCallback;
import com.torvavel.weather.TemperatureFormatter;
import com.torvavel.weather.ThemeDrawables;
import com.torvavel.weather.ThemeHelper;
import com.torvavel.weather.ToastUtil;
import com.torvavel.weather.TokenUploader;
import com.torvavel.weather.Scheduler;
import com.torvavel.weather.WeatherForecastFragment;
import com.torvavel.weather.WeatherHeaderEvent;
import com.torvavel.weather.WeatherIconUtils;
import com.torvavel.weather.WeatherPagerAdapter;
import com.torvavel.weather.WeatherPushEvent;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norletro.common.bean.DrawerHeaderBean;
import com.norletro.common.bean.DrawerItemBean;
import com.norletro.common.bean.LocalPlaceBean;
import com.norletro.common.json.LocateBean;
import com.norletro.forecast.R;
import com.norletro.forecast.appwidgets.WidgetsAct;
import com.norletro.forecast.core.NorleTroApp;
import com.norletro.forecast.ui.app.AboutUsAct;
import com.norletro.forecast.ui.app.AppSettingsAct;
import com.norletro.forecast.ui.app.dialog.DialogAppQuit;
import com.norletro.forecast.ui.app.dialog.DialogRateUs;
import com.norletro.forecast.ui.exp.LocationSearchAct;
import com.norletro.forecast.ui.exp.ManageLocationAct;
import com.norletro.forecast.ui.value.PurchaseAct;
import com.norletro.forecast.ui.weather.GiftTriggerAct;
import com.norletro.forecast.ui.web.H5WebAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @describe 主界面
 */
public class MainPageAct extends BaseActivity<MainPageBinding> implements OnItemClickListener, LocationHelper.LocateListener, ViewPager.OnPageChangeListener {


    /**
     * 滚动页面控件
     */
    public WeatherPagerAdapter pagerAdapter;
    /**
     * One fragment per place, in the same order as places; index i in pages, places and the dot
     * container always refers to the same place.
     */
    public List<WeatherForecastFragment> pages;
    /**
     * Replaced with a fresh copy from AppSettings in loadPlaceAt and savePlaceFromLocate; the
     * place event handlers change it in place.
     */
    public List<LocalPlaceBean>          places;
    /**
     * 侧边栏适配器
     */
    public DrawerAdapter                 drawerAdapter;
    /**
     * 侧边栏条目
     */
    public List<Object>                  drawerItems;
    /**
     * 当前滚动位置
     */
    public int                           currentPage  = 0;

    /**
     * Key of the place on the shown page. WeatherHeaderEvent and CodeLabelPair events are matched
     * against it, so only the shown page can change the header and colours.
     */
    public String                        currentCityKey;

    /**
     * True while the switch-city loading animation runs; onBackPressed ignores back presses for
     * that time.
     */
    public boolean switchingCity;
    /**
     * Set on every pause and consumed by refreshIfNeeded on the next resume, so the visible page
     * resets its retry state once per return.
     */
    public boolean needsRefresh;
    /**
     * push天气
     */
    public String      pushCity;
    /**
     * Holds the latest fade; playHintIntro and hideHint each overwrite it with a new animator.
     */
    public ObjectAnimator fadeAnimator;

    /**
     * Page changes counted since the last switch-city animation; countPageSwitch resets it to 0
     * once it passes the remote threshold.
     */
    public       int  switchCount = 0;
    /**
     * Positions already counted during SETTLING; the IDLE step checks and removes them so one
     * swipe is counted once.
     */
    public final LinkedHashMap<Integer, Boolean> pageVisited     = new LinkedHashMap<>();
    /**
     * True while the guide layer fades out; taps on it are ignored during that second.
     */
    public       boolean                         hintAnimating;
    /**
     * Set when a location request comes from the manage-places screen. While set, locateCurrent
     * skips the locate animation, analytics tags results as ManagePlaces, and onSuccess finishes
     * that screen.
     */
    public       ManageLocationAct               pendingLocateActivity;
    /**
     * Last successful fix; applyRegionUnit reads it, so it must be stored before that call, as
     * onSuccess does.
     */
    public       LocateBean                      locateResult;

    /**
     * 定位成功
     */
    public boolean locateSucceeded;
    /**
     * 定位失败
     */
    public boolean locateFailed;
    /**
     * Set by hideLocateLoading and cleared with the other flags at the start of each
     * locateCurrent.
     */
    public boolean locateDone;
    /**
     * 是否开始加载定位动画
     */
    public boolean pendingLocate;

    /**
     * 添加地点
     *
     * @param view
     */
    private void onAddCityClick(View view) {
        // The add button is an SVGAImageView: its animation is stopped and replaced by the static
        // add icon before the search screen opens with origin Main.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("func", "Main");
        Analytics.getInstance().logEvent("CLICK_ADD_CITY", AnalyticsSource.APP_IN, map);
        ((SVGAImageView) view).stopAnimation();
        ((SVGAImageView) view).setImageResource(R.drawable.nav_icon_add);
        Intent intent = new Intent(this, LocationSearchAct.class);
        intent.putExtra("extra_from", "Main");
        ActivityUtils.startActivity(this, intent);
    }

    /**
     * 菜单点击
     *
     * @param view
     */
    private void onMenuClick(View view) {
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * 定位点击
     *
     * @param view
     */
    private void onLocateClick(View view) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("position", "Main");
        Analytics.getInstance().logEvent("CLICK_LOCATE", AnalyticsSource.APP_IN, map);
        // The permission outcome arrives in onPermissionGranted or onPermissionDenied, and both go
        // on to clearLocateActivity and start locating.
        requestLocationPermission();
    }

    /**
     * 礼物入口点击
     *
     * @param view
     */
    private void onGiftClick(View view) {
        // Hiding the badge on the first tap keeps it hidden while this activity's views live.
        binding.content.topBar.giftBadge.setVisibility(View.GONE);
        Analytics.getInstance().logEvent("GIFT_CLICK", AnalyticsSource.APP_IN);
        ActivityUtils.startActivity(this, GiftTriggerAct.class);
    }

    /**
     * 引导提示点击
     *
     * @param view
     */
    private void onHintClick(View view) {
        // Taps during the fade-out are dropped so a second hide animator never starts over the
        // running one.
        if (hintAnimating) {
            return;
        }
        hideHint();
    }

    @Override
    public MainPageBinding createBinding() {
        return MainPageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void logDestroy() {
        super.logDestroy();
        // Pairs with the registration in onCreate; the isRegistered checks keep both calls safe to
        // repeat.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        removeBannerViews();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Analytics.getInstance().logEvent("HOME_PAGE_SHOW", AnalyticsSource.APP_IN);
        // The launch extra is only stored here; findCityIndex reads it when the pager layout
        // listener fires and the place list contains that key.
        pushCity = getIntent().getStringExtra("city");
    }

    @Override
    public void initData() {
        // One-time token upload: it runs only if at least one place is saved, but the flag is set
        // either way, so an empty first start never uploads later through this path.
        if (!AppSettings.isTokenUploadFlag()) {
            List<LocalPlaceBean> placeList = AppSettings.getLocalPlaceList();
            if (placeList != null && !placeList.isEmpty()) {
                TokenUploader.upload(null);
            }
            AppSettings.setTokenUploadFlag(true);
        }
        // The cached flag also skips the switch-city animation and the pending-locate state, and
        // narrows the top-bar padding.
        if (NorleTroApp.isCachedFlag()) {
            binding.content.topBar.giftButton.setVisibility(View.INVISIBLE);
        }
        pages = new ArrayList<>();
        // A missing stored list becomes an empty one so the size logging and refreshPages can use
        // it.
        places = AppSettings.getLocalPlaceList();
        if (places == null) {
            places = new ArrayList<>();
        }

        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("number", String.valueOf(places.size()));
        Analytics.getInstance().logEvent("CITY_NUMBER", AnalyticsSource.APP_IN, map);
        // Order matters: the adapter needs drawerItems, and refreshPages needs the pages list
        // created above.
        initDrawerItems();
        initDrawerAdapter();
        applyStatusBarPadding();
        refreshPages();
        loadAdConfig();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void initViews() {
        // Every click handler here is a private method reference; the activity itself is the page
        // change listener.
        binding.content.topBar.addCityButton.setOnClickListener(this::onAddCityClick);
        binding.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                Analytics.getInstance().logEvent("BAR_SHOW", AnalyticsSource.APP_IN);
            }
        });
        binding.content.topBar.menuButton.setOnClickListener(this::onMenuClick);
        binding.content.emptyLayer.locateButton.setOnClickListener(this::onLocateClick);
        binding.content.viewPager.addOnPageChangeListener(this);
        binding.content.topBar.giftButton.setOnClickListener(this::onGiftClick);
        binding.content.guideLayer.getRoot().setOnClickListener(this::onHintClick);
    }


    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("result", "yes");
        Analytics.getInstance().logEvent("HOME_AUTHOR_LOCATE", AnalyticsSource.APP_IN, map);
        // Whether the permission is granted or denied, clearLocateActivity drops any manage-places
        // caller and calls locateCurrent, so a location request starts in both cases.
        clearLocateActivity();
    }

    @Override
    public void onPermissionDenied() {
        super.onPermissionDenied();
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("result", "no");
        Analytics.getInstance().logEvent("HOME_AUTHOR_LOCATE", AnalyticsSource.APP_IN, map);
        clearLocateActivity();
    }

    @Override
    public void onFailed() {
        // The failure toast and mask hide happen at once; the loading view is hidden only when
        // runAfterAnimation reports back, and its resume value becomes hideLocateLoading's success
        // argument, which only decides whether LOCATE_LOADING_END is logged.
        locateFailed = true;
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("result", "fail");
        map.put("func", pendingLocateActivity == null ? "Main" : "ManagePlaces");
        Analytics.getInstance().logEvent("HOME_LOCATE_RESULT", AnalyticsSource.APP_IN, map);
        ToastUtil.show(R.string.locate_error);
        binding.content.locatingMask.setVisibility(View.GONE);
        AppForeground.runAfterAnimation(binding.content.loadingLayer.svgaView, new AppForeground.RunnableListener() {
            @Override
            public void runOut(boolean resume) {
                hideLocateLoading(resume);
            }
        });
    }

    @Override
    public void onCanceled() {
        // Cancel only logs; the flags, mask and any running animation are left as they are.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("result", "cancel");
        map.put("func", pendingLocateActivity == null ? "Main" : "ManagePlaces");
        Analytics.getInstance().logEvent("HOME_LOCATE_RESULT", AnalyticsSource.APP_IN, map);
    }

    @Override
    public void onSuccess(LocateBean bean) {
        // The fix is stored before applyRegionUnit reads it. The unit is set only while the auto
        // flag is unset, and applyRegionUnit sets that flag, so it happens once.
        locateSucceeded = true;
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("result", "success");
        map.put("func", pendingLocateActivity == null ? "Main" : "ManagePlaces");
        Analytics.getInstance().logEvent("HOME_LOCATE_RESULT", AnalyticsSource.APP_IN, map);
        locateResult = bean;
        // pendingLocate is true only when startLocate ran without the cached flag, so the loading
        // view is hidden here only in that case.
        if (pendingLocate) {
            AppForeground.runAfterAnimation(binding.content.loadingLayer.svgaView, new AppForeground.RunnableListener() {
                @Override
                public void runOut(boolean resume) {
                    hideLocateLoading(resume);
                }
            });
        }
        if (!AppSettings.isAutoSetTemperatureUnit()) {
            applyRegionUnit();
        }
        // A manage-places caller is finished here so the user lands back on this screen with the
        // new place selected.
        if (pendingLocateActivity != null) {
            pendingLocateActivity.finish();
            pendingLocateActivity = null;
        }
        binding.content.locatingMask.setVisibility(View.GONE);
        savePlaceFromLocate(bean);
    }

    @Override
    public void onItemClick(int itemId) {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        Class target;
        switch (itemId) {
            case 1:// 地点管理
                Analytics.getInstance().logEvent("BAR_CLICK_MANAGEPLACE", AnalyticsSource.APP_IN);
                target = ManageLocationAct.class;
                break;
            case 2://移除广告
                Analytics.getInstance().logEvent("BAR_CLICK_VIP", AnalyticsSource.APP_IN);
                target = PurchaseAct.class;
                break;
            case 3://小部件
                Analytics.getInstance().logEvent("BAR_CLICK_WIDGET", AnalyticsSource.APP_IN);
                target = WidgetsAct.class;
                break;
            case 5://反馈
                Analytics.getInstance().logEvent("BAR_CLICK_RATE", AnalyticsSource.APP_IN);
                DialogRateUs.showRateDialog(this);
                return;
            case 6://关于
                Analytics.getInstance().logEvent("BAR_CLICK_ABOUT", AnalyticsSource.APP_IN);
                target = AboutUsAct.class;
                break;
            case 7://分享
                Analytics.getInstance().logEvent("BAR_CLICK_SHARE", AnalyticsSource.APP_IN);
                // The shared text is the store listing address for this package followed by the
                // check_out string.
                String shareUrl = "https://play.google.com/store/apps/details?id=" + getPackageName()
                        + getString(R.string.check_out);
                ActivityUtils.share(this, shareUrl);
                return;
            case 8://设置
                Analytics.getInstance().logEvent("BAR_CLICK_SETTINGS", AnalyticsSource.APP_IN);
                target = AppSettingsAct.class;
                break;
            default:
                return;
        }
        ActivityUtils.startActivity(this, target);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume also re-checks purchases, and refreshIfNeeded acts only if a pause came
        // before.
        PushManager.from(this).builder().setTag("").apply();
        PurchaseChecker.get(this).check();
        checkVip();
        refreshIfNeeded();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Consumed by refreshIfNeeded on the next resume.
        needsRefresh = true;
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed during the switch-city animation; otherwise the quit dialog decides,
        // and only its confirm path calls the base back handling.
        if (switchingCity) {
            return;
        }
        showQuitDialog();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Also called directly by selectPage when the pager would not fire it. The key is updated
        // before header events arrive, then dots, top bar, drawer header and colours follow.
        loadPageWeather(position);
        updateCurrentCityKey(position);
        updateDotSelection(position);
        loadPlaceAt(position);
        applyPageColor(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Swipe 0→1: DRAGGING stores 0; SETTLING sees item 1, counts it and marks 1 visited; IDLE
        // finds 1 marked, removes it and returns. A drag that snaps back to 0 is counted by
        // neither step, since countPageSwitch ignores an unchanged position.
        if (ViewPager.SCROLL_STATE_DRAGGING == state) {
            currentPage = binding.content.viewPager.getCurrentItem();
        } else if (ViewPager.SCROLL_STATE_SETTLING == state) {
            countPageSwitch(binding.content.viewPager.getCurrentItem());
        } else if (ViewPager.SCROLL_STATE_IDLE == state) {
            int position = binding.content.viewPager.getCurrentItem();
            if (Boolean.TRUE.equals(pageVisited.get(position))) {
                pageVisited.remove(position);
                return;
            }
            countPageSwitch(position);
            pageVisited.remove(position);
        }
    }


    /**
     * Out-of-range positions and an empty page list are ignored; the loaded page's weather request
     * is started with retry enabled.
     */
    public final void loadPageWeather(int position) {
        if (pages == null || pages.isEmpty() || position < 0
                || position >= pages.size()) {
            return;
        }
        pages.get(position).loadWeatherWithRetry(true);
    }

    /**
     * Called at the start of every locateCurrent so flags from an earlier attempt don't carry
     * over.
     */
    public final void resetLocateFlags() {
        locateSucceeded = false;
        locateFailed = false;
        pendingLocate = false;
        locateDone = false;
    }

    public final void removeBannerViews() {
        binding.content.adContainer.getRoot().removeAllViews();
    }

    public final void updateCurrentCityKey(int position) {
        // An out-of-range position keeps the previous key.
        if (places == null || places.isEmpty() || position >= places.size()) {
            return;
        }
        currentCityKey = places.get(position).getKey();
    }

    public final void loadPlaceAt(int position) {
        // Re-reads the stored list, so places now mirrors AppSettings rather than the in-memory
        // copy.
        places = AppSettings.getLocalPlaceList();
        if (places == null || places.isEmpty() || position >= places.size()) {
            return;
        }
        LocalPlaceBean bean = places.get(position);
        String name = bean.getName();
        setCityName(name);
        // The header is the shared object at drawer position 0; it is changed in place and then
        // pushed to the adapter by updateHeader.
        DrawerHeaderBean header = (DrawerHeaderBean) drawerItems.get(0);
        header.setCityName(name);
        TemperatureFormatter.format(bean.getTemperature(), new StringCallback() {
            @Override
            public void onResult(String temperature) {
                super.onResult(temperature);
                header.setTemperature(temperature);
            }
        });
        // The icon is chosen from weather code, precipitation, day flag and weather text, with 0
        // as the last argument.
        header.setWeatherIcon(WeatherIconUtils.getWeatherImageId(bean.getWeatherCode(), bean.getPrecipitation(),
                bean.isDay(), bean.getWeatherText(), 0));
        header.setWeatherCode(bean.getWeatherCode());
        updateHeader(header);
    }

    /**
     * While a push city is set, the listener waits until it matches a stored place and runs again
     * on every layout pass. It shows that city once and clears it, so later page changes stay;
     * without a push city it removes itself at the next layout pass.
     */
    public final void observePagerLayout() {
        binding.content.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int index = findCityIndex();
                        if (index == -1 && !TextUtils.isEmpty(pushCity)) {
                            return;
                        }
                        // Example: places [A, B, C] and pushCity B give index 1, so pushCity is
                        // cleared, page 1 is selected and the listener removes itself.
                        if (index != -1) {
                            pushCity = null;
                            selectPage(index);
                        }
                        // Calling remove on an observer that is no longer alive throws
                        // IllegalStateException, hence the check.
                        if (binding.content.viewPager.getViewTreeObserver().isAlive()) {
                            binding.content.viewPager.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }
                    }
                });
    }

    /**
     * The flag is cleared before the empty check, so one resume consumes it even with no pages.
     */
    public final void refreshIfNeeded() {
        if (!needsRefresh) {
            return;
        }
        needsRefresh = false;
        int position = binding.content.viewPager.getCurrentItem();
        if (pages == null || pages.isEmpty()){
            return;
        }
        pages.get(position).resetRetry();
    }

    /**
     * 地点
     *
     * @param event 事件
     */
    @SuppressLint("WrongConstant")
    @Subscribe
    public void onDrawerPlaceEvent(DrawerPlaceEvent event) {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * The probe carries only the key, so a match depends on how LocalPlaceBean compares instances;
     * with no places or no push key the result is -1.
     */
    public final int findCityIndex() {
        if (places == null || places.isEmpty()) {
            return -1;
        }
        if (TextUtils.isEmpty(pushCity)) {
            return -1;
        }
        LocalPlaceBean target = new LocalPlaceBean();
        target.setKey(pushCity);
        return places.indexOf(target);
    }

    public final void applyStatusBarPadding() {
        // The top bar is padded by the status bar height so its contents sit below the status bar.
        binding.content.topBar.getRoot().setPadding(0, ThemeHelper.getStatusBarHeight(), 0, 0);
    }

    /**
     * Positions are fixed: 0 header, 1 places, 2 remove ads, 3 widgets, 4 null separator, 5 rate,
     * 6 about, 7 share, 8 settings. onItemClick ids and the purchase refresh of position 2 depend
     * on them.
     */
    public final void initDrawerItems() {
        drawerItems = new ArrayList<>();
        drawerItems.add(new DrawerHeaderBean());
        drawerItems.add(
                new DrawerItemBean(R.string.drawer_item_place, R.drawable.order_icon_address));
        drawerItems.add(
                new DrawerItemBean(R.string.drawer_item_remove_ads, R.drawable.order_icon_vip));
        drawerItems.add(
                new DrawerItemBean(R.string.drawer_item_widgets, R.drawable.order_icon_widgets));
        drawerItems.add(null);
        drawerItems.add(
                new DrawerItemBean(R.string.drawer_item_rate, R.drawable.order_icon_feedback));
        drawerItems.add(new DrawerItemBean(R.string.drawer_item_about, R.drawable.order_icon_about));
        drawerItems.add(new DrawerItemBean(R.string.drawer_item_share, R.drawable.order_icon_share));
        drawerItems.add(
                new DrawerItemBean(R.string.drawer_item_settings, R.drawable.order_icon_settings));
    }

    /**
     * The adapter reports clicks to onItemClick on this activity.
     */
    public final void initDrawerAdapter() {
        drawerAdapter = new DrawerAdapter(drawerItems);
        drawerAdapter.setOnItemClickListener(this);
        binding.drawerMenu.drawerList.setAdapter(drawerAdapter);
    }

    /**
     * The adapter is created once and later only notified. Keeping as many off-screen pages as
     * there are places keeps every fragment alive, and the layout listener is re-added so a
     * pending push city can still be resolved after the list changes.
     */
    public final void initPagerAdapter() {
        if (pagerAdapter == null) {
            pagerAdapter = new WeatherPagerAdapter(getSupportFragmentManager(), pages);
            binding.content.viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        binding.content.viewPager.setOffscreenPageLimit(pages.size());
        observePagerLayout();
    }

    /**
     * Nothing to do when no dots exist.
     */
    public final void clearDots() {
        if (binding.content.topBar.dotsContainer.getChildCount() == 0) {
            return;
        }
        binding.content.topBar.dotsContainer.removeAllViews();
    }

    /**
     * Dots are always appended at the end; only the dot built for position 0 starts selected. The
     * left padding is 7 pixels, not dp.
     */
    public final void addPageDot(int position) {
        ImageView dot = new ImageView(this);
        dot.setImageResource(R.drawable.main_page_location_dot);
        dot.setSelected(position == 0);
        dot.setPadding(7, 0, 0, 0);
        binding.content.topBar.dotsContainer.addView(dot);
    }

    /**
     * Exactly one dot is selected, the one at the given index; a position past the end leaves all
     * unselected.
     */
    public final void updateDotSelection(int position) {
        int count = binding.content.topBar.dotsContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            binding.content.topBar.dotsContainer.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * The animation file loads asynchronously and playLocateAnimation starts it once ready.
     */
    public final void showLocateAnimation() {
        binding.content.loadingLayer.svgaView.setVisibility(View.VISIBLE);
        binding.content.loadingLayer.svgaView.loadAnimation(this, "other/locate.svga", this::playLocateAnimation);
    }

    /**
     * Plays the locate animation twice; LocateCallback then stops locating and hides the view when
     * it finishes.
     */
    private void playLocateAnimation(SVGAVideoEntity videoItem) {
        Analytics.getInstance().logEvent("LOCATE_LOADING_START", AnalyticsSource.APP_IN);
        binding.content.loadingLayer.svgaView.setVideoItem(videoItem);
        binding.content.loadingLayer.svgaView.setLoops(2);
        binding.content.loadingLayer.svgaView.setCallback(new LocateCallback());
        binding.content.loadingLayer.svgaView.startAnimation();
    }

    /**
     * Does nothing once the activity is finishing; success only decides whether the end event is
     * logged.
     */
    public final void hideLocateLoading(boolean success) {
        if (isFinishing()){
            return;
        }
        if (success) {
            Analytics.getInstance().logEvent("LOCATE_LOADING_END", AnalyticsSource.APP_IN);
        }
        locateDone = true;
        binding.content.locatingMask.setVisibility(View.GONE);
        binding.content.loadingLayer.svgaView.setVisibility(View.GONE);
    }

    /**
     * The animation always starts, but pendingLocate is set only without the cached flag, so
     * onSuccess hides it only in that case.
     */
    public final void startLocate() {
        showLocateAnimation();
        if (NorleTroApp.isCachedFlag()) {
            return;
        }
        pendingLocate = true;
    }

    /**
     * The animation is skipped for manage-places requests; the toast and the location request
     * happen either way, with this activity as context and listener.
     */
    public final void locateCurrent() {
        resetLocateFlags();
        if (pendingLocateActivity == null) {
            startLocate();
        }
        ToastUtil.show(R.string.locating);
        LocationHelper.requestLocation(this, this);
    }

    /**
     * With the cached flag nothing happens. Otherwise switchingCity blocks back presses until
     * hideSwitchCityLoading runs, from SwitchCityCallback or from the runAfterAnimation listener.
     */
    public final void startSwitchCity() {
        if (NorleTroApp.isCachedFlag()) {
            return;
        }
        switchingCity = true;
        showLoadingAnimation();
        AppForeground.runAfterAnimation(binding.content.loadingLayer.svgaView, new AppForeground.RunnableListener() {
            @Override
            public void runOut(boolean resume) {
                hideSwitchCityLoading(resume);
            }
        });
    }

    /**
     * Example with a remote threshold of 3: the fourth counted change makes switchCount 4, which
     * exceeds 3, so the animation starts and the count returns to 0. The threshold check also runs
     * when the position is unchanged.
     */
    public final void countPageSwitch(int position) {
        if (position != currentPage) {
            currentPage = position;
            switchCount++;
            pageVisited.put(position, Boolean.TRUE);
            Analytics.getInstance().logEvent("SWITCH_CITY_NUMBERS", AnalyticsSource.APP_IN);
        }
        if (switchCount > RemoteConfig.getSwitchNumber()) {
            startSwitchCity();
            switchCount = 0;
        }
    }

    /**
     * Unlike the locate animation, this shows the whole loading layer, which hideSwitchCityLoading
     * hides again.
     */
    public final void showLoadingAnimation() {
        binding.content.loadingLayer.getRoot().setVisibility(View.VISIBLE);
        binding.content.loadingLayer.svgaView.loadAnimation(this, "other/loading.svga", this::playSwitchCityAnimation);
    }

    /**
     * No loop count is set here; SwitchCityCallback hides the layer when playback finishes.
     */
    private void playSwitchCityAnimation(SVGAVideoEntity videoItem) {
        Analytics.getInstance().logEvent("SWITCHCITY_LOADING_START", AnalyticsSource.APP_IN);
        binding.content.loadingLayer.svgaView.setVideoItem(videoItem);
        binding.content.loadingLayer.svgaView.setCallback(new SwitchCityCallback());
        binding.content.loadingLayer.svgaView.startAnimation();
    }

    /**
     * Always clears switchingCity so back presses work again; success only controls the end event.
     */
    public final void hideSwitchCityLoading(boolean success) {
        switchingCity = false;
        if (success) {
            Analytics.getInstance().logEvent("SWITCHCITY_LOADING_END", AnalyticsSource.APP_IN);
        }
        binding.content.loadingLayer.getRoot().setVisibility(View.GONE);
    }

    /**
     * With a single pager child or an unchanged position, setCurrentItem would not report a
     * selection, so onPageSelected is called directly to refresh the header, dots and colours;
     * otherwise the jump is instant and the listener does the work.
     */
    public final void selectPage(int position) {
        int curPosition = binding.content.viewPager.getCurrentItem();
        boolean notNeedSwitch = binding.content.viewPager.getChildCount() == 1 || curPosition == position;
        if (notNeedSwitch) {
            onPageSelected(position);
        } else {
            binding.content.viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * Fades the guide in over one second, making it visible as the fade starts, then schedules
     * hideHint four seconds after the fade ends.
     */
    public final void playHintIntro() {
        fadeAnimator = ObjectAnimator.ofFloat(binding.content.guideLayer.getRoot(), "alpha", 0f,
                1f);
        fadeAnimator.setDuration(1000);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Scheduler.postDelayed(this::runHideHint, 4000);
            }

            private void runHideHint() {
                hideHint();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                binding.content.guideLayer.getRoot().setVisibility(View.VISIBLE);
            }
        });
        fadeAnimator.start();
    }

    /**
     * One-second fade-out; hintAnimating blocks taps until the end, when the guide layer is
     * hidden.
     */
    public final void hideHint() {
        fadeAnimator = ObjectAnimator.ofFloat(binding.content.guideLayer.getRoot(), "alpha", 1f,
                0f);
        fadeAnimator.setDuration(1000);
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                hintAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hintAnimating = false;
                binding.content.guideLayer.getRoot().setVisibility(View.GONE);
            }
        });
        fadeAnimator.start();
    }

    public final void setHeaderBackground(int resId) {
        binding.content.topBar.getRoot().setBackgroundResource(resId);
    }

    /**
     * Positions beyond the place count are ignored. The page's background goes into the shared
     * ThemeDrawables field, which refreshHeader then copies into the drawer header.
     */
    public final void applyPageColor(int position) {
        if (pages == null || pages.isEmpty()) {
            return;
        }
        if (position >= places.size()) {
            return;
        }
        setHeaderBackground(ThemeDrawables.backgroundRes = pages.get(position).getBackgroundRes());
        refreshHeader();
    }

    private void checkVip() {
        if (!NorleTroApp.isCachedFlag()) {
            return;
        }
    }

    /**
     * With places, dots and fragments are rebuilt from scratch. Example with [A, B, C]: three dots
     * with the first selected, and fragments for B and C get true while A's flag comes from
     * RemoteConfig.isNativeAppear.
     */
    public final void refreshPages() {
        if (places == null || places.isEmpty()) {
            Analytics.getInstance().logEvent("HOME_LOCATE_SHOW", AnalyticsSource.APP_IN);
            showEmptyHint();
            showUnknownCity();
            return;
        }
        hideEmptyHint();
        clearDots();
        if (!pages.isEmpty()) {
            pages.clear();
        }
        for (int i = 0; i < places.size(); i++) {
            addPageDot(i);
            pages.add(WeatherForecastFragment.newInstance(places.get(i),
                    i != 0 || RemoteConfig.isNativeAppear()));
        }
        // The first place is shown by default until a push city or a later selection changes it.
        currentCityKey = places.get(0).getKey();
        setCityName(places.get(0).getName());
        initPagerAdapter();
    }

    public final void setCityName(String name) {
        binding.content.topBar.cityName.setText(name);
    }

    public final void showUnknownCity() {
        binding.content.topBar.cityName.setText(R.string.unknown_city);
    }

    public final void showEmptyHint() {
        binding.content.emptyLayer.getRoot().setVisibility(View.VISIBLE);
    }

    public final void hideEmptyHint() {
        binding.content.emptyLayer.getRoot().setVisibility(View.GONE);
    }

    /**
     * The remote config is read as JSON with icon and url fields; a missing url leaves the icon
     * hidden, and any exception, such as a parse error, leaves it hidden too.
     */
    public final void loadAdConfig() {
        try {
            JSONObject json = JSON.parseObject(RemoteConfig.getH5Config(), JSONObject.class);
            String icon = json.getString("icon");
            String url = json.getString("url");
            if (TextUtils.isEmpty(url)) {
                return;
            }
            loadAdIcon(icon);
            showAdBanner(url);
        } catch (Exception ignored) {

        }
    }

    /**
     * Glide shows the bundled h5 drawable until the remote icon loads.
     */
    public final void loadAdIcon(String icon) {
        Glide.with(getApplicationContext()).load(icon).placeholder(R.drawable.h5).into(
                binding.content.topBar.h5Icon);
    }

    public final void showAdBanner(String url) {
        binding.content.topBar.h5Icon.setVisibility(View.VISIBLE);
        // The url is captured at setup time; later config changes do not update the click target.
        binding.content.topBar.h5Icon.setOnClickListener(view -> onAdClick(url, view));
        applyPagePadding();
    }

    public final void applyPagePadding() {
        // Left padding of 50 dp with the cached flag, otherwise 100 dp, applied to both the city
        // name and the dots.
        int space = DisplayUtils.dpToPx(NorleTroApp.isCachedFlag() ? 50 : 100);
        binding.content.topBar.cityName.setPadding(space, 0, 0, 0);
        binding.content.topBar.dotsContainer.setPadding(space, 0, 0, 0);
    }


    private void onAdClick(String url, View view) {
        openUrl(url);
    }

    /**
     * When a device id exists it is appended as an adid parameter after an ampersand before the
     * web screen opens.
     */
    public final void openUrl(String url) {
        String deviceId = RemoteConfig.getDeviceId();
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        if (!TextUtils.isEmpty(deviceId)) {
            sb.append("&adid=");
            sb.append(deviceId);
        }
        H5WebAct.start(this, sb.toString());
    }

    /**
     * Clearing the caller first makes locateCurrent treat the request as coming from this screen
     * and show the animation.
     */
    public final void clearLocateActivity() {
        pendingLocateActivity = null;
        locateCurrent();
    }

    /**
     * With no pages yet, everything is rebuilt; otherwise one page is added, a dot appended and
     * the adapter notified. The new place's index is then selected.
     */
    public final void onPlaceAdded(LocalPlaceBean bean) {
        PlaceStore.addPlace(places, bean);
        if (pages.isEmpty()) {
            refreshPages();
        } else {
            PageListHelper.addPage(pages, places, bean);
            addPageDot(1);
            initPagerAdapter();
        }
        selectPage(places.indexOf(bean));
    }

    /**
     * The index is read before removal so the page and dot at that index can go too. Removing
     * index 2 selects 1, removing index 0 selects 0, and a place not found also selects 0.
     */
    public final void onPlaceRemoved(LocalPlaceBean bean) {
        int removedIndex = PlaceStore.indexOfPlace(places, bean);
        PlaceStore.removePlace(places, bean);
        if (removedIndex != -1) {
            PageListHelper.removePage(pages, removedIndex);
            binding.content.topBar.dotsContainer.removeViewAt(removedIndex);
            initPagerAdapter();
        }
        selectPage(removedIndex > 0
                ? removedIndex - 1
                : 0);
    }

    /**
     * Places and pages are changed with the same index so they stay aligned.
     */
    public final void onPlaceMainChanged(int position) {
        PlaceStore.setMainPlace(places, position);
        PageListHelper.setMainPage(pages, position);
        initPagerAdapter();
    }

    /**
     * Both lists get the same swap, then the adapter is notified.
     */
    public final void onPlaceSwapped(int from, int to) {
        PlaceStore.swapPlaces(places, from, to);
        PageListHelper.swapPages(pages, from, to);
        initPagerAdapter();
    }

    /**
     * Calls the base back handling directly, bypassing this class's onBackPressed.
     */
    private void onQuitConfirmed(DialogAppQuit dialog) {
        dialog.dismiss();
        super.onBackPressed();
    }

    public final void showQuitDialog() {
        DialogAppQuit dialog = new DialogAppQuit(this);
        dialog.setQuitListener(this::onQuitConfirmed);
        dialog.show();
    }

    /**
     * The incoming header takes over the current header's background before replacing position 0,
     * so a weather update keeps the colour set by refreshHeader.
     */
    public final void updateHeader(DrawerHeaderBean item) {
        item.setBackground(((DrawerHeaderBean) drawerItems.get(0)).getBackground());
        if (drawerItems != null && drawerItems.size() > 0) {
            drawerItems.set(0, item);
        }
        if (drawerAdapter != null) {
            drawerAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Copies the shared theme background into the drawer header and redraws only that row.
     */
    public final void refreshHeader() {
        ((DrawerHeaderBean) drawerItems.get(0)).setBackground(ThemeDrawables.getBackgroundRes());
        if (drawerAdapter != null) {
            drawerAdapter.notifyItemChanged(0);
        }
    }

    @Subscribe
    public void onWeatherEvent(WeatherHeaderEvent event) {
        // Every page posts its header once its weather arrives; only the page shown fills it.
        if (event.getPlaceKey() != null && event.getPlaceKey().equals(currentCityKey)) {
            updateHeader(event.getHeader());
        }
    }

    /**
     * Only records the key and adds a layout listener; the page is selected at the next layout
     * that finds the key in places.
     */
    @Subscribe
    public void onWeatherPushEvent(WeatherPushEvent event) {
        pushCity = event.getCityKey();
        observePagerLayout();
    }

    /**
     * With the caller set, no animation is shown, and onSuccess finishes that screen.
     */
    @Subscribe
    public void onLocateEvent(LocateRequestEvent event) {
        this.pendingLocateActivity = (ManageLocationAct) event.getActivity();
        locateCurrent();
    }

    /**
     * 地点事件
     */
    @Subscribe
    public void onPlaceEvent(PlaceEvent event) {
        // Adding and deleting also re-upload the token; swap, main and click only change the
        // pages.
        if (event.getType() == PlaceEventType.ADD) {
            TokenUploader.upload(null);
            onPlaceAdded(event.getPlace());
        } else if (event.getType() == PlaceEventType.DELETE) {
            TokenUploader.upload(null);
            onPlaceRemoved(event.getPlace());
        } else if (event.getType() == PlaceEventType.SWAP) {
            onPlaceSwapped(event.getFromIndex(), event.getToIndex());
        } else if (event.getType() == PlaceEventType.MAIN) {
            onPlaceMainChanged(event.getPosition());
        } else if (event.getType() == PlaceEventType.CLICK) {
            selectPage(event.getPosition());
        }
    }

    @Subscribe
    public void onColorEvent(CodeLabelPair event) {
        // The label carries a place key and the code a background resource; only the shown place's
        // colour is applied.
        if (event.getLabel().equals(currentCityKey)) {
            setHeaderBackground(ThemeDrawables.backgroundRes = event.getCode());
            refreshHeader();
        }
    }

    @Subscribe
    public void onPurchaseEvent(PurchaseEvent event) {
        // After a purchase the ad container, banners and gift button go, the remove-ads row at
        // position 2 is redrawn, and padding is recomputed.
        binding.content.adContainer.getRoot().setVisibility(View.GONE);
        removeBannerViews();
        if (drawerAdapter != null) {
            drawerAdapter.notifyItemChanged(2);
        }
        binding.content.topBar.giftButton.setVisibility(View.GONE);
        applyPagePadding();
    }

    @Override
    public void onFinishing() {
        super.onFinishing();
        // The shared background value is reset so it does not outlive this activity.
        ThemeDrawables.reset();
    }

    /**
     * Localised admin and country names fall back to English, and the place is main only if none
     * is main yet. A new key is added, saved, shown, selected, announced with PlaceHolder and
     * introduced with the guide hint; the token upload and main-city flag run every time.
     */
    public final void savePlaceFromLocate(LocateBean result) {
        LocalPlaceBean current = new LocalPlaceBean();
        current.setKey(result.getKey());
        String place = result.getAdministrativeArea().getLocalizedName();
        current.setAdminArea(
                TextUtils.isEmpty(place) ? result.getAdministrativeArea().getEnglishName() : place);
        current.setName(AppForeground.getDisplayName(result));
        current.setCountryCode(result.getCountry().getId());
        String country = result.getCountry().getLocalizedName();
        current.setCountryName(
                TextUtils.isEmpty(country) ? result.getCountry().getEnglishName() : country);
        current.setMain(!PlaceStore.hasMainPlace());
        current.setLatitude(result.getGeoPosition().getLatitude());
        current.setLongitude(result.getGeoPosition().getLongitude());
        this.places = AppSettings.getLocalPlaceList();
        if (this.places == null) {
            this.places = new ArrayList<>();
        }
        if (!PlaceStore.containsKey(places, current.getKey())) {
            PlaceStore.addPlace(this.places, current);
            AppSettings.setLocalPlaceList(this.places);
            if (pages.isEmpty()) {
                refreshPages();
            } else {
                PageListHelper.addPage(pages, this.places, current);
                addPageDot(1);
                initPagerAdapter();
            }
            selectPage(this.places.indexOf(current));
            EventBus.getDefault().post(new PlaceHolder(current));
            playHintIntro();
        }
        TokenUploader.upload(null);
        AppSettings.setKeyHasSetMainCity(true);
    }

    /**
     * The five listed country codes set unit 1, every other country unit 0, and the auto flag
     * stops this from running again.
     */
    public final void applyRegionUnit() {
        LocateBean result = this.locateResult;
        String countryCode = result.getCountry().getId().toUpperCase();
        if (!"US".equals(countryCode) && !"MM".equals(countryCode) && !"LY".equals(
                countryCode) && !"BZ".equals(countryCode) && !"BS".equals(
                countryCode)) {
            AppSettings.setTemperatureUnit(0);
        } else {
            AppSettings.setTemperatureUnit(1);
        }
        AppSettings.setAutoSetTemperatureUnit(true);
    }


    /**
     * Callbacks for the two-loop locate animation; only completion is handled.
     */
    public class LocateCallback implements SvgaPlaybackCallback {
        @Override
        public void onFinished() {
            // Locating is stopped when the animation ends, so a fix arriving later is not waited
            // for.
            LocationHelper.stopLocating();
            hideLocateLoading(true);
        }

        @Override
        public void onStep(int i, double v) {

        }

        @Override
        public void onRepeat() {

        }
    }

    /**
     * Completion of the switch-city animation hides the loading layer and allows back presses
     * again.
     */
    public class SwitchCityCallback implements SvgaPlaybackCallback {
        @Override
        public void onFinished() {
            hideSwitchCityLoading(true);
        }

        @Override
        public void onStep(int i, double v) {

        }

        @Override
        public void onRepeat() {

        }
    }

}
