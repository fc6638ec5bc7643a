package androidx.constraintlayout.core.state

import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.tasks.OnFailureListener
import com.loper7.date_time_picker.number_picker.NumberPicker
import java.text.DateFormatSymbols
import java.util.Locale

/**
 * One object serves several callback interfaces; `kind` is fixed at construction.
 */
// Its other interfaces (Interpolator, com.facebook.internal.e.a_2, m4.p_2.a_2, ShapeAppearanceModel.CornerSizeUnaryOperator,
// TextInputLayout.LengthCounter, ia.e) ran only Facebook SDK, DataTransport, Material and UMP internals: taken out.
class e : NumberPicker.b_2,
    OnFailureListener {

    val kind: Int

    constructor(nei: Int) : super() {
        kind = nei
    }

    // apply(Any?) ran DataTransport SQLiteEventStore internals (cursor step, db-open timeout): taken out

    override fun a(value: Int): String {
        var v: String? = value.toString()
        // Only 1..12 become US English month names, whatever the device locale, e.g. 3 gives
        // "March". Any other value, such as 0 or 13, comes back as its digits.
        if (value in 1..12) {
            val monthNames = DateFormatSymbols(Locale.US).months
            v = monthNames.toList()[value - 1]
        }
        // `v` is assigned a non-null value on both paths, so this assertion cannot fail.
        return v!!
    }

    override fun onFailure(e: Exception) {
        // A null exception message shows up as the text "null".
        ToastUtils.showShort("Failed to scan: + " + e.message)
    }

    // d(Boolean) ran Facebook SDK internals (feature-manager callbacks): taken out
}
