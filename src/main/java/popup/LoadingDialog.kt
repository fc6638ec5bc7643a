/*
 * Builds one panel, a ProgressBar plus a TextView, and restyles it in place in update. The
 * properties only store values. init runs update once, so a new dialog starts vertical, with no
 * message and with the defaults of a fresh LoadingDialogConfig.
 */
package popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A spinner with an optional message, shown while work runs. Set message, style and config, then
 * update() to apply them.
 */
class LoadingDialog(context: Context) : BaseDialog(context) {

    var message: String? = null

    /**
     * title and text both read and write message, so they need update just as message does.
     */
    var title: String?
        get() = message
        set(value) { message = value }

    var text: String?
        get() = message
        set(value) { message = value }

    /** 1: message beside the spinner; otherwise below it. */
    var style = 0

    /**
     * border is another name for style.
     */
    var border: Int
        get() = style
        set(value) { style = value }

    var config: LoadingDialogConfig? = null

    /**
     * density turns the dp sizes used here (16 padding, 12 radius, 6 elevation) into pixels.
     */
    private val density = context.resources.displayMetrics.density
    private val messageView = TextView(context)
    private val panel = LinearLayout(context).apply {
        gravity = Gravity.CENTER
        val pad = (16 * density).toInt()
        setPadding(pad, pad, pad, pad)
        addView(ProgressBar(context))
        addView(messageView)
    }

    init {
        // Not cancelable, so back presses and outside touches don't close it; only dismiss or
        // dismissLoading does.
        setCancelable(false)
        setContentView(panel)
        // The transparent window background leaves only the panel's own white shape visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        update()
    }

    fun update() {
        panel.orientation = if (style == 1) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        messageView.text = message
        // A null or empty message hides the text, so the panel shrinks to the spinner.
        messageView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A null config falls back to LoadingDialogConfig's defaults, not to the last config
        // applied.
        val conf = config ?: LoadingDialogConfig()
        panel.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = if (conf.setNeedRoundEdge) 12 * density else 0f
        }
        panel.elevation = if (conf.setNeedShadow) 6 * density else 0f
        // The dim follows the shadow flag: 0.3 behind the dialog with a shadow, none without.
        if (conf.setNeedShadow) window?.setDimAmount(0.3f) else window?.setDimAmount(0f)
    }

    fun refresh() = update()
}
