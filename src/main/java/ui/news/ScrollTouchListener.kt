package ui.news

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * The lock-screen page's scroll view keeps a drag to itself: while a finger is down its parents
 * may not take the gesture over. The touch itself still goes to the scroll view.
 */
class ScrollTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> v.parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
