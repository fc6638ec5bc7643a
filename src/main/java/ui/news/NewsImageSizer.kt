/*
 * Runnable that sizes a news image from its parent's height and a width-to-height ratio, then
 * loads the image with a cross-fade. It uses the entity's held bitmap when present and otherwise
 * loads from getListPreImage. The new size is applied to the view after the load starts.
 */
package ui.news

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.obmeren.ms.model.news.NewsInfoDetailEntity
import com.obmeren.ms.ui.lock.LockNewsActivity
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class NewsImageSizer(
    private val parentView: ImageView,
    private val imageView: ImageView,
    private val ratio: Float,
    private val entity: NewsInfoDetailEntity,
    private val host: LockNewsActivity.NewsAdapter
) : Runnable {
    override fun run() {

        val params = imageView.layoutParams as ViewGroup.MarginLayoutParams
        // Example: a parent height of 300 and a ratio of 1.5 give a width of 450. Before layout
        // the height is 0, so both sizes would be 0.
        params.width = (parentView.height * ratio).toInt()
        params.height = parentView.height

        // The held bitmap may be absent or already cleared; either case falls back to loading the
        // preview image.
        val loaded = entity.imageBmp?.get()

        val builder = if (loaded == null) {
            Glide.with(host.context).load(entity.getListPreImage())
        } else {
            Glide.with(host.context).load(loaded)
        }

        builder.transition(DrawableTransitionOptions.withCrossFade()).into(imageView)

        // Assigning the params back makes the view request a new layout with the computed size.
        imageView.layoutParams = params
    }
}
