/*
 * Click handler that opens a ConfirmDialog for picking a date and time. It first fills a builder
 * with the picker's current text and time, the wheel options and the button texts.
 * DateTimeChangeAction is attached so a confirmed choice is written back to the same picker view.
 */
package ui.components

import android.view.View
import androidx.core.content.ContextCompat
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.widget.DateTimePickerView
import dialog.ConfirmDialog
import dialog.DialogContextHolder

class DateTimePickerClickAction(private val pickerView: DateTimePickerView): (View) -> Unit {
    override fun invoke(it: View) {
        // Reading value right away runs the holder's initializer at once, so the lazy wrapper
        // gives no deferral here.
        val builder = lazy(DialogContextHolder(pickerView.context)).value
        builder.hint = pickerView.binding.tvContent.text.toString()
        builder.selectDateTime = pickerView.dateTime
        builder.textSize = 0
        builder.showDay = false
        builder.showWheelDay = false
        builder.showWheelMinutes = false
        builder.pickList = listOf(1, 2, 3, 4).toList()
        builder.colorTitle = ContextCompat.getColor(pickerView.context, R.color.c5)
        val confirmText = pickerView.context.getString(R.string.App_Confirm)
        // The selection flows back through DateTimeChangeAction, which updates dateTime, the text
        // and the change listener.
        builder.onDateSelectListener = DateTimeChangeAction(pickerView)
        builder.confirmText = confirmText
        val cancelText = pickerView.context.getString(R.string.App_Out_Cancel)
        // With no cancel listener, cancelling only closes the dialog and leaves the picker
        // unchanged.
        builder.cancelListener = null
        builder.cancelText = cancelText
        ConfirmDialog(builder.context, builder).show()
    }

}
