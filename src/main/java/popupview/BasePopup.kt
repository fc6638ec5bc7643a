/*
 * Shows items as a tappable list in a PopupWindow. show fills in the title and rows, builds the
 * window from config and places it over the anchor's root view. A row tap sends its position and
 * text to selectListener, then closes the window. Set items, title, listener and config before
 * show, since the adapter reads items as rows bind.
 */
package popupview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.healthapplines.scanner.ai.R
import dialogs.ResultCallback
import popup.PopupWindowConfig

/**
 * A popup list: layoutId is the popup (a RecyclerView recycler_view, optionally a title tv_title),
 * itemLayoutId one row (text tv_text). Tapping a row reports its position and text to
 * selectListener and closes the popup.
 */
open class BasePopup(val context: Context, layoutId: Int, private val itemLayoutId: Int) {
    var items: Array<String> = emptyArray()
    var title: String? = null
    var selectListener: ResultCallback? = null
    var config: PopupWindowConfig? = null

    private val container = FrameLayout(context)
    /**
     * It is inflated with the container as parent only for its layout params; init attaches it,
     * and the container becomes the window's content.
     */
    val popupContentView: View = LayoutInflater.from(context).inflate(layoutId, container, false)
    private var window: PopupWindow? = null

    init {
        container.addView(popupContentView)
    }

    fun show() {
        val cfg = config ?: PopupWindowConfig()
        // Layouts without tv_title skip this step, and a null or empty title hides the view.
        popupContentView.findViewById<TextView?>(R.id.tv_title)?.let {
            it.text = title ?: ""
            it.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        popupContentView.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = ItemAdapter()
        }
        val popup = PopupWindow(container, cfg.width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.isOutsideTouchable = cfg.cancelable
        // This overrides the focusable true passed to the constructor, so a non-cancelable popup
        // neither takes focus nor closes on an outside touch.
        popup.isFocusable = cfg.cancelable
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.setOnDismissListener { cfg.popupCallback?.onDismiss() }
        window = popup
        // With no anchor (the default config included), the window is kept for dismiss but never
        // shown.
        val anchor = cfg.anchor ?: return
        // Only CENTER_VERTICAL is widened to CENTER; every other gravity passes through unchanged.
        val gravity = if (cfg.gravity == Gravity.CENTER_VERTICAL) Gravity.CENTER else cfg.gravity
        popup.showAtLocation(anchor.rootView, gravity, 0, 0)
    }

    fun dismiss() {
        window?.dismiss()
    }

    private inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(itemLayoutId, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val text = items[position]
            holder.itemView.findViewById<TextView>(R.id.tv_text).text = text
            holder.itemView.setOnClickListener {
                // The position is read when the row is tapped, while the text is the one captured
                // when the row was bound.
                selectListener?.onResult(holder.bindingAdapterPosition, text)
                dismiss()
            }
        }

        override fun getItemCount(): Int = items.size
    }
}
