package app.ui.listeners

import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.NewsBinding
import app.binding.GalriToResultBinding
import app.binding.ScanDetailBinding
import com.obmeren.ms.ui.news.NewsOriginalActivity
import app.util2.Logger

/**
 * Scroll listener shared by several screens. [kind] selects the binding:
 * 0 = currency detail, 1 = news page, anything else = banknote scan result.
 */
class ScrollDispatcher(
    private val binding: ViewBinding,
    private val kind: Int,
) : View.OnScrollChangeListener {
    /**
     * The binding cast in each branch throws ClassCastException when kind does not match the
     * binding passed in.
     */
    override fun onScrollChange(v: View, l: Int, t: Int, oldl: Int, oldt: Int) {
        when (kind) {
            0 -> {
                with(binding as ScanDetailBinding) {
                    // Reloads the native ads in the recommendation view, using the scroll view, on
                    // every scroll event.
                    viewCurrencyRecommend.loadVisibleNativeAds(viewScroll)
                }
            }

            1 -> {
                val b = binding as NewsBinding
                Logger.logScanner("setOnScrollChangedCallback scrollY:$t   oldScrollY:$oldt")
                // Positive dy means scrolling down: from t 460 with oldt 420, dy is 40, which
                // passes the 30 threshold and starts the fade-out.
                val dy = t - oldt
                // The alpha checks start an animation only from a fully shown or fully hidden
                // state, so scroll events during a fade do not restart it.
                if (dy > 30 && b.tvMore.alpha == 1f) {
                    b.tvMore.animate().setDuration(300).alpha(0F)
                        .setListener(NewsOriginalActivity.FadeOutListener(b))
                } else if (dy < 0 && b.tvMore.alpha == 0f) {
                    b.tvMore.visibility = View.VISIBLE
                    // The animator keeps its last listener, so the fade-out listener is cleared
                    // before fading back in.
                    b.tvMore.animate().setListener(null)
                    b.tvMore.animate().setDuration(300).alpha(1F)
                } else if (t == 0 && oldt > 0) {
                    b.tvMore.visibility = View.VISIBLE
                    b.tvMore.animate().setListener(null)
                    b.tvMore.animate().setDuration(300).alpha(1F)
                }
            }

            else -> {
                with(binding as GalriToResultBinding) {
                    viewCurrencyRecommend.loadVisibleNativeAds(viewScroll)
                }
            }
        }
    }
}
