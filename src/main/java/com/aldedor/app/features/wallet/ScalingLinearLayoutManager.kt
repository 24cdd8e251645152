/*
 * Lays children out in one horizontal row and shrinks each by its distance from the centre,
 * rescaling after each layout and horizontal scroll step. Setting scrollingEnabled to false stops
 * horizontal scrolling and skips the rescale after layout.
 */
package com.aldedor.app.features.wallet

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

class ScalingLinearLayoutManager (
    context: Context,
    private val mShrinkDistance: Float = 0.9f,
    private val mShrinkAmount: Float = 0.15f,
) : LinearLayoutManager(context, HORIZONTAL, false) {

    var scrollingEnabled: Boolean = true

    override fun canScrollHorizontally(): Boolean = scrollingEnabled

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // With scrolling off, layout leaves the current child scales as they are.
        if (!scrollingEnabled) return
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        scaleChildren()
        return scrolled
    }

    // Shrinks each child the further its centre is from the horizontal middle
    private fun scaleChildren() {
        val mid = width / 2f
        val d1 = mShrinkDistance * mid

        for (i in 0 until childCount) {
            val child = getChildAt(i) as View
            val childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            val d = min(d1, abs(mid - childMid))
            // Scale falls linearly from 1 at the centre to 1 - mShrinkAmount at d1 and beyond; for
            // example, width 1000 gives mid 500 and d1 450, so a child centred at 725 (d 225) gets
            // 1 - 0.15 * 0.5 = 0.925.
            val s = 1f - mShrinkAmount * d / d1

            child.scaleX = s
            child.scaleY = s
        }

    }
}
