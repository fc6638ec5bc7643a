/*
 * Click handler that tracks an event and then calls onPreviewStarted.
 */
package app.galrito

import android.view.View
import com.obmeren.ms.ui.galrito.GalriToBaseFragment

/**
 * Click: SOP button.
 */
internal class SopClick(
    private val f: GalriToBaseFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        f.trackEvent("sm_sop_dj")
        f.onPreviewStarted()
    }
}
