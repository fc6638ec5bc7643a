/*
 * Builds a shareable image of the detail screen: it hides the data-source texts, captures the
 * content container over a background colour, places that bitmap in an inflated share layout,
 * renders the layout to a bitmap and hands it to the activity to share, then shows the texts
 * again.
 */
package app.foodinfo

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.binding.FoodDetailBinding
import util.DrawableUtils
import app.util2.BitmapUtils
import com.healthapplines.scanner.ai.R
import com.obmeren.ms.ui.foodinfo.FoodInfoDetailActivity

class ShareResultAction(
    private val activity: FoodInfoDetailActivity,
    private val binding: FoodDetailBinding,
) : (View) -> Unit {
    override fun invoke(it: View) {
        val shareView = LayoutInflater.from(activity)
            .inflate(R.layout.layout_share_plant_result, null)
        val contentImge = shareView.findViewById<ImageView>(R.id.iv_content)

        // 隐藏不需要显示的元素
        binding.tvDatasourceLabel.visibility = View.GONE
        binding.tvDatasourceDesc.visibility = View.GONE
        val backgroundColor = DrawableUtils.getColor(R.color.c1)
        // 只获取指定控件的截图
        val contentBitmap = BitmapUtils.captureViewWithBackground(
            binding.llContentContainer, backgroundColor
        )
        contentImge.setImageBitmap(contentBitmap)
        // The share image is as tall as the captured container and as wide as the screen.
        val shareViewHeight = binding.llContentContainer.height
        //分享的加号布局 的背景bitmap
        val shareImge = BitmapUtils.renderViewToBitmap(
            activity.resources.displayMetrics.widthPixels,
            shareViewHeight, shareView
        )

        activity.shareBitmap(shareImge)
        // 重新显示不需要显示的元素
        binding.tvDatasourceLabel.visibility = View.VISIBLE
        binding.tvDatasourceDesc.visibility = View.VISIBLE
    }

}
