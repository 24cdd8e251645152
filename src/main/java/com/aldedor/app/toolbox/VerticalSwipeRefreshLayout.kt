/*
 * Measures sideways movement from the ACTION_DOWN position; past the scaled touch slop it refuses
 * interception for the rest of the gesture and otherwise defers to SwipeRefreshLayout.
 */
package com.aldedor.app.toolbox

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Stops intercepting a gesture once its horizontal movement exceeds the touch slop,
 * so horizontal scrolls do not trigger a refresh.
 */
class VerticalSwipeRefreshLayout(
    context: Context,
    attrs: AttributeSet?
) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Reset on each ACTION_DOWN; once true, every later move in the gesture returns false, even if
     * the finger drifts back toward prevX.
     */
    private var declined = false
    private var prevX = 0f

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val copiedEvent = MotionEvent.obtain(event)
                prevX = copiedEvent.x
                declined = false
                copiedEvent.recycle()

                super.onInterceptTouchEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                // If touchSlop were 16, a move 20 px sideways from the down point would decline
                // the gesture, while 10 px would still reach the parent logic.
                val xDiff = Math.abs(event.x - prevX)

                when {
                    declined || xDiff > touchSlop -> {
                        declined = true
                        false
                    }
                    else -> {
                        super.onInterceptTouchEvent(event)
                    }
                }
            }

            else -> {
                super.onInterceptTouchEvent(event)
            }
        }
    }
}
