/*
 * Two modes, chosen by whether a Builder was passed. Without one, show never calls super.show; it
 * shows a separate AlertDialog instead, so this Dialog stays hidden and onCreate never builds
 * anything. With one, super.show displays this Dialog, and onCreate builds its content in code.
 * Confirm then reads the pickers back into a Calendar and passes its milliseconds on.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import dialogs.ConfirmCallback
import popup.LoadingDialogConfig
import java.util.Calendar

/**
 * A confirm dialog. Built from a context alone it asks title/content with confirm and cancel
 * buttons (confirmListener runs on confirm). Built with a [Builder] it picks a date and time,
 * starting at builder.selectDateTime, and hands the chosen time in milliseconds to
 * builder.onDateSelectListener on confirm.
 */
class ConfirmDialog(context: Context, private val builder: Builder? = null) : Dialog(context) {

    var title: String? = null
    var content: String? = null
    var confirmText: String? = null
    var cancelText: String? = null
    var confirmListener: ConfirmCallback? = null
    var hideCancel: Boolean = false
    var config: LoadingDialogConfig? = null

    /** The date-time picker's settings; pickList holds the wheels shown (1 year, 2 month, 3 day, 4 hour, 5 minute). */
    class Builder(val context: Context) {
        var hint: String? = null
        /**
         * 0 or less means the pickers start at the current time, since onCreate only applies a
         * positive value.
         */
        var selectDateTime: Long = 0
        var textSize: Int = 0
        var showDay: Boolean = true
        var showWheelDay: Boolean = true
        /**
         * Only matters when pickList contains 4; false makes the reported minute 0.
         */
        var showWheelMinutes: Boolean = true
        /**
         * Of these codes onCreate reads only 4, which decides whether the TimePicker is shown and
         * read.
         */
        var pickList: List<Int> = listOf(1, 2, 3, 4, 5)
        var colorTitle: Int = Color.BLACK
        var onDateSelectListener: ((Long) -> Unit)? = null
        var confirmText: String? = null
        var cancelText: String? = null
        var cancelListener: (() -> Unit)? = null
    }

    override fun show() {
        val b = builder
        if (b == null) {
            val alert = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(confirmText ?: context.getString(android.R.string.ok)) { _, _ -> confirmListener?.onConfirm() }
            if (!hideCancel) {
                // A null listener still closes the alert on tap, since AlertDialog dismisses after
                // any button.
                alert.setNegativeButton(cancelText ?: context.getString(android.R.string.cancel), null)
            }
            alert.show()
            return
        }
        // Only reached with a builder; the first super.show runs onCreate, which builds the picker
        // content.
        super.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = builder ?: return
        val calendar = Calendar.getInstance()
        // E.g. selectDateTime 0 keeps getInstance's current time, while a positive value seeds
        // both pickers.
        if (b.selectDateTime > 0) calendar.timeInMillis = b.selectDateTime
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val titleView = TextView(context).apply {
            text = b.hint ?: ""
            setTextColor(b.colorTitle)
            gravity = Gravity.CENTER
            // TextView's float setter reads the size as sp.
            if (b.textSize > 0) textSize = b.textSize.toFloat()
        }
        root.addView(titleView)
        val datePicker = DatePicker(context).apply {
            // Calendar.MONTH is zero-based, as DatePicker.init expects, so the month passes
            // through unchanged.
            init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null)
        }
        root.addView(datePicker)
        val timePicker = TimePicker(context).apply {
            setIs24HourView(true)
            hour = calendar.get(Calendar.HOUR_OF_DAY)
            minute = calendar.get(Calendar.MINUTE)
        }
        // The TimePicker is always created and seeded, but it is added only when pickList contains
        // 4.
        if (b.pickList.contains(4)) root.addView(timePicker)
        val buttons = LinearLayout(context).apply { gravity = Gravity.END }
        val cancel = TextView(context).apply {
            text = b.cancelText ?: context.getString(android.R.string.cancel)
            // Padding is in raw pixels, not dp.
            setPadding(40, 30, 40, 30)
            setOnClickListener {
                b.cancelListener?.invoke()
                dismiss()
            }
        }
        val confirm = TextView(context).apply {
            text = b.confirmText ?: context.getString(android.R.string.ok)
            setPadding(40, 30, 40, 30)
            setOnClickListener {
                val chosen = Calendar.getInstance()
                // Without 4 in pickList the result is midnight of the picked day. E.g. hour 14 and
                // minute 30 give 14:30:00 on that day, or 14:00:00 when showWheelMinutes is false.
                chosen.set(datePicker.year, datePicker.month, datePicker.dayOfMonth,
                    if (b.pickList.contains(4)) timePicker.hour else 0,
                    if (b.pickList.contains(4) && b.showWheelMinutes) timePicker.minute else 0, 0)
                // Setting the fields leaves getInstance's milliseconds in place, so they are
                // zeroed to give a whole second in the default time zone.
                chosen.set(Calendar.MILLISECOND, 0)
                b.onDateSelectListener?.invoke(chosen.timeInMillis)
                dismiss()
            }
        }
        buttons.addView(cancel)
        buttons.addView(confirm)
        root.addView(buttons)
        setContentView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
