/*
 * Click listener that reports an event, passes the note input's text to onCallBack, then dismisses
 * the dialog.
 */
package ui.dialog

import android.view.View
import analytics.EventReport
import app.binding.FormBinding

class SubmitClick(
    private val formBinding: FormBinding,
    private val dialog: StarRatingDialog
) :
    (View) -> Unit {
    override fun invoke(view: View) {
        EventReport.report("pxpf_xywxjg_tj_dj")
        dialog.onCallBack.invoke(formBinding.noteFrontInput.text.toString())
        dialog.dismiss()
    }
}
