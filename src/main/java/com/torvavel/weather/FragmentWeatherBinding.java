/*
 * Gives typed access to one place's weather page. inflate builds R.layout.fragment_weather,
 * optionally adds it to parent, and hands the root to bind. bind looks up every required child by
 * id in a fixed order and fails on the first one that is missing. It then groups the views into
 * small card objects and builds the radar and horoscope parts through their own bindings' bind. A
 * binding is only ever created with every view found, so callers can reach any card without null
 * checks.
 */
package com.torvavel.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norletro.forecast.R;
import com.norletro.forecast.appwidgets.views.ForecastHourlyWidgetView;
import com.norletro.forecast.appwidgets.views.SunsetView;

/**
 * Binds the views of fragment_weather: the refreshable scroll view and the cards of one place's
 * weather page.
 */
public final class FragmentWeatherBinding implements ViewBinding {
  /**
   * The layout's root, cast from the view given to bind; getRoot returns it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView bottomButton;

  /**
   * Groups the current-conditions views, a LinearLayout plus the sign button, icon and five texts,
   * all found by id in bind.
   */
  @NonNull
  public final CurrentLayout currentLayout;

  @NonNull
  public final AlertsCard alertsCard;

  @NonNull
  public final HourlyCard hourlyCard;

  @NonNull
  public final TemperatureCard temperatureBinding;

  @NonNull
  public final ForecastLayout forecastBinding;

  @NonNull
  public final SunCard sunBinding;

  @NonNull
  public final IndicesCard indicesCard;

  @NonNull
  public final StormCard stormCard;

  /**
   * Unlike the groups built by hand, radarEntry and horoscopeCard come from their own bindings'
   * bind. Their lookups and missing-view failures therefore happen inside those classes.
   */
  @NonNull
  public final RadarTrialViewBinding radarEntry;

  @NonNull
  public final HoroscopeCardBinding horoscopeCard;

  @NonNull
  public final WidgetCard widgetCard;

  /**
   * The ad and footer containers are each wrapped in MainPageBinding.Layer. The wrapped view here
   * is the FrameLayout found under ad_layout.
   */
  @NonNull
  public final MainPageBinding.Layer<FrameLayout> adLayout;

  @NonNull
  public final MainPageBinding.Layer<LinearLayout> footerLayout;

  public FragmentWeatherBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView bottomButton,
      @NonNull CurrentLayout currentLayout, @NonNull AlertsCard alertsCard,
      @NonNull HourlyCard hourlyCard, @NonNull TemperatureCard temperatureBinding,
      @NonNull ForecastLayout forecastBinding, @NonNull SunCard sunBinding,
      @NonNull IndicesCard indicesCard, @NonNull StormCard stormCard,
      @NonNull RadarTrialViewBinding radarEntry, @NonNull HoroscopeCardBinding horoscopeCard,
      @NonNull WidgetCard widgetCard, @NonNull MainPageBinding.Layer<FrameLayout> adLayout,
      @NonNull MainPageBinding.Layer<LinearLayout> footerLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.bottomButton = bottomButton;
    this.currentLayout = currentLayout;
    this.alertsCard = alertsCard;
    this.hourlyCard = hourlyCard;
    this.temperatureBinding = temperatureBinding;
    this.forecastBinding = forecastBinding;
    this.sunBinding = sunBinding;
    this.indicesCard = indicesCard;
    this.stormCard = stormCard;
    this.radarEntry = radarEntry;
    this.horoscopeCard = horoscopeCard;
    this.widgetCard = widgetCard;
    this.adLayout = adLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from the root tag are not applied until the caller
    // adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that the returned view is the layout root. With
    // attachToParent true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id before searching. When a lookup fails and breaks out of
    // missingId, id names exactly that view. The order of lookups is therefore the order in which
    // missing views are reported, and the first absent one is the one named.
    missingId: {
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.bottom_button;
      ImageView bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      // The current-conditions children are looked up one by one and regrouped into CurrentLayout
      // below, with current_layout kept as that group's root.
      id = R.id.current_layout;
      LinearLayout currentLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentLayout == null) {
        break missingId;
      }

      id = R.id.sign_button;
      Button signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.temperature_text;
      TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
      if (temperatureText == null) {
        break missingId;
      }

      id = R.id.weather_text;
      TextView weatherText = ViewBindings.findChildViewById(rootView, id);
      if (weatherText == null) {
        break missingId;
      }

      id = R.id.high_low_text;
      TextView highLowText = ViewBindings.findChildViewById(rootView, id);
      if (highLowText == null) {
        break missingId;
      }

      id = R.id.feels_like_text;
      TextView feelsLikeText = ViewBindings.findChildViewById(rootView, id);
      if (feelsLikeText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // Each card's root is looked up just before its children, so a missing card is reported by
      // its own id rather than by a child's.
      id = R.id.alerts_card;
      LinearLayout alertsCard = ViewBindings.findChildViewById(rootView, id);
      if (alertsCard == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.hourly_card;
      LinearLayout hourlyCard = ViewBindings.findChildViewById(rootView, id);
      if (hourlyCard == null) {
        break missingId;
      }

      id = R.id.more_view;
      TextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      // chart_view must be a ForecastHourlyWidgetView, and later sun_view must be a SunsetView.
      // The generic lookup takes its type from the variable, so a view of another class fails at
      // the assignment with ClassCastException, not through the missing-id path.
      id = R.id.chart_view;
      ForecastHourlyWidgetView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.daily_temperature;
      LinearLayout dailyTemperature = ViewBindings.findChildViewById(rootView, id);
      if (dailyTemperature == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      // card_view and recycler_view become ForecastLayout, whose root is the card itself.
      id = R.id.card_view;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sun_card;
      LinearLayout sunCard = ViewBindings.findChildViewById(rootView, id);
      if (sunCard == null) {
        break missingId;
      }

      id = R.id.sun_view;
      SunsetView sunView = ViewBindings.findChildViewById(rootView, id);
      if (sunView == null) {
        break missingId;
      }

      id = R.id.indices_card;
      LinearLayout indicesCard = ViewBindings.findChildViewById(rootView, id);
      if (indicesCard == null) {
        break missingId;
      }

      id = R.id.indices_list;
      LinearLayout indicesList = ViewBindings.findChildViewById(rootView, id);
      if (indicesList == null) {
        break missingId;
      }

      id = R.id.storm_card;
      LinearLayout stormCard = ViewBindings.findChildViewById(rootView, id);
      if (stormCard == null) {
        break missingId;
      }

      id = R.id.storm_text;
      TextView stormText = ViewBindings.findChildViewById(rootView, id);
      if (stormText == null) {
        break missingId;
      }

      // radar_entry and horoscope_card are fetched as plain Views because they are handed to
      // RadarTrialViewBinding.bind and HoroscopeCardBinding.bind, which look up their own
      // children.
      id = R.id.radar_entry;
      View radarEntry = ViewBindings.findChildViewById(rootView, id);
      if (radarEntry == null) {
        break missingId;
      }

      id = R.id.horoscope_card;
      View horoscopeCard = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeCard == null) {
        break missingId;
      }

      id = R.id.widget_card;
      LinearLayout widgetCard = ViewBindings.findChildViewById(rootView, id);
      if (widgetCard == null) {
        break missingId;
      }

      id = R.id.widget_icon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      id = R.id.widget_text;
      TextView widgetText = ViewBindings.findChildViewById(rootView, id);
      if (widgetText == null) {
        break missingId;
      }

      id = R.id.widget_close;
      ImageView widgetClose = ViewBindings.findChildViewById(rootView, id);
      if (widgetClose == null) {
        break missingId;
      }

      // The ad and footer containers are the last lookups, so a layout missing several views
      // reports one of these only when everything above them was found.
      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Construction starts only after all lookups succeed, so a binding is never partly filled.
      // The cast requires the layout root to be a FrameLayout. The nested bind calls run here, so
      // a view missing inside the radar or horoscope layout is reported by those bindings, not by
      // the missingId block.
      return new FragmentWeatherBinding((FrameLayout) rootView, refreshLayout, scrollView,
          contentLayout, bottomButton,
          new CurrentLayout(currentLayout, signButton, weatherIcon, temperatureText, weatherText,
              highLowText, feelsLikeText, detailText),
          new AlertsCard(alertsCard, alertText), new HourlyCard(hourlyCard, moreView, chartView),
          new TemperatureCard(dailyTemperature, tvLow, tvHigh),
          new ForecastLayout(cardView, recyclerView), new SunCard(sunCard, sunView),
          new IndicesCard(indicesCard, indicesList), new StormCard(stormCard, stormText),
          RadarTrialViewBinding.bind(radarEntry), HoroscopeCardBinding.bind(horoscopeCard),
          new WidgetCard(widgetCard, widgetIcon, widgetText, widgetClose),
          new MainPageBinding.Layer<>(adLayout), new MainPageBinding.Layer<>(footerLayout));
    }
    // getResourceName gives the full name in the form package:id/entry, so the message says
    // exactly which view is absent. It throws Resources.NotFoundException if the id is unknown to
    // the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static final class CurrentLayout implements ViewBinding {
    public final LinearLayout rootView;
    public final Button signButton;
    public final ImageView weatherIcon;
    public final TextView temperatureText;
    public final TextView weatherText;
    public final TextView highLowText;
    public final TextView feelsLikeText;
    public final TextView detailText;

    public CurrentLayout(LinearLayout rootView, Button signButton, ImageView weatherIcon,
        TextView temperatureText, TextView weatherText, TextView highLowText,
        TextView feelsLikeText, TextView detailText) {
      this.rootView = rootView;
      this.signButton = signButton;
      this.weatherIcon = weatherIcon;
      this.temperatureText = temperatureText;
      this.weatherText = weatherText;
      this.highLowText = highLowText;
      this.feelsLikeText = feelsLikeText;
      this.detailText = detailText;
    }

    @Override
    public LinearLayout getRoot() {
      return rootView;
    }
  }

  /**
   * The alerts card, made of its LinearLayout root and the single text inside it, both found by id
   * in bind.
   */
  public static final class AlertsCard implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView alertText;

    public AlertsCard(LinearLayout rootView, TextView alertText) {
      this.rootView = rootView;
      this.alertText = alertText;
    }

    @Override
    public LinearLayout getRoot() {
      return rootView;
    }
  }

  /**
   * The hourly card, made of its root, the more_view text and the ForecastHourlyWidgetView found
   * under chart_view.
   */
  public static final class HourlyCard implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView moreView;
    public final ForecastHourlyWidgetView chartView;

    public HourlyCard(LinearLayout rootView, TextView moreView,
        ForecastHourlyWidgetView chartView) {
      this.rootView = rootView;
      this.moreView = moreView;
      this.chartView = chartView;
    }

    @Override
    public LinearLayout getRoot() {
      return rootView;
    }
  }

  /**
   * The daily temperature strip, rooted at daily_temperature. The constructor takes tvLow before
   * tvHigh, and since both are TextViews, swapped arguments would compile and show each value in
   * the other's place.
   */
  public static final class TemperatureCard implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvLow;
    public final TextView tvHigh;

    public TemperatureCard(LinearLayout rootView, TextView tvLow, TextView tvHigh) {
      this.rootView = rootView;
      this.tvLow = tvLow;
      this.tvHigh = tvHigh;
    }

    @Override
    public LinearLayout getRoot() {
      return rootView;
    }
  }

  /**
   * The daily list card; the card itself is the root, and a tap on it opens the daily screen.
   */
  public static final class ForecastLayout implements ViewBinding {
    public final LinearLayout cardView;
    public final RecyclerView recyclerView;

    public ForecastLayout(LinearLayout cardView, RecyclerView recyclerView) {
      this.cardView = cardView;
      this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
      return cardView;
    }
  }

  /**
   * The sun card, made of its root and the SunsetView found under sun_view.
   */
  public static final class SunCard implements ViewBinding {
    public final LinearLayout rootView;
    public final SunsetView sunView;

    public SunCard(LinearLayout rootView, SunsetView sunView) {
      this.rootView = rootView;
      this.sunView = sunView;
    }

    @Override
    public LinearLayout getRoot() {
      return rootView;
    }
  }

  /**
   * indicesList is a plain LinearLayout rather than a RecyclerView, so its rows must be added to
   * it as child views.
   */
  public static final class IndicesCard implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout indicesList;

    public IndicesCard(LinearLayout rootView, LinearLayout indicesList) {
      this.rootView = rootView;
      this.indicesList = indicesList;
    }

    @Override
    public LinearLayout getRoot() {
      return rootView;
    }
  }

  /**
   * The storm card, made of its root and the one text found under storm_text.
   */
  public static final class StormCard implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView stormText;

    public StormCard(LinearLayout rootView, TextView stormText) {
      this.rootView = rootView;
      this.stormText = stormText;
    }

    @Override
    public LinearLayout getRoot() {
      return rootView;
    }
  }

  /**
   * The widget prompt card, made of its root, icon, text and close image, found under widget_card,
   * widget_icon, widget_text and widget_close.
   */
  public static final class WidgetCard implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView widgetIcon;
    public final TextView widgetText;
    public final ImageView widgetClose;

    public WidgetCard(LinearLayout rootView, ImageView widgetIcon, TextView widgetText,
        ImageView widgetClose) {
      this.rootView = rootView;
      this.widgetIcon = widgetIcon;
      this.widgetText = widgetText;
      this.widgetClose = widgetClose;
    }

    @Override
    public LinearLayout getRoot() {
      return rootView;
    }
  }
}
