/*
 * Holds the views of a scrolling page and exposes them under a second set of names that the scan
 * tab reads. The constructor stores each argument in the field of the same name. Each getter adds
 * no logic and returns one field, so callers can use either the field or the getter name for the
 * same view. rootView and contentScroll have the same type: getRoot returns the first and
 * getLlContainer the second.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.obmeren.ms.ui.quavaro.QuavaRoTopItemView;
import com.obmeren.ms.ui.weather.widget.WeatherView;
import com.obmeren.ms.ui.widget.CurrencyInfoView;
import com.obmeren.ms.ui.widget.FoodInfoView;
import com.obmeren.ms.ui.widget.HotNewsView;
import com.obmeren.ms.ui.widget.QuavaRoItemView;
import included.ScanTipsBinding;

public final class HomeContentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final QuavaRoTopItemView topItemView;

  @NonNull
  public final TextView titleText;

  /**
   * This is a binding object rather than a View, so callers reach the included views through it.
   */
  @NonNull
  public final ScanTipsBinding includedBinding;

  @NonNull
  public final CurrencyInfoView currencyView;

  /**
   * Six fields share the QuavaRoItemView type. Constructor order alone decides which view
   * each name gets.
   */
  @NonNull
  public final QuavaRoItemView entryItemOne;

  @NonNull
  public final QuavaRoItemView entryItemTwo;

  @NonNull
  public final FoodInfoView foodView;

  @NonNull
  public final QuavaRoItemView entryItemThree;

  @NonNull
  public final HotNewsView hotNewsView;

  @NonNull
  public final QuavaRoItemView entryItemFour;

  @NonNull
  public final QuavaRoItemView entryItemFive;

  @NonNull
  public final QuavaRoItemView entryItemSix;

  /**
   * A ViewStub removes itself from the hierarchy when it is inflated, so after that these fields
   * still point at the stub and not at the layout it produced.
   */
  @NonNull
  public final ViewStub stubOne;

  @NonNull
  public final ViewStub stubTwo;

  @NonNull
  public final WeatherView weatherView;

  /**
   * Of the eighteen arguments, the six QuavaRoItemView ones sit at positions 8, 9, 11, 13, 14 and
   * 15. The compiler catches a swap with any other type, but not a swap among those six.
   */
  public HomeContentBinding(@NonNull NestedScrollView rootView, @NonNull ImageView imageView,
      @NonNull NestedScrollView contentScroll, @NonNull QuavaRoTopItemView topItemView,
      @NonNull TextView titleText, @NonNull ScanTipsBinding includedBinding,
      @NonNull CurrencyInfoView currencyView, @NonNull QuavaRoItemView entryItemOne,
      @NonNull QuavaRoItemView entryItemTwo, @NonNull FoodInfoView foodView,
      @NonNull QuavaRoItemView entryItemThree, @NonNull HotNewsView hotNewsView,
      @NonNull QuavaRoItemView entryItemFour, @NonNull QuavaRoItemView entryItemFive,
      @NonNull QuavaRoItemView entryItemSix, @NonNull ViewStub stubOne, @NonNull ViewStub stubTwo,
      @NonNull WeatherView weatherView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentScroll = contentScroll;
    this.topItemView = topItemView;
    this.titleText = titleText;
    this.includedBinding = includedBinding;
    this.currencyView = currencyView;
    this.entryItemOne = entryItemOne;
    this.entryItemTwo = entryItemTwo;
    this.foodView = foodView;
    this.entryItemThree = entryItemThree;
    this.hotNewsView = hotNewsView;
    this.entryItemFour = entryItemFour;
    this.entryItemFive = entryItemFive;
    this.entryItemSix = entryItemSix;
    this.stubOne = stubOne;
    this.stubTwo = stubTwo;
    this.weatherView = weatherView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /*
   * The names the scan tab reads (QuavaRoFragment, app/quavaro). BaseScanFragment passes the views
   * in the order of their ids (view_fifth, view_first, view_fourth, view_second, view_sixth,
   * view_third), so each entrance name maps to the field that holds its view.
   */

  @NonNull
  public ImageView getIvVipSymbol() {
    return imageView;
  }

  @NonNull
  public QuavaRoTopItemView getTopEntranceView() {
    return topItemView;
  }

  /**
   * Sorted as listed above, view_first is the second id, so it arrives as entryItemTwo. The other
   * entrance getters follow the same rule: for example, view_fifth sorts first and is returned by
   * getFifthEntranceView as entryItemOne.
   */
  @NonNull
  public QuavaRoItemView getFirstEntranceView() {
    return entryItemTwo;
  }

  @NonNull
  public QuavaRoItemView getSecondEntranceView() {
    return entryItemFour;
  }

  @NonNull
  public QuavaRoItemView getThirdEntranceView() {
    return entryItemSix;
  }

  /**
   * view_fourth is third in that order, hence entryItemThree here.
   */
  @NonNull
  public QuavaRoItemView getFourthEntranceView() {
    return entryItemThree;
  }

  @NonNull
  public QuavaRoItemView getFifthEntranceView() {
    return entryItemOne;
  }

  /**
   * view_sixth sorts fifth, so the sixth entrance is held in entryItemFive.
   */
  @NonNull
  public QuavaRoItemView getSixthEntranceView() {
    return entryItemFive;
  }

  /** The native ad slot (view_ad). */
  @NonNull
  public ScanTipsBinding getViewAd() {
    return includedBinding;
  }

  @NonNull
  public CurrencyInfoView getViewCurrencyInfo() {
    return currencyView;
  }

  @NonNull
  public FoodInfoView getViewFoodInfo() {
    return foodView;
  }

  /** The scroll view whose visible part decides which native ads load. */
  @NonNull
  public NestedScrollView getLlContainer() {
    return contentScroll;
  }
}
