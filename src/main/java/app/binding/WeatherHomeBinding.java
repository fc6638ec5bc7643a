/*
 * Holds every view of a weather screen under one ConstraintLayout root. This includes header and
 * section layouts, five icons, a forecast list, text views for city, date, temperature and other
 * readings, a nested section binding, a news view, and a line chart view. The constructor takes
 * thirty-two references and stores each once in a final field of the same name. getRoot returns
 * the ConstraintLayout. No view is read or changed here; screen code fills the texts, list and
 * chart through the fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.news.widget.WeatherNewsView;
import com.obmeren.ms.ui.weather.widget.WeatherLineChartView;

import app.include.WeatherSectionBinding;

public final class WeatherHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ConstraintLayout weatherLayout;
    /**
     * Both dividers are plain View instances with no content of their own. Code only changes their
     * visibility or layout.
     */
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;
    /**
     * The five icons share one type, so their order in the constructor call decides which field
     * points at which image, and the compiler cannot catch a mix-up.
     */
    @NonNull
    public final AppCompatImageView iconOne;
    @NonNull
    public final AppCompatImageView iconTwo;
    @NonNull
    public final AppCompatImageView iconThree;
    @NonNull
    public final AppCompatImageView iconFour;
    @NonNull
    public final AppCompatImageView iconFive;
    @NonNull
    public final LinearLayout forecastLayout;
    @NonNull
    public final ConstraintLayout summaryLayout;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final LinearLayout footerLayout;
    /**
     * A scroll view distinct from the root that getRoot returns, so scrolling applies to this part
     * of the screen rather than the whole root.
     */
    @NonNull
    public final NestedScrollView scrollLayout;
    /**
     * The list needs a layout manager and an adapter set by screen code before it shows any rows.
     */
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final ConstraintLayout chartLayout;
    /**
     * The readings are split between TextView and AppCompatTextView fields. Code that treats them
     * uniformly should use the TextView methods that both types share.
     */
    @NonNull
    public final TextView temperatureText;
    @NonNull
    public final AppCompatTextView cityText;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final AppCompatTextView humidityText;
    @NonNull
    public final AppCompatTextView windText;
    @NonNull
    public final TextView pressureText;
    @NonNull
    public final TextView feelsLikeText;
    @NonNull
    public final TextView visibilityText;
    @NonNull
    public final AppCompatTextView sunriseText;
    @NonNull
    public final AppCompatTextView sunsetText;
    @NonNull
    public final TextView updateTimeText;
    /**
     * A nested binding object rather than a view, so the views it holds are reached through this
     * field.
     */
    @NonNull
    public final WeatherSectionBinding sectionBinding;
    /**
     * A custom news widget held like any other view; its content is set through its own methods.
     */
    @NonNull
    public final WeatherNewsView newsView;
    /**
     * A custom line chart widget; its data is supplied through its own methods.
     */
    @NonNull
    public final WeatherLineChartView lineChartView;

    /**
     * Thirty-two arguments are stored in parameter order. Many adjacent parameters share a type
     * (the four layout groups, the icons, the text views), so an argument placed one slot off
     * compiles and binds the wrong view.
     */
    public WeatherHomeBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RelativeLayout headerLayout,
            @NonNull ConstraintLayout topLayout,
            @NonNull ConstraintLayout weatherLayout,
            @NonNull View firstDivider,
            @NonNull View secondDivider,
            @NonNull AppCompatImageView iconOne,
            @NonNull AppCompatImageView iconTwo,
            @NonNull AppCompatImageView iconThree,
            @NonNull AppCompatImageView iconFour,
            @NonNull AppCompatImageView iconFive,
            @NonNull LinearLayout forecastLayout,
            @NonNull ConstraintLayout summaryLayout,
            @NonNull LinearLayout detailLayout,
            @NonNull LinearLayout footerLayout,
            @NonNull NestedScrollView scrollLayout,
            @NonNull RecyclerView listView,
            @NonNull ConstraintLayout chartLayout,
            @NonNull TextView temperatureText,
            @NonNull AppCompatTextView cityText,
            @NonNull AppCompatTextView dateText,
            @NonNull AppCompatTextView humidityText,
            @NonNull AppCompatTextView windText,
            @NonNull TextView pressureText,
            @NonNull TextView feelsLikeText,
            @NonNull TextView visibilityText,
            @NonNull AppCompatTextView sunriseText,
            @NonNull AppCompatTextView sunsetText,
            @NonNull TextView updateTimeText,
            @NonNull WeatherSectionBinding sectionBinding,
            @NonNull WeatherNewsView newsView,
            @NonNull WeatherLineChartView lineChartView) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.topLayout = topLayout;
        this.weatherLayout = weatherLayout;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.forecastLayout = forecastLayout;
        this.summaryLayout = summaryLayout;
        this.detailLayout = detailLayout;
        this.footerLayout = footerLayout;
        this.scrollLayout = scrollLayout;
        this.listView = listView;
        this.chartLayout = chartLayout;
        this.temperatureText = temperatureText;
        this.cityText = cityText;
        this.dateText = dateText;
        this.humidityText = humidityText;
        this.windText = windText;
        this.pressureText = pressureText;
        this.feelsLikeText = feelsLikeText;
        this.visibilityText = visibilityText;
        this.sunriseText = sunriseText;
        this.sunsetText = sunsetText;
        this.updateTimeText = updateTimeText;
        this.sectionBinding = sectionBinding;
        this.newsView = newsView;
        this.lineChartView = lineChartView;
    }

    /**
     * Returns the ConstraintLayout, not scrollLayout, so attaching the root brings every section
     * along, including the scroll view.
     */
    @NonNull @Override public View getRoot() { return rootLayout; }
}
