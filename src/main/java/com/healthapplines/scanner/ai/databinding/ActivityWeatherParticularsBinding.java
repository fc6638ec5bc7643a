/*
 * Holds typed references to the views of the weather details layout, so the screen reads them as
 * fields instead of looking up ids. A binding comes from inflate or from bind on an inflated root.
 * Either way, bind finds every required view, fails with a NullPointerException naming the first
 * missing id, and passes all the views to the constructor. Each view appears in three places: a
 * field, a constructor parameter and a lookup in bind. The constructor takes its arguments by
 * position, so adding, removing or reordering a view means changing all three in step.
 */
package com.healthapplines.scanner.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.healthapplines.scanner.ai.R;
import com.obmeren.ms.ui.news.widget.WeatherNewsView;
import com.obmeren.ms.ui.weather.widget.WeatherLineChartView;

/**
 * Binds layout activity_weather_particulars (WeatherParticularsActivity): current weather header, hourly chart, weekly list, news, ads and the toolbar.
 */
public final class ActivityWeatherParticularsBinding implements ViewBinding {
    /**
     * The root is kept private and exposed through getRoot, typed as the layout's root
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final NestedScrollView nsvContent;
    @NonNull
    public final ConstraintLayout clWeatherBg;
    @NonNull
    public final LinearLayout llyCurTemp;
    @NonNull
    public final TextView tvCurTemperature;
    @NonNull
    public final TextView tvCurTemperatureUnit;
    @NonNull
    public final ImageView ivCurWeather;
    @NonNull
    public final TextView tvCurWeather;
    @NonNull
    public final TextView tvCurTemperatureRang;
    @NonNull
    public final TextView tvWind;
    @NonNull
    public final View div1;
    @NonNull
    public final TextView tvHumidity;
    @NonNull
    public final View div2;
    @NonNull
    public final ImageView ivAlert;
    @NonNull
    public final TextView tvAlert;
    @NonNull
    public final TextView tvSunrise;
    @NonNull
    public final LinearLayout llyHourlyForecast;
    @NonNull
    public final TextView tvTomorrowWeather;
    @NonNull
    public final TextView tvTomorrowTemperature;
    @NonNull
    public final WeatherLineChartView weatherLineChart;
    /**
     * Not a view but the binding of the included ad layout, so its own views are reached through
     * it.
     */
    @NonNull
    public final LayoutWeatherAdBinding viewAd;
    @NonNull
    public final LinearLayout llyWeeklyForecast;
    @NonNull
    public final RecyclerView rvWeeklyForecast;
    @NonNull
    public final WeatherNewsView viewNewsList;
    @NonNull
    public final FrameLayout toolbar;
    @NonNull
    public final ImageView ivToolbarBg;
    @NonNull
    public final ImageView ivWeatherBack;
    @NonNull
    public final LinearLayout llyLocation;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final RelativeLayout bannerAd;

    /**
     * Only stores the references and checks nothing, so nothing here ensures that the views come
     * from one inflated tree.
     */
    public ActivityWeatherParticularsBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView nsvContent, @NonNull ConstraintLayout clWeatherBg, @NonNull LinearLayout llyCurTemp, @NonNull TextView tvCurTemperature, @NonNull TextView tvCurTemperatureUnit, @NonNull ImageView ivCurWeather, @NonNull TextView tvCurWeather, @NonNull TextView tvCurTemperatureRang, @NonNull TextView tvWind, @NonNull View div1, @NonNull TextView tvHumidity, @NonNull View div2, @NonNull ImageView ivAlert, @NonNull TextView tvAlert, @NonNull TextView tvSunrise, @NonNull LinearLayout llyHourlyForecast, @NonNull TextView tvTomorrowWeather, @NonNull TextView tvTomorrowTemperature, @NonNull WeatherLineChartView weatherLineChart, @NonNull LayoutWeatherAdBinding viewAd, @NonNull LinearLayout llyWeeklyForecast, @NonNull RecyclerView rvWeeklyForecast, @NonNull WeatherNewsView viewNewsList, @NonNull FrameLayout toolbar, @NonNull ImageView ivToolbarBg, @NonNull ImageView ivWeatherBack, @NonNull LinearLayout llyLocation, @NonNull TextView tvLocation, @NonNull RelativeLayout bannerAd) {
        // Plain assignments in declaration order; no argument is checked.
        this.rootView = rootView;
        this.nsvContent = nsvContent;
        this.clWeatherBg = clWeatherBg;
        this.llyCurTemp = llyCurTemp;
        this.tvCurTemperature = tvCurTemperature;
        this.tvCurTemperatureUnit = tvCurTemperatureUnit;
        this.ivCurWeather = ivCurWeather;
        this.tvCurWeather = tvCurWeather;
        this.tvCurTemperatureRang = tvCurTemperatureRang;
        this.tvWind = tvWind;
        this.div1 = div1;
        this.tvHumidity = tvHumidity;
        this.div2 = div2;
        this.ivAlert = ivAlert;
        this.tvAlert = tvAlert;
        this.tvSunrise = tvSunrise;
        this.llyHourlyForecast = llyHourlyForecast;
        this.tvTomorrowWeather = tvTomorrowWeather;
        this.tvTomorrowTemperature = tvTomorrowTemperature;
        this.weatherLineChart = weatherLineChart;
        this.viewAd = viewAd;
        this.llyWeeklyForecast = llyWeeklyForecast;
        this.rvWeeklyForecast = rvWeeklyForecast;
        this.viewNewsList = viewNewsList;
        this.toolbar = toolbar;
        this.ivToolbarBg = ivToolbarBg;
        this.ivWeatherBack = ivWeatherBack;
        this.llyLocation = llyLocation;
        this.tvLocation = tvLocation;
        this.bannerAd = bannerAd;
    }

    /**
     * Satisfies ViewBinding; the FrameLayout return type spares callers a cast.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from one and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityWeatherParticularsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWeatherParticularsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding the root by hand keeps the returned view the
        // layout root itself. A parent, when given, still supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.activity_weather_particulars, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException here, before any
        // view is bound.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Works on any view tree inflated from this layout. Lookups run in field order and stop at the
     * first missing id, so later ids are not searched.
     */
    @NonNull
    public static ActivityWeatherParticularsBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById searches the children of rootView and their descendants,
        // not rootView itself, and returns null when rootView is not a ViewGroup.
        NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, R.id.nsv_content);
        if (nsvContent == null) throw missing(rootView, R.id.nsv_content);
        ConstraintLayout clWeatherBg = ViewBindings.findChildViewById(rootView, R.id.cl_weather_bg);
        if (clWeatherBg == null) throw missing(rootView, R.id.cl_weather_bg);
        LinearLayout llyCurTemp = ViewBindings.findChildViewById(rootView, R.id.lly_cur_temp);
        if (llyCurTemp == null) throw missing(rootView, R.id.lly_cur_temp);
        TextView tvCurTemperature = ViewBindings.findChildViewById(rootView, R.id.tv_cur_temperature);
        if (tvCurTemperature == null) throw missing(rootView, R.id.tv_cur_temperature);
        TextView tvCurTemperatureUnit = ViewBindings.findChildViewById(rootView, R.id.tv_cur_temperature_unit);
        if (tvCurTemperatureUnit == null) throw missing(rootView, R.id.tv_cur_temperature_unit);
        ImageView ivCurWeather = ViewBindings.findChildViewById(rootView, R.id.iv_cur_weather);
        if (ivCurWeather == null) throw missing(rootView, R.id.iv_cur_weather);
        TextView tvCurWeather = ViewBindings.findChildViewById(rootView, R.id.tv_cur_weather);
        if (tvCurWeather == null) throw missing(rootView, R.id.tv_cur_weather);
        TextView tvCurTemperatureRang = ViewBindings.findChildViewById(rootView, R.id.tv_cur_temperature_rang);
        if (tvCurTemperatureRang == null) throw missing(rootView, R.id.tv_cur_temperature_rang);
        TextView tvWind = ViewBindings.findChildViewById(rootView, R.id.tv_wind);
        if (tvWind == null) throw missing(rootView, R.id.tv_wind);
        // Typed as plain View, so any view class under this id is accepted.
        View div1 = ViewBindings.findChildViewById(rootView, R.id.div1);
        if (div1 == null) throw missing(rootView, R.id.div1);
        TextView tvHumidity = ViewBindings.findChildViewById(rootView, R.id.tv_humidity);
        if (tvHumidity == null) throw missing(rootView, R.id.tv_humidity);
        View div2 = ViewBindings.findChildViewById(rootView, R.id.div2);
        if (div2 == null) throw missing(rootView, R.id.div2);
        ImageView ivAlert = ViewBindings.findChildViewById(rootView, R.id.iv_alert);
        if (ivAlert == null) throw missing(rootView, R.id.iv_alert);
        TextView tvAlert = ViewBindings.findChildViewById(rootView, R.id.tv_alert);
        if (tvAlert == null) throw missing(rootView, R.id.tv_alert);
        TextView tvSunrise = ViewBindings.findChildViewById(rootView, R.id.tv_sunrise);
        if (tvSunrise == null) throw missing(rootView, R.id.tv_sunrise);
        LinearLayout llyHourlyForecast = ViewBindings.findChildViewById(rootView, R.id.lly_hourly_forecast);
        if (llyHourlyForecast == null) throw missing(rootView, R.id.lly_hourly_forecast);
        TextView tvTomorrowWeather = ViewBindings.findChildViewById(rootView, R.id.tv_tomorrow_weather);
        if (tvTomorrowWeather == null) throw missing(rootView, R.id.tv_tomorrow_weather);
        TextView tvTomorrowTemperature = ViewBindings.findChildViewById(rootView, R.id.tv_tomorrow_temperature);
        if (tvTomorrowTemperature == null) throw missing(rootView, R.id.tv_tomorrow_temperature);
        // The lookup is generic, so a view of another class under this id fails with a
        // ClassCastException at this assignment rather than with the missing-view error.
        WeatherLineChartView weatherLineChart = ViewBindings.findChildViewById(rootView, R.id.weather_line_chart);
        if (weatherLineChart == null) throw missing(rootView, R.id.weather_line_chart);
        // The included layout is located here by the id of its include and passed whole to
        // LayoutWeatherAdBinding.bind for its inner views.
        View viewAdView = ViewBindings.findChildViewById(rootView, R.id.view_ad);
        if (viewAdView == null) throw missing(rootView, R.id.view_ad);
        // The nested binding is stored in the viewAd field, so the screen reaches the ad layout's
        // views as viewAd's fields.
        LayoutWeatherAdBinding viewAd = LayoutWeatherAdBinding.bind(viewAdView);
        LinearLayout llyWeeklyForecast = ViewBindings.findChildViewById(rootView, R.id.lly_weekly_forecast);
        if (llyWeeklyForecast == null) throw missing(rootView, R.id.lly_weekly_forecast);
        RecyclerView rvWeeklyForecast = ViewBindings.findChildViewById(rootView, R.id.rv_weekly_forecast);
        if (rvWeeklyForecast == null) throw missing(rootView, R.id.rv_weekly_forecast);
        WeatherNewsView viewNewsList = ViewBindings.findChildViewById(rootView, R.id.view_news_list);
        if (viewNewsList == null) throw missing(rootView, R.id.view_news_list);
        FrameLayout toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) throw missing(rootView, R.id.toolbar);
        ImageView ivToolbarBg = ViewBindings.findChildViewById(rootView, R.id.iv_toolbar_bg);
        if (ivToolbarBg == null) throw missing(rootView, R.id.iv_toolbar_bg);
        ImageView ivWeatherBack = ViewBindings.findChildViewById(rootView, R.id.iv_weather_back);
        if (ivWeatherBack == null) throw missing(rootView, R.id.iv_weather_back);
        LinearLayout llyLocation = ViewBindings.findChildViewById(rootView, R.id.lly_location);
        if (llyLocation == null) throw missing(rootView, R.id.lly_location);
        TextView tvLocation = ViewBindings.findChildViewById(rootView, R.id.tv_location);
        if (tvLocation == null) throw missing(rootView, R.id.tv_location);
        // The banner container is the last required view; once it is found, every field has been
        // found.
        RelativeLayout bannerAd = ViewBindings.findChildViewById(rootView, R.id.banner_ad);
        if (bannerAd == null) throw missing(rootView, R.id.banner_ad);
        // The cast requires the layout's root to be a FrameLayout; the arguments follow the
        // constructor's parameter order exactly.
        return new ActivityWeatherParticularsBinding((FrameLayout) rootView, nsvContent, clWeatherBg, llyCurTemp, tvCurTemperature, tvCurTemperatureUnit, ivCurWeather, tvCurWeather, tvCurTemperatureRang, tvWind, div1, tvHumidity, div2, ivAlert, tvAlert, tvSunrise, llyHourlyForecast, tvTomorrowWeather, tvTomorrowTemperature, weatherLineChart, viewAd, llyWeeklyForecast, rvWeeklyForecast, viewNewsList, toolbar, ivToolbarBg, ivWeatherBack, llyLocation, tvLocation, bannerAd);
    }

    /**
     * Returns the exception rather than throwing it, so each caller writes throw missing(...) and
     * the compiler sees that branch end.
     */
    private static NullPointerException missing(View rootView, int id) {
        // getResourceName gives the full package:type/entry name for the message. It throws
        // Resources.NotFoundException itself if the id is unknown to these resources.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
