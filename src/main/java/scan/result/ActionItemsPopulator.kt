/*
 * Fills the result screen's bottom action bar with one inflated row per ActionItem, each a quarter
 * of the scroll view's width. Because it is a Runnable, the width is read when it runs, and it is
 * 0 if the scroll view has not been laid out yet. A Collect item on a favorite barcode with a
 * highIconId shows that icon untinted. Every other item shows its base icon, tinted when iconTint
 * is set. Clicks go back to activity.performItemAction.
 */
package scan.result

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.binding.CombineResultBinding
import app.binding.ResultActionBinding
import app.result.ActionConfig.ActionItem
import app.result.ActionConfig.ActionType
import app.ui.view.setOnDebounceClickListener
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.result.CreateResultActivity
import java.util.ArrayList

class ActionItemsPopulator(
    private val view: HorizontalScrollView,
    private val binding: CombineResultBinding,
    private val items: ArrayList<ActionItem>,
    private val activity: CreateResultActivity
) : Runnable {

    override fun run() {
        // Clearing first makes a second run rebuild the bar instead of appending a duplicate set
        // of items.
        binding.llBottomBarcode.removeAllViews()
        // Integer division: a 1000px-wide view gives 250px per item, so four items fill the
        // visible width and any more scroll sideways.
        val itemWidth = view.width / 4
        for (item in items) {
            val actionView = ResultActionBinding.inflate(LayoutInflater.from(activity))
            actionView.titleText.setText(item.name)
            // Items with no iconId get no icon at all, not even the favorite one.
            item.iconId?.let { iconId ->
                var iconSet = false
                activity.apply {
                    if (item.type == ActionType.Collect) {
                        item.let {
                            // The barcode!! assertion means a Collect item needs the activity's
                            // barcode to be set.
                            if (barcode!!.isFavorite) {
                                if (it.highIconId != null) {
                                    ContextCompat.getDrawable(activity, it.highIconId!!)?.mutate()?.let { drawable ->
                                        actionView.iconView.setImageDrawable(drawable)
                                    }
                                    iconSet = true
                                }
                            }
                        }
                    }
                }
                // Falls back to the base icon when the item is not Collect, the barcode is not a
                // favorite, or there is no highIconId.
                if (!iconSet) {
                    // mutate() gives this drawable its own state, so the tint does not carry over
                    // to other users of the same resource.
                    ContextCompat.getDrawable(activity, iconId)?.mutate()?.let { drawable ->
                        item.iconTint?.let {
                            // Color.parseColor throws on a string it cannot parse, so iconTint
                            // must be a valid color string such as "#RRGGBB".
                            DrawableCompat.setTint(drawable, Color.parseColor(it))
                        }
                        actionView.iconView.setImageDrawable(drawable)
                    }
                }
            }
            actionView.root.setBackgroundResource(R.drawable.ripple_c4_mask_radius8)
            val layoutParams = LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            binding.llBottomBarcode.addView(actionView.root, layoutParams)
            actionView.root.setOnDebounceClickListener {
                // Only Collect hands over its icon view; every other action passes null.
                val viewToAnimate = if (item.type == ActionType.Collect) actionView.iconView else null
                activity.performItemAction(item, viewToAnimate)
            }
        }
    }
}
