/*
 * Dialog fragment showing a daily scan limit, chosen by mode, with a single button that closes it.
 * onCreateView inflates the layout, checks its required child views by hand and keeps the root,
 * second text and submit view in binding, or throws naming the first missing view. setupViews
 * fills the text and wires the button. It acts only once binding has been set, and does nothing
 * while binding is null.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import analytics.EventReport
import app.binding.BoldTitleBinding
import app.ui.view.setOnDebounceClickListener
import app.util2.UserControl
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.widget.BoldTextView
import base.BaseDialogFragment
import util.DrawableUtils

/**
 * Mode 0 selects the coin limit and the "CoinScan" label, and any other value selects the paper
 * limit and "Banknotes".
 */
class VipCountsDialog(val mode: Int = 0) : BaseDialogFragment() {
    var binding: BoldTitleBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_vip_scan_currency_limit_count, container, false)
        // Every required child view must be present; the first missing one is reported.
        var id = R.id.iv_top
        // id is advanced before each lookup, so at the throw it names the first absent view; e.g.
        // if only tv_submit is missing, id is R.id.tv_submit.
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_top) != null) {
            id = R.id.tv_first_content
            if (ViewBindings.findChildViewById<BoldTextView>(view, R.id.tv_first_content) != null) {
                id = R.id.tv_second_content
                val secondContent = ViewBindings.findChildViewById<TextView>(view, R.id.tv_second_content)
                if (secondContent != null) {
                    id = R.id.tv_submit
                    val submit = ViewBindings.findChildViewById<BoldTextView>(view, R.id.tv_submit)
                    if (submit != null) {
                        // iv_top and tv_first_content are checked but not kept; the cast throws
                        // ClassCastException if the root is no ConstraintLayout.
                        val root = view as ConstraintLayout
                        binding = BoldTitleBinding(root, secondContent, submit)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        binding?.let {
            EventReport.report(
                "VIP_Counts_Show",
                Pair("From", if (mode == 0) "CoinScan" else "Banknotes")
            )
            // When userPower2 is null, both modes fall back to 5, e.g. mode 1 without power data
            // shows 5.
            val power = UserControl.userPower2
            val limit = if (mode == 0) {
                power?.coinScanDailyLimit ?: 5
            } else {
                power?.paperScanDailyLimit ?: 5
            }
            // The limit is inserted as text into the resource string's placeholder.
            val textContent = String.format(
                DrawableUtils.getString(R.string.App_Vip_Currency_Scan_Limit_Second_Content),
                limit.toString()
            )
            it.textView.text = textContent
            // Each accepted click reports the event with the same label as the show event and then
            // dismisses.
            it.boldTextView.setOnDebounceClickListener {
                EventReport.report(
                    "VIP_Counts_Iknow_Click",
                    Pair("From", if (mode == 0) "CoinScan" else "Banknotes")
                )
                dismiss()
            }
        }
    }

}
