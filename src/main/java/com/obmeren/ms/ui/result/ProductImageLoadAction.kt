/*
 * Loads the scanned product's picture into the given card when invoked, preferring the front image
 * URL over the general one.
 */
package com.obmeren.ms.ui.result

import app.binding.ShapedImageCardBinding

@Suppress("FunctionName")
class ProductImageLoadAction(
    private val activity: ScanResultActivity,
    private val target: ShapedImageCardBinding
) : () -> Unit {
    override fun invoke() {
        val url = activity.product?.imageFrontUrl ?: activity.product?.imageUrl
        activity.loadFoodImage(target, url ?: return, null)
    }
}
