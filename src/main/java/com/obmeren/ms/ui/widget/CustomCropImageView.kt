/*
 * Extends the crop view so callers can watch raw touches. Every non-null MotionEvent is pushed to
 * touchEventSubject before the parent handles it. r reaches the parent only when a drawable is
 * set.
 */
package com.obmeren.ms.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.isseiaoki.simplecropview.CropImageView
import io.reactivex.subjects.PublishSubject

class CustomCropImageView(
    context: Context?, attrs: AttributeSet?) : CropImageView(context, attrs) {
    /**
     * As a PublishSubject it delivers only to current subscribers, so events sent before
     * subscribing are not replayed.
     */
    val touchEventSubject: PublishSubject<MotionEvent> = PublishSubject.create()

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            touchEventSubject.onNext(event)
        }
        return super.onTouchEvent(event)
    }

    override fun r(degrees: Int) {
        if (drawable != null) {
            // 没有图片时不调用父类实现
            super.r(degrees)
        }
    }
}
