package callback

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A news list's ad row that gets no ad is hidden. */
class NativeAdLoader(private val holder: BaseViewHolder) : () -> Unit {
    override fun invoke() {
        holder.itemView.visibility = View.GONE
    }
}
