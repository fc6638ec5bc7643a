package callback

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ad.AdListener2

/** A news list's ad row: the placeholder goes once the ad is loaded. */
class NativeAdCallback(private val holder: BaseViewHolder) : AdListener2() {
    override fun onAdLoaded() {
        holder.getView<View>(R.id.placeholderAd).visibility = View.GONE
    }
}
