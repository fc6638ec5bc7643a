/*
 * A bottom sheet that offers two cities from the fragment arguments, highlights the chosen row and
 * reports the pick through an event bus when the sheet closes. createContentView inflates the
 * layout and builds the binding by looking up each child view in turn, throwing for the first one
 * that is missing. setupViews reads the two cities and an optional preselected one, fills both row
 * labels and marks the current choice. It also wires each row to select its city, pause briefly
 * and dismiss. onDismiss posts whatever selectedCity holds at that moment.
 */
package ui.weather.dialog

import android.content.DialogInterface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.ItemCardBinding
import app.prinelor.PrineLor
import app.location.event.LocationChooseCallbackEvent
import base.BaseBottomSheetFragment
import app.ui.view.setOnDebounceClickListener
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.weather.model.City
import evranix.EventBusCore
import evranix.EventBusStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LocationChooseDialog : BaseBottomSheetFragment() {
    /**
     * Null until createContentView finds every child view; later code reaches it through safe
     * calls, so nothing happens while it is unset.
     */
    private var binding: ItemCardBinding? = null
    /**
     * city1 fills the first row and city2 the second; selectedCity is the value reported in
     * onDismiss.
     */
    private var city1: City? = null
    private var city2: City? = null
    private var selectedCity: City? = null

    companion object {
        const val NONE = 0
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_location_choose, null, false)
        // Tracks the id of the view being looked up, for the error message if it is missing
        var missingId = R.id.city_name_1
        // Each lookup runs only after the previous view was found, and missingId moves forward
        // first. If city_name_1 and city_name_2 exist but icon_1 does not, missingId ends as
        // icon_1.
        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.city_name_1)
        if (titleText != null) {
            missingId = R.id.city_name_2
            val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.city_name_2)
            if (subtitleText != null) {
                missingId = R.id.icon_1
                val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon_1)
                if (iconImage != null) {
                    missingId = R.id.icon_2
                    val badgeImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon_2)
                    if (badgeImage != null) {
                        missingId = R.id.item_city_1
                        val leftPanel = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.item_city_1)
                        if (leftPanel != null) {
                            missingId = R.id.item_city_2
                            val rightPanel =
                                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.item_city_2)
                            if (rightPanel != null) {
                                missingId = R.id.iv_location_select_1
                                val closeImage = ViewBindings.findChildViewById<AppCompatImageView>(
                                    view,
                                    R.id.iv_location_select_1
                                )
                                if (closeImage != null) {
                                    missingId = R.id.iv_location_select_2
                                    val arrowImage = ViewBindings.findChildViewById<AppCompatImageView>(
                                        view,
                                        R.id.iv_location_select_2
                                    )
                                    if (arrowImage != null) {
                                        // The layout's root must be a ConstraintLayout, or this
                                        // cast throws ClassCastException.
                                        binding = ItemCardBinding(
                                            view as ConstraintLayout, titleText, subtitleText, iconImage,
                                            badgeImage, leftPanel, rightPanel, closeImage, arrowImage
                                        )
                                        return binding!!.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {

        // API 33 and up use the typed getParcelable overload and older versions the untyped one. A
        // missing key leaves its field null.
        arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                city1 = bundle.getParcelable("key_city_1")
                city2 = bundle.getParcelable("key_city_2")
                selectedCity = bundle.getParcelable("key_city_selecct")
            } else {
                city1 = bundle.getParcelable("key_city_1", City::class.java)
                city2 = bundle.getParcelable("key_city_2", City::class.java)
                selectedCity = bundle.getParcelable("key_city_selecct", City::class.java)
            }

        }
        lifecycleScope.launch(Dispatchers.Main) {
            // Without a preselected city, pick the one matching the current city name
            if (selectedCity == null) {
                // If the current display name equals city1's cityName, city1 is chosen. Any
                // mismatch, including a null name, falls to city2, even when city2 itself is null.
                selectedCity =
                    if (PrineLor.getCurrentCityDisplayName() == city1?.cityName) city1 else city2
            }
            city1?.let {
                binding?.titleText?.text = "${it.cityName}, ${it.stateName}"
            }
            city2?.let {
                binding?.subtitleText?.text = "${it.cityName}, ${it.stateName}"
            }

            // Compared with City equality, and anything not equal to city1 highlights the second
            // row. If both selectedCity and city1 are null, the first row is highlighted.
            if (selectedCity == city1)
                updateSelection(1)
            else
                updateSelection(2)
        }

        // Back presses and outside taps may close the sheet; onDismiss then posts whatever
        // selection is current.
        isCancelable = true

        binding?.apply {

            // The selection and highlight change first, then a 300 ms pause keeps the change
            // visible before closing. dismissAllowingStateLoss does not throw if the fragment's
            // state was already saved.
            leftPanel.setOnDebounceClickListener {

                lifecycleScope.launch(Dispatchers.Main) {
                    selectedCity = city1
                    updateSelection(1)

                    delay(300)
                    dismissAllowingStateLoss()
                }
            }
            rightPanel.setOnDebounceClickListener {
                lifecycleScope.launch(Dispatchers.Main) {
                    selectedCity = city2
                    updateSelection(2)
                    delay(300)
                    dismissAllowingStateLoss()
                }
            }


        }
    }

    /**
     * 1 selects the first row and any other value selects the second, so exactly one row shows as
     * selected.
     */
    private fun updateSelection(position: Int) {
        if (position == 1) {
            setFirstCitySelected(true)
            setSecondCitySelected(false)
        } else {
            setFirstCitySelected(false)
            setSecondCitySelected(true)
        }
    }

    /**
     * A row shows as selected through the selected state of its icon and label plus its marker.
     * INVISIBLE keeps the marker's space, so the row does not shift when toggled.
     */
    private fun setFirstCitySelected(selected: Boolean) {

        binding?.apply {
            if (selected) {
                iconImage.isSelected = true
                titleText.isSelected = true
                closeImage.visibility = View.VISIBLE
            } else {
                iconImage.isSelected = false
                titleText.isSelected = false
                closeImage.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Mirrors setFirstCitySelected for the second row's icon, label and marker.
     */
    private fun setSecondCitySelected(selected: Boolean) {
        binding?.apply {
            if (selected) {
                badgeImage.isSelected = true
                subtitleText.isSelected = true
                arrowImage.visibility = View.VISIBLE
            } else {
                badgeImage.isSelected = false
                subtitleText.isSelected = false
                arrowImage.visibility = View.INVISIBLE
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Nothing is posted when no city was set; the event class's name serves as the bus key.
        selectedCity?.let {
            (EventBusStore.obtainViewModel() as EventBusCore).postEvent(
                LocationChooseCallbackEvent(it),
                LocationChooseCallbackEvent::class.java.name
            )
        }
    }
}
