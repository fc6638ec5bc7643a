/*
 * Defines the contract shared by the views placed on a business card template. Each view exposes
 * its text content and content type, accepts new content or an icon path, and reports taps with
 * its type through OnContentTypeSelected. Each can also play a highlight animation. AnimHelper
 * holds the common fade sequence that the views run on their ivBg image.
 */
package businesscard.template

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleCoroutineScope
import com.obmeren.ms.network.entity.resp.ContentType

/** Called with the type of the element that was tapped. */
typealias OnContentTypeSelected = (ContentType) -> Unit

interface TemplateElement {
    fun animate(lifecycle: LifecycleCoroutineScope)

    val content: String

    fun setContent(value: String?)

    val type: ContentType

    fun bindClick(onClick: OnContentTypeSelected)

    /**
     * The text elements give this an empty body, so only elements that show an icon react to it.
     */
    fun setIconPath(iconPath: String?)

    companion object AnimHelper{
        // Blinks the background image twice by fading its alpha in and out
        fun startFadeAnimation(lifecycle: LifecycleCoroutineScope, ivBg: AppCompatImageView) {
            // Runs in the caller's lifecycle scope, so the sequence is cancelled along with it.
            // Each single-value animator starts from the current alpha, and the whole run lasts
            // about 1.5 seconds.
            lifecycle.launch {
                // Waits 300 ms before the first fade begins.
                delay(300)

                ObjectAnimator.ofPropertyValuesHolder(
                    ivBg,
                    PropertyValuesHolder.ofFloat("alpha", 1f)
                ).apply { duration = 100;start() }
                // Each delay is at least as long as the animation before it (100/200, 300/400,
                // 300/300), so the animators do not overlap.
                delay(200)
                ObjectAnimator.ofPropertyValuesHolder(
                    ivBg,
                    PropertyValuesHolder.ofFloat("alpha", 0f)
                ).apply { duration = 300;start() }
                delay(400)

                ObjectAnimator.ofPropertyValuesHolder(
                    ivBg,
                    PropertyValuesHolder.ofFloat("alpha", 1f)
                ).apply { duration = 300;start() }
                delay(300)
                ObjectAnimator.ofPropertyValuesHolder(
                    ivBg,
                    PropertyValuesHolder.ofFloat("alpha", 0f)
                ).apply { duration = 300;start() }

            }
        }
    }
}
