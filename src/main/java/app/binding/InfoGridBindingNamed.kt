package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

private typealias Grid = InfoGridBinding

/**
 * InfoGridBinding built with the evening weather card's view names (SleepNewWeatherView passes
 * them by name), in the order of its constructor. The root is the card's LinearLayout.
 */
fun InfoGridBinding(
    rootContainer: View,
    iconRow0: ImageView, iconRow1: ImageView, iconRow2: ImageView, iconRow3: ImageView, iconRow4: ImageView,
    bgImage: ImageView,
    container0: LinearLayout, container1: LinearLayout, container2: LinearLayout, container3: LinearLayout,
    container4: LinearLayout,
    textRow0: TextView, textRow1: TextView, textRow2: TextView, textRow3: TextView, textRow4: TextView,
    futureTimeText: TextView, timeTextLeft: TextView,
    valRow1: TextView, valRow2: TextView, valRow3: TextView, valRow4: TextView
): InfoGridBinding = Grid(
    rootContainer as LinearLayout, iconRow0, iconRow1, iconRow2, iconRow3, iconRow4, bgImage,
    container0, container1, container2, container3, container4,
    textRow0, textRow1, textRow2, textRow3, textRow4, futureTimeText, timeTextLeft, valRow1, valRow2, valRow3, valRow4
)
