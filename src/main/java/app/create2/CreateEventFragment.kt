/*
 * Builds a calendar event form. onCreateView binds the layout's views by hand into a
 * DateRangeFormBinding, initViews sets hints and wires listeners, and createSchema turns the field
 * values into a VEvent. Every text change recomputes hasInput through hasEmptyFields, which drives
 * the base class's event posting. The two date pickers adjust each other so the range stays
 * ordered. All view access goes through the nullable binding, so these methods do nothing, or
 * return null, while it is unset.
 */
package app.create2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.binding.DateRangeFormBinding
import com.google.android.material.textfield.TextInputEditText
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.model.schema.Schema
import com.obmeren.ms.model.schema.VEvent
import com.obmeren.ms.ui.widget.CommonInputView
import com.obmeren.ms.ui.widget.DateTimePickerView
import util.DrawableUtils

class CreateEventFragment : BaseCreateFragment() {

    private var binding: DateRangeFormBinding? = null

    /**
     * Each required view is looked up in turn, and id holds the last one tried. The thrown
     * exception therefore names the first view that was missing. The ll_container lookup is only
     * checked for presence and is not kept. The root must be a NestedScrollView or the cast fails.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_create_event, container, false)
        var id = R.id.dpv_from
        val startDatePicker = ViewBindings.findChildViewById<DateTimePickerView>(view, id)
        if (startDatePicker != null) {
            id = R.id.dpv_to
            val endDatePicker = ViewBindings.findChildViewById<DateTimePickerView>(view, id)
            if (endDatePicker != null) {
                id = R.id.et_summary
                val noteInput = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                if (noteInput != null) {
                    id = R.id.ll_container
                    if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                        id = R.id.view_input_organizer
                        val nameInput = ViewBindings.findChildViewById<CommonInputView>(view, id)
                        if (nameInput != null) {
                            id = R.id.view_input_title
                            val phoneInput = ViewBindings.findChildViewById<CommonInputView>(view, id)
                            if (phoneInput != null) {
                                val root = view as NestedScrollView
                                binding = DateRangeFormBinding(root, startDatePicker, endDatePicker, noteInput, nameInput, phoneInput)
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initViews() {
        binding?.run {
            val title1 = getString(R.string.App_Create52)
            val hint1 = getString(R.string.App_Create53)
            phoneInput.setHints(title1, hint1)
            val title2 = getString(R.string.App_Create54)
            val hint2 = getString(R.string.App_Create55)
            nameInput.setHints(title2, hint2)
            val hint3 = DrawableUtils.getString(R.string.App_Create58)
            noteInput.hint = hint3
            // Each of the three text fields recomputes hasInput from all fields on every edit.
            // Clearing one field while another still has text leaves hasInput true.
            phoneInput.setOnTextChanged {
                this@CreateEventFragment.hasInput = hasEmptyFields(this@CreateEventFragment)
            }
            nameInput.setOnTextChanged {
                this@CreateEventFragment.hasInput = hasEmptyFields(this@CreateEventFragment)
            }
            noteInput.addTextChangedListener(object  : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    this@CreateEventFragment.hasInput = hasEmptyFields(this@CreateEventFragment)
                }

            })
            // Keep the end date from falling before the start date
            startDatePicker.onDateTimeChange = {
                val targetDate = it
                val endDate = endDatePicker.dateTime
                if (endDate < targetDate) {
                    // Example: with the end at 09:00, picking 10:00 as the start moves the end to
                    // 10:00, while a start of 08:00 leaves the end alone.
                    endDatePicker.dateTime = targetDate
                }
            }
            // Keep the start date from falling after the end date
            endDatePicker.onDateTimeChange = {
                val targetDate = it
                val startDate = startDatePicker.dateTime
                if (startDate > targetDate) {
                    // Example: with the start at 10:00, picking 09:00 as the end pulls the start
                    // back to 09:00.
                    startDatePicker.dateTime = targetDate
                }
            }
        }
    }

    override fun reset() {
    }

    /**
     * The name input's text becomes the organizer and the phone input's text becomes the title.
     * Both dates are taken as the pickers currently hold them.
     */
    override fun createSchema(): Schema? {
        return binding?.run {
            val eventPhone = phoneInput.text
            val eventName = nameInput.text
            val eventNote = noteInput.text?.toString()
            val dateStart = startDatePicker.dateTime
            val dateEnd = endDatePicker.dateTime
            return@run VEvent(
                    organizer = eventName,
                    title = eventPhone,
                    dateStart = dateStart,
                    dateEnd = dateEnd,
                    summary = eventNote
            )
        }
    }
    companion object{
        // True when at least one of the input fields holds non-blank text
        fun hasEmptyFields(create: CreateEventFragment) = create.binding?.run {
            // A null binding makes run return null, and the comparison with true turns that into
            // false.
            !(phoneInput.text.isNullOrBlank()
                    &&nameInput.text.isNullOrBlank()
                    &&noteInput.text.isNullOrBlank())
        }==true
    }
}
