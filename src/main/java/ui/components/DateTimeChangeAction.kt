/*
 * Date callback that stores the picked time in the picker view, refreshes its text, then notifies
 * its optional change listener.
 */
package ui.components

import com.obmeren.ms.ui.widget.DateTimePickerView

class DateTimeChangeAction(private val pickerView: DateTimePickerView) : (Long) -> Unit {
    override fun invoke(p1: Long) {
        pickerView.dateTime = p1
        pickerView.updateText()
        // Passes the stored value back out after updateText, so the listener sees what the view
        // now holds.
        pickerView.onDateTimeChange?.invoke(pickerView.dateTime)
    }
}
