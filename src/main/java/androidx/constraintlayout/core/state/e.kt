package androidx.constraintlayout.core.state

import android.database.Cursor
import android.text.Editable
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.loper7.date_time_picker.number_picker.NumberPicker
import app.progress.b0_2
import app.progress.i_2
import m4.p_2
import q2.o_2
import java.text.DateFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * One object serves several callback interfaces. `kind`, fixed at construction, picks the
 * behaviour of `apply(Any?)` and `d`. The other overrides ignore it.
 */
class e : Interpolator, com.facebook.internal.e.a_2, p_2.a_2,
    ShapeAppearanceModel.CornerSizeUnaryOperator, TextInputLayout.LengthCounter, NumberPicker.b_2, ia.e,
    OnFailureListener {

    val kind: Int

    constructor(nei: Int) : super() {
        kind = nei
    }

    override fun apply(o: Any?): Any? {
        when (kind) {
            // Kind 6 expects a Throwable and always throws it wrapped with a timeout message.
            // Every other kind expects a Cursor and returns whether it moved to another row.
            6 -> throw n4.a_2("Timed out while trying to open db.", o as Throwable)
            else -> return (o as Cursor).moveToNext()
        }
    }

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

    /**
     * Every kind except 1 does work only when `z` is true. Kinds 0, 5 and above fall through to
     * the last branch.
     */
    override fun d(z: Boolean) {
        when (kind) {

            1 -> {
                // this callback has no work to do
                return
            }

            2 -> {
                if (z) {
                    // Work is skipped when b3.a_2.b reports the class. Throwables go to b3.a_2.a
                    // with the same class instead of propagating.
                    if (!b3.a_2.b(j2.a_2::class.java)) {
                        try {
                            // This inner catch swallows every Exception from scheduling, so only
                            // Errors reach the outer handler.
                            try {
                                i_2.c().execute(com.facebook.appevents.b_2(1))
                            } catch (throwable: Exception) {
                                // failures while scheduling are ignored
                            }
                        } catch (throwable: Throwable) {
                            b3.a_2.a(j2.a_2::class.java, throwable)
                        }
                    }
                }
                return
            }

            3 -> {
                if (z) {
                    val tag = p2.a_2.b
                    if (!b3.a_2.b(p2.a_2::class.java)) {
                        try {
                            i_2.a()
                            // the manager is never obtained here, so the warning below is always logged
                            val error: Throwable = try {
                                c.a_2.a()
                                // The linkage errors are Errors, not Exceptions, so they need
                                // their own catches to end up in the log line rather than the
                                // outer handler.
                                throw NullPointerException()
                            } catch (t: Exception) {
                                t
                            } catch (t: NoClassDefFoundError) {
                                t
                            } catch (t: NoSuchMethodError) {
                                t
                            }
                            Log.w(tag, "Failed to get CustomAudienceManager: " + error.message)
                        } catch (t: Throwable) {
                            b3.a_2.a(p2.a_2::class.java, t)
                        }
                    }
                }
                return
            }

            4 -> {
                if (z) {
                    if (!b3.a_2.b(q2.p_2::class.java)) {
                        try {
                            if (!s2.i_2.c()) {
                                o_2.g()
                            } else {
                                // The flag is already true by the time d() runs.
                                q2.p_2.e_3.set(true)
                                q2.p_2.d()
                            }
                        } catch (throwable: Throwable) {
                            b3.a_2.a(q2.p_2::class.java, throwable)
                        }
                    }
                }
                return
            }

            else -> {
                if (z) {
                    synchronized(z2.d_2::class.java) {
                        if (!b3.a_2.b(z2.d_2::class.java)) {
                            try {
                                // getAndSet makes this block run at most once per process. The
                                // flag stays set even if a later step throws, so it is never
                                // retried.
                                if (!z2.d_2.a.getAndSet(true)) {
                                    if (b0_2.c()) {
                                        z2.d_2.a()
                                    }
                                    if (!b3.a_2.b(z2.a_2::class.java)) {
                                        try {
                                            // The first run is immediate. Later runs start 500 ms
                                            // after the previous one ends, and scheduling does not
                                            // depend on b0_2.c().
                                            z2.a_2.b.scheduleWithFixedDelay(z2.a_2.d, 0L, 500L, TimeUnit.MILLISECONDS)
                                        } catch (throwable: Throwable) {
                                            b3.a_2.a(z2.a_2::class.java, throwable)
                                        }
                                    }
                                }
                            } catch (throwable: Throwable) {
                                b3.a_2.a(z2.d_2::class.java, throwable)
                            }
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * These three overrides ignore `kind` and only delegate.
     */
    override fun apply(t: CornerSize): CornerSize {
        return MaskableFrameLayout.b(t)
    }

    override fun countLength(s: Editable?): Int {
        return TextInputLayout.a(s)
    }

    override fun getInterpolation(input: Float): Float {
        return Transition.g(input)
    }

}
